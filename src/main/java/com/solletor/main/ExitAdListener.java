package com.solletor.main;

import com.solletor.main.point.PointManager;
import com.solletor.main.point.PointStatus;
import com.solletor.main.point.StatusListener;

/**
 * Point status callback. Shows the point dialog on the owner's activity when AppConfig allows it,
 * ignoring the status value.
 */
class ExitAdListener implements StatusListener {

    final TopCreateHandler owner;
    final PointManager loader;

    ExitAdListener(TopCreateHandler owner, PointManager loader) {
        this.owner = owner;
        this.loader = loader;
    }

    @Override
    public void onStatus(PointStatus p) {
        if (AppConfig.getInstance().isPointDialogEnabled()) {
            loader.showDialog(owner.activity);
        }
    }

}

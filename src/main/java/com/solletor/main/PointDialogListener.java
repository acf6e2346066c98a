/*
 * StatusListener that reads AppConfig at callback time, so AppConfig.init must already have run;
 * the dialog opens on the activity held by the owning TopCreateHandler and shows the balance
 * PointManager reads at that moment.
 */
package com.solletor.main;

import com.solletor.main.point.PointManager;
import com.solletor.main.point.PointStatus;
import com.solletor.main.point.StatusListener;

/**
 * Point status callback. Shows the point dialog on the owner's activity when AppConfig allows it,
 * ignoring the status value.
 */
class PointDialogListener implements StatusListener {

    final TopCreateHandler owner;
    final PointManager pointManager;

    PointDialogListener(TopCreateHandler owner, PointManager pointManager) {
        this.owner = owner;
        this.pointManager = pointManager;
    }

    @Override
    public void onStatus(PointStatus p) {
        if (AppConfig.getInstance().isPointDialogEnabled()) {
            pointManager.showDialog(owner.activity);
        }
    }

}

/*
 * Click listener that forwards every click, whatever the view, to the owning TopFragment's
 * onMoreApps.
 */
package com.solletor.main;

import android.view.View;

class MoreAppsClickListener implements View.OnClickListener {

    final TopFragment owner;

    MoreAppsClickListener(TopFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onMoreApps();
    }

}

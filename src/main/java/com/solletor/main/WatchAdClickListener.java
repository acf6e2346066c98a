/*
 * Click listener that forwards every click, whatever the view, to the owning TopFragment's
 * onWatchAd.
 */
package com.solletor.main;

import android.view.View;

class WatchAdClickListener implements View.OnClickListener {

    final TopFragment owner;

    WatchAdClickListener(TopFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onWatchAd();
    }

}

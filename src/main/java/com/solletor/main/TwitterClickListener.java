/*
 * Click listener that forwards every click, whatever the view, to the owning TopFragment's
 * openTwitter.
 */
package com.solletor.main;

import android.view.View;

class TwitterClickListener implements View.OnClickListener {

    final TopFragment owner;

    TwitterClickListener(TopFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openTwitter();
    }

}

/*
 * Click listener that forwards every click, whatever the view, to the owning TopFragment's
 * openFacebook.
 */
package com.solletor.main;

import android.view.View;

class FacebookClickListener implements View.OnClickListener {

    final TopFragment owner;

    FacebookClickListener(TopFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openFacebook();
    }

}

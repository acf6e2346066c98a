/*
 * Click listener that forwards every click, whatever the view, to the owning TopFragment's
 * openAbout.
 */
package com.solletor.main;

import android.view.View;

class AboutClickListener implements View.OnClickListener {

    final TopFragment owner;

    AboutClickListener(TopFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openAbout();
    }

}

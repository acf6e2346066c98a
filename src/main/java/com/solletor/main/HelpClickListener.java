/*
 * Click listener that forwards every click, whatever the view, to the owning TopFragment's
 * openHelp.
 */
package com.solletor.main;

import android.view.View;

class HelpClickListener implements View.OnClickListener {

    final TopFragment owner;

    HelpClickListener(TopFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openHelp();
    }

}

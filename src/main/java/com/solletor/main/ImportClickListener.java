/*
 * Forwards every click to the owning TopFragment's toolbar controller, which starts the video
 * import screen.
 */
package com.solletor.main;

import android.view.View;

class ImportClickListener implements View.OnClickListener {

    final TopFragment owner;

    ImportClickListener(TopFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.toolbar.openImport();
    }

}

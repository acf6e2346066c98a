/*
 * Click listener that forwards every click, whatever the view, to the owning TopFragment's
 * onAdless.
 */
package com.solletor.main;

import android.view.View;

class AdlessClickListener implements View.OnClickListener {

    final TopFragment owner;

    AdlessClickListener(TopFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onAdless();
    }

}

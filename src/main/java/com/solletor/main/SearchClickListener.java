package com.solletor.main;

import android.view.View;

/**
 * Forwards a search button click to TopFragment.search.
 */
class SearchClickListener implements View.OnClickListener {

    final TopFragment owner;

    SearchClickListener(TopFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.search();
    }

}

/*
 * Forwards every click to the owning TopFragment's toolbar controller, which opens the list of
 * playlists.
 */
package com.solletor.main;

import android.view.View;

class PlaylistClickListener implements View.OnClickListener {

    final TopFragment owner;

    PlaylistClickListener(TopFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.toolbar.openPlaylists();
    }

}

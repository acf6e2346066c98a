/*
 * Shows the popup for one PlaylistVideoFragment row; its only handled item, preview, starts
 * playback of the playlist at that row.
 */
package app.playlist.fragment;

import android.view.View;

import app.playlist.widget.PlaylistVideoAdapter;
import app.playlist.widget.PopupMenu;

import com.host.res.playlist.IdRes;
import com.host.res.playlist.MenuRes;
import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

class PlaylistVideoFragmentMenuButtonListener implements View.OnClickListener {
    final PlaylistVideoFragment fragment;

    PlaylistVideoFragmentMenuButtonListener(PlaylistVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The row view must carry a PlaylistVideoAdapter.MemberInfo under
        // TAG_PLAYLIST_MEMBER_INFO; the variable is final so the listener below can read its
        // position after this click returns.
        final PlaylistVideoAdapter.MemberInfo info = (PlaylistVideoAdapter.MemberInfo) v.getTag(IdRes.TAG_PLAYLIST_MEMBER_INFO);
        MenuBuilder menuBuilder = new MenuBuilder(fragment.getActivity());
        MenuInflater inflater = fragment.getActionBarActivity().getSupportMenuInflater();
        inflater.inflate(MenuRes.playlist__element_playlist_video, menuBuilder);
        // A new menu and popup are built for every click and anchored to the tapped view.
        PopupMenu menu = new PopupMenu(fragment.getActivity(), menuBuilder, v);

        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final MenuItem item) {
                boolean handled = true;
                // Preview passes the row's stored position, the same index a tap on the row would
                // use; any other item returns false as not handled.
                if (item.getItemId() == IdRes.menu_preview) {
                    fragment.launchMoviePlayer(info.position);
                } else {
                    handled = false;
                }
                return handled;
            }
        });
        menu.show();
    }
}

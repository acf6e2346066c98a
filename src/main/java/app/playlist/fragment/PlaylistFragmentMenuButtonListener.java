/*
 * Builds and shows the popup menu for a PlaylistFragment row, removing the items that the tapped
 * playlist or the app configuration does not allow, and wires in the fragment's listener for that
 * playlist id.
 */
package app.playlist.fragment;

import android.view.View;

import app.playlist.util.PlaylistUtil;
import app.playlist.widget.PopupMenu;

import com.host.res.playlist.IdRes;
import com.host.res.playlist.MenuRes;
import com.solletor.main.AppConfig;
import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.view.MenuInflater;

class PlaylistFragmentMenuButtonListener implements View.OnClickListener {
    final PlaylistFragment fragment;

    PlaylistFragmentMenuButtonListener(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The row view must carry a Long under TAG_PLAYLIST_ID; a missing tag fails when it is
        // unboxed.
        long playlistId = (Long) v.getTag(IdRes.TAG_PLAYLIST_ID);

        // A fresh menu is inflated on each click, so items removed for one playlist do not stay
        // removed for the next.
        MenuBuilder menuBuilder = new MenuBuilder(fragment.getActivity());
        MenuInflater inflater = fragment.getActionBarActivity().getSupportMenuInflater();
        inflater.inflate(MenuRes.playlist__element_playlist, menuBuilder);
        // For example, if canDeletePlaylist returns false for this id, menu_remove never appears,
        // so the remove branch of the fragment's listener cannot be reached for that playlist.
        if (!PlaylistUtil.canDeletePlaylist(fragment.getActivity(), playlistId)) {
            menuBuilder.removeItem(IdRes.menu_remove);
        }
        boolean canImport = AppConfig.getInstance().isImportEnabled();
        if (!canImport) {
            menuBuilder.removeItem(IdRes.menu_import);
        }
        PopupMenu menu = new PopupMenu(fragment.getActivity(), menuBuilder, v);
        menu.setOnMenuItemClickListener(fragment.createPopupMenuItemClickListener(playlistId));
        menu.show();
    }
}

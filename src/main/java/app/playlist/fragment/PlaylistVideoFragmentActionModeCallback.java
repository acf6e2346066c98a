/*
 * Runs the multi-select mode of PlaylistVideoFragment. Entering it switches the list to multiple
 * choice and detaches the play-on-tap listener, and leaving it undoes both. Remove, move and copy
 * hand the checked member ids to PlaylistUtil popups and close the mode, while select all only
 * checks rows and keeps the mode open.
 */
package app.playlist.fragment;

import android.widget.Toast;

import app.playlist.util.PlaylistUtil;

import com.host.res.playlist.IdRes;
import com.host.res.playlist.MenuRes;
import com.host.res.playlist.StringRes;
import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.mobeta.android.dslv.DragSortListView;

class PlaylistVideoFragmentActionModeCallback implements ActionMode.Callback {
    final PlaylistVideoFragment fragment;

    PlaylistVideoFragmentActionModeCallback(PlaylistVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        boolean handled = true;
        // Read once per click, before the item is dispatched; ListView only gives meaningful ids
        // while the choice mode is not none and the adapter has stable ids.
        long[] checkedIds = fragment.mListView.getCheckedItemIds();
        int id = item.getItemId();
        if (id == IdRes.menu_remove) {
            // With no checked rows, a toast asks for a selection and the mode stays open, so the
            // user can still pick rows.
            if (checkedIds != null && checkedIds.length > 0) {
                PlaylistUtil.openRemoveFromPlaylistPopup(fragment.getActivity(),
                        fragment.getFragmentManager(),
                        checkedIds);
                mode.finish(); // Action picked, so close the CAB
            } else {
                Toast.makeText(fragment.getActivity(),
                        StringRes.playlist__select_videos_remove_from_playlist,
                        Toast.LENGTH_SHORT).show();
            }
        } else if (id == IdRes.menu_move) {
            if (checkedIds != null && checkedIds.length > 0) {
                // As with remove, finishing the mode runs onDestroyActionMode, which restores the
                // normal list behaviour.
                PlaylistUtil.openMovePopup(fragment.getActivity(),
                        fragment.getFragmentManager(),
                        checkedIds);
                mode.finish(); // Action picked, so close the CAB
            } else {
                Toast.makeText(fragment.getActivity(), StringRes.playlist__select_videos_move,
                        Toast.LENGTH_SHORT).show();
            }
        } else if (id == IdRes.menu_copy) {
            if (checkedIds != null && checkedIds.length > 0) {
                PlaylistUtil.openCopyPopup(fragment.getActivity(),
                        fragment.getFragmentManager(),
                        checkedIds);
                mode.finish(); // Action picked, so close the CAB
            } else {
                Toast.makeText(fragment.getActivity(),
                        StringRes.playlist__select_videos_copy,
                        Toast.LENGTH_SHORT).show();
            }
        } else if (id == IdRes.menu_select_all) {
            // Checks every row from 0 to count minus 1, so 5 rows means rows 0 to 4; the mode
            // stays open so an action can follow.
            int count = fragment.mListView.getCount();
            for (int i = 0; i < count; i++) {
                fragment.mListView.setItemChecked(i, true);
            }
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(MenuRes.playlist__fragment_playlist_video_action_mode, menu);
        fragment.mAdapter.setActionMode(true);
        fragment.mListView.setChoiceMode(DragSortListView.CHOICE_MODE_MULTIPLE);
        // With no item click listener, a tap toggles a row's checked state instead of launching
        // the player.
        fragment.mListView.setOnItemClickListener(null);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Clears the fragment's reference first, then restores the adapter, the choice mode and
        // the same click listener instance the fragment set up.
        fragment.mActionMode = null;
        fragment.mAdapter.setActionMode(false);
        fragment.mListView.setChoiceMode(DragSortListView.CHOICE_MODE_NONE);
        fragment.mListView.setOnItemClickListener(fragment.mListViewOnItemClickListener);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false reports that the menu was not changed; it is built only once, in
        // onCreateActionMode.
        return false;
    }
}

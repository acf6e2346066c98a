/*
 * Wraps the shared name dialog from PlaylistUtil in a DialogFragment, so the fragment manager
 * shows it and restores it; confirming passes the typed name to PlaylistUtil.createPlaylist.
 */
package app.playlist.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import app.playlist.util.PlaylistUtil;

/**
 * Asks a name and creates the playlist. An empty name creates nothing.
 */
public class PlaylistCreateDialogFragment extends DialogFragment {

    public static PlaylistCreateDialogFragment newInstance() {
        return new PlaylistCreateDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Held in a final local because the lambda runs later, when OK is pressed.
        final Activity activity = getActivity();
        return PlaylistUtil.createNameDialog(activity,
                name -> PlaylistUtil.createPlaylist(activity, name));
    }

}

/*
 * Performs playlist edits through the content provider, with small dialogs that collect the user's
 * choice first. Each open...Popup method chains a dialog to a data step: choosePlaylist or
 * createNameDialog yields a target playlist, confirm guards deletions, and transfer copies member
 * rows to the end of the target by appending each through addMember. For a move, transfer then
 * deletes the source rows. Member selections are built as "_id IN (?,…)" with one bound argument
 * per id.
 */
package app.playlist.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.widget.EditText;

import app.playlist.provider.VideoCacheContentProvider;
import app.playlist.provider.VideoCacheContentProvider.Contract.Playlists;
import app.playlist.provider.VideoCacheContentProvider.Contract.Playlists.Members;

import com.solletor.main.R;

/**
 * The playlist actions: on a whole playlist (add its videos to another, remove, copy, move) and
 * on selected members (remove from the playlist, move and copy to another playlist).
 */
public class PlaylistUtil {

    /**
     * Receives the text typed in the name dialog, which may be empty.
     */
    public interface NameListener {
        void onName(String name);
    }

    /**
     * Receives the _id of the playlist the user picked.
     */
    private interface TargetListener {
        void onTarget(long playlistId);
    }

    private static Uri playlists(Context c) {
        return VideoCacheContentProvider.getContentUri(c, Playlists.CONTENT_URI);
    }

    private static Uri members(Context c) {
        return VideoCacheContentProvider.getContentUri(c, Members.CONTENT_URI);
    }

    /**
     * The default playlist cannot be deleted.
     */
    public static boolean canDeletePlaylist(Context context, long playlistId) {
        return playlistId != Playlists.DEFAULT_ID;
    }

    /**
     * Creates a playlist; an empty name creates none and gives -1.
     */
    public static long createPlaylist(Context context, String name) {
        // A null or empty name returns -1 before any insert, and openCopyPlaylistPopup checks for
        // that value.
        if (TextUtils.isEmpty(name)) {
            return -1;
        }
        ContentValues values = new ContentValues();
        values.put(Playlists.NAME, name);
        // The provider returns the table URI with the new row id appended, e.g. .../playlists/7,
        // so the last segment parses to 7.
        return Long.parseLong(context.getContentResolver().insert(playlists(context), values)
                .getLastPathSegment());
    }

    /**
     * Appends a member to the playlist, after its last play_order.
     */
    public static void addMember(Context context, long playlistId, ContentValues values) {
        // MAX over no rows still yields one row holding NULL, so moveToFirst lands on a row even
        // when the playlist is empty.
        Cursor c = context.getContentResolver().query(members(context),
                new String[] { "MAX(play_order)" }, "playlist_id = ?",
                new String[] { String.valueOf(playlistId) }, null);
        c.moveToFirst();
        // An empty playlist starts at 0; otherwise the new member goes one past the largest, e.g.
        // orders 0, 1 and 4 give 5, so gaps left by deletions stay.
        int order = c.isNull(0) ? 0 : c.getInt(0) + 1;
        c.close();
        // Overwrites any playlist_id and play_order copied from a source row; the caller's
        // ContentValues object is changed.
        values.put(Members.PLAYLIST_ID, playlistId);
        values.put(Members.PLAY_ORDER, order);
        context.getContentResolver().insert(members(context), values);
    }

    /**
     * Copies or moves the members that the selection names, in play order, to the end of the
     * target playlist.
     */
    static void transfer(Context context, String selection, String[] args, long target,
            boolean move) {
        ContentResolver resolver = context.getContentResolver();
        // Reads the sources in play_order so the copies keep their relative order at the end of
        // the target.
        Cursor c = resolver.query(members(context), null, selection, args, "play_order");
        while (c.moveToNext()) {
            ContentValues values = new ContentValues();
            DatabaseUtils.cursorRowToContentValues(c, values);
            // Dropping _id lets AUTOINCREMENT give the copy a new id instead of clashing with the
            // source row.
            values.remove("_id");
            // Each row costs one MAX query and one insert, so n rows make 2n provider calls.
            addMember(context, target, values);
        }
        c.close();
        // The delete reuses the same selection after all copies exist; with a playlist_id
        // selection the target must differ from the source, or the new copies would be deleted
        // too, which is why the playlist-level callers exclude the source in choosePlaylist.
        if (move) {
            resolver.delete(members(context), selection, args);
        }
    }

    private static String idsSelection(long[] ids) {
        // For three ids this gives "_id IN (?,?,?)", which must be paired with toArgs of the same
        // array so the counts match.
        return "_id IN (" + TextUtils.join(",", java.util.Collections.nCopies(ids.length, "?")) + ")";
    }

    /**
     * Selection arguments are strings, so each id is turned into its decimal text.
     */
    private static String[] toArgs(long... ids) {
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            args[i] = String.valueOf(ids[i]);
        }
        return args;
    }

    /**
     * Asks for a name; OK hands it on.
     */
    public static AlertDialog createNameDialog(Activity activity, final NameListener listener) {
        // The OK lambda reads this EditText only when OK is pressed, so it gets the final text.
        final EditText name = new EditText(activity);
        return new AlertDialog.Builder(activity).setTitle(R.string.playlist_name).setView(name)
                .setPositiveButton(android.R.string.ok,
                        (d, w) -> listener.onName(name.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null).create();
    }

    /**
     * Lets the user pick a playlist other than the excluded one.
     */
    private static void choosePlaylist(Activity activity, long excluded, final TargetListener l) {
        // Sorted by _id, so the default playlist comes first when shown; an excluded value of -1
        // matches no row, so every playlist is listed.
        final Cursor c = activity.getContentResolver().query(playlists(activity), null,
                "_id != ?", toArgs(excluded), "_id");
        new AlertDialog.Builder(activity).setTitle(R.string.choose_playlist)
                .setCursor(c, (d, which) -> {
                    c.moveToPosition(which);
                    l.onTarget(c.getLong(c.getColumnIndex("_id")));
                }, Playlists.NAME)
                .setOnDismissListener(d -> c.close()).show();
    }

    /**
     * Runs the action only on OK; cancel does nothing.
     */
    private static void confirm(Activity activity, final Runnable action) {
        new AlertDialog.Builder(activity).setMessage(R.string.confirm_remove)
                .setPositiveButton(android.R.string.ok, (d, w) -> action.run())
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    public static void openAddPlaylistPopup(final Activity activity, FragmentManager fm,
            final long playlistId) {
        // Copies every member of the source playlist to the chosen one and leaves the source
        // unchanged.
        choosePlaylist(activity, playlistId, target -> transfer(activity, "playlist_id = ?",
                toArgs(playlistId), target, false));
    }

    public static void openMovePlaylistPopup(final Activity activity, FragmentManager fm,
            final long playlistId) {
        // Same as the add, then deletes the source's members; the emptied playlist row itself
        // stays.
        choosePlaylist(activity, playlistId, target -> transfer(activity, "playlist_id = ?",
                toArgs(playlistId), target, true));
    }

    public static void openCopyPlaylistPopup(final Activity activity, FragmentManager fm,
            final long playlistId) {
        // Creates the named playlist, then fills it with copies of the source's members; an empty
        // name makes no playlist and copies nothing.
        createNameDialog(activity, name -> {
            long target = createPlaylist(activity, name);
            if (target != -1) {
                transfer(activity, "playlist_id = ?", toArgs(playlistId), target, false);
            }
        }).show();
    }

    public static void openRemovePlaylistPopup(final Activity activity, FragmentManager fm,
            final long playlistId) {
        confirm(activity, () -> {
            // Members go first, then the playlist row, each in its own provider call, so observers
            // of both URIs are notified.
            activity.getContentResolver().delete(members(activity), "playlist_id = ?",
                    toArgs(playlistId));
            activity.getContentResolver().delete(playlists(activity), "_id = ?",
                    toArgs(playlistId));
        });
    }

    public static void openRemoveFromPlaylistPopup(final Activity activity, FragmentManager fm,
            final long[] memberIds) {
        // The remaining members keep their play_order values, leaving gaps where the removed rows
        // were.
        confirm(activity, () -> activity.getContentResolver().delete(members(activity),
                idsSelection(memberIds), toArgs(memberIds)));
    }

    public static void openMovePopup(final Activity activity, FragmentManager fm,
            final long[] memberIds) {
        // With -1 excluded, the current playlist is also offered; picking it appends copies and
        // then deletes the originals by id, so the members end up at the end of the same playlist.
        choosePlaylist(activity, -1, target -> transfer(activity, idsSelection(memberIds),
                toArgs(memberIds), target, true));
    }

    public static void openCopyPopup(final Activity activity, FragmentManager fm,
            final long[] memberIds) {
        // Picking the members' own playlist appends duplicates of them at its end.
        choosePlaylist(activity, -1, target -> transfer(activity, idsSelection(memberIds),
                toArgs(memberIds), target, false));
    }

}

/*
 * Robolectric tests of the playlist screens: the playlist list, row popup menus, one playlist's
 * videos, drag and fling editing, multi-select actions and the video importers. Each test starts
 * from a default playlist holding a, b and c and checks results by querying the members table
 * through titles. Loaders run on a background thread, so the helpers idle the main looper and wait
 * for a new cursor before reading rows.
 */
package app.playlist.fragment;

import static com.solletor.main.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import app.VideoImportActivity;
import app.playlist.activity.PlaylistActivity;
import app.playlist.activity.PlaylistVideoActivity;
import app.playlist.provider.VideoCacheContentProvider;
import app.playlist.provider.VideoCacheContentProvider.Contract.Playlists;
import app.playlist.provider.VideoCacheContentProvider.Contract.Playlists.Members;
import app.playlist.util.PlaylistUtil;

import com.actionbarsherlock.internal.view.menu.MenuItemImpl;
import com.mobeta.android.dslv.DragSortListView;
import com.solletor.main.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {

    private PlaylistActivity activity;

    private Uri members;

    @Before
    public void setUp() {
        members = VideoCacheContentProvider.getContentUri(app(), Members.CONTENT_URI);
        // Added before the activity is built, so its first load already shows the three members in
        // play order a, b, c.
        for (String title : new String[] { "a", "b", "c" }) {
            ContentValues v = new ContentValues();
            v.put(Members.TITLE, title);
            v.put(Members.URI, "http://localhost:18080/" + title + ".mp4");
            PlaylistUtil.addMember(app(), Playlists.DEFAULT_ID, v);
        }
        activity = Robolectric.buildActivity(PlaylistActivity.class).setup().get();
    }

    /** Titles of a playlist in play order. */
    private String titles(long playlistId) {
        // Joins titles in play_order. Example: the setUp playlist gives abc, and an empty playlist
        // gives an empty string.
        Cursor c = app().getContentResolver().query(members, null, "playlist_id = ?",
                new String[] { String.valueOf(playlistId) }, "play_order");
        StringBuilder sb = new StringBuilder();
        while (c.moveToNext()) {
            sb.append(c.getString(c.getColumnIndex(Members.TITLE)));
        }
        c.close();
        return sb.toString();
    }

    private ListView list() {
        idle();
        ListView l = (ListView) activity.findViewById(R.id.listview);
        // The loader queries on a background thread.
        waitFor(() -> adapter(l).getCursor() != null);
        // Measuring and laying out at 320 by 470 makes the list create row views, which getChildAt
        // and the popup helpers need.
        l.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        l.layout(0, 0, 320, 470);
        return l;
    }

    /** The drag-sort list wraps the adapter that it is given. */
    private static CursorAdapter adapter(ListView l) {
        // getInputAdapter returns the CursorAdapter that the screen set, which holds the cursor
        // the waits compare.
        return (CursorAdapter) (l instanceof DragSortListView
                ? ((DragSortListView) l).getInputAdapter() : l.getAdapter());
    }

    /** Runs the action and waits until the list's loader delivers a new cursor. */
    private void awaitReload(Runnable action) {
        final CursorAdapter adapter = adapter(list());
        // Taken before the action; the wait compares references, so any reload ends it, even one
        // with equal rows.
        final Cursor before = adapter.getCursor();
        action.run();
        waitFor(() -> adapter.getCursor() != before);
    }

    /** Opens a row's popup menu and gives its list of items. */
    private ListView popup(int row) {
        return popup(list().getChildAt(row));
    }

    private ListView popup(View row) {
        row.findViewById(R.id.menu).performClick();
        idle();
        return (ListView) shadowOf(app()).getLatestPopupWindow().getContentView();
    }

    private void pick(ListView popup, int itemId) {
        for (int i = 0; i < popup.getCount(); i++) {
            // Items are matched by menu id, not by position, so the helper keeps working if the
            // menu order changes; an absent id fails the test.
            if (((MenuItemImpl) popup.getAdapter().getItem(i)).getItemId() == itemId) {
                popup.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        fail("no item " + itemId);
    }

    private void typeName(String name) {
        AlertDialog d = dialog();
        ((EditText) shadowOf(d).getView()).setText(name);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void addMenuCreatesPlaylistFromTypedName() {
        assertEquals(1, list().getCount());
        shadowOf(activity).clickMenuItem(R.id.menu_add);
        idle();
        awaitReload(() -> typeName("Trips"));
        shadowOf(activity).clickMenuItem(R.id.menu_add);
        idle();
        // Confirmed with an empty name; the count still being 2 below shows that no playlist was
        // added.
        typeName("");
        ListView l = list();
        assertEquals(2, l.getCount());
        // Column 1 of the playlist cursor holds the name; row 1 is the playlist just created.
        assertEquals("Trips", ((Cursor) l.getItemAtPosition(1)).getString(1));
    }

    @Test
    public void rowPopupAddsCopiesMovesAndRemoves() {
        long trips = PlaylistUtil.createPlaylist(app(), "Trips");
        // Created outside the UI, so the test waits for the loader to deliver the second row.
        waitFor(() -> list().getCount() == 2);
        ListView menu = popup(0);
        assertEquals(4, menu.getCount());
        pick(menu, R.id.menu_add);
        // Choosing item 0 copies all of a, b and c into Trips, as the next assertion checks.
        shadowOf(dialog()).clickOnItem(0);
        assertEquals("abc", titles(trips));
        pick(popup(1), R.id.menu_copy);
        awaitReload(() -> typeName("Copy"));
        // Relies on the copy getting the next id after Trips.
        assertEquals("abc", titles(trips + 1));
        pick(popup(2), R.id.menu_move);
        shadowOf(dialog()).clickOnItem(1);
        // Moving Copy's members into Trips puts them after the existing ones and leaves Copy
        // empty.
        assertEquals("abcabc", titles(trips));
        assertEquals("", titles(trips + 1));
        setImportEnabled(false);
        menu = popup(1);
        // With import turned off through TestSupport, the row popup still offers four items.
        assertEquals(4, menu.getCount());
        pick(menu, R.id.menu_remove);
        awaitReload(() -> dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        // Removing the Trips row deletes its members too, and the list drops from three playlists
        // to two.
        assertEquals("", titles(trips));
        assertEquals(2, list().getCount());
    }

    @Test
    public void tapShowsVideosInPlayOrderAndPlaysThem() {
        // The id passed is the default playlist's, and its video list opens inside the same
        // activity.
        list().performItemClick(null, 0, Playlists.DEFAULT_ID);
        ListView videos = list();
        assertEquals(3, videos.getCount());
        videos.performItemClick(null, 1, videos.getItemIdAtPosition(1));
        // Tapping row 1 starts a player for b; the popup's preview item on row 2 does the same for
        // c.
        assertEquals("http://localhost:18080/b.mp4", next(activity).getDataString());
        pick(popup(videos.getChildAt(2)), R.id.menu_preview);
        assertEquals("http://localhost:18080/c.mp4", next(activity).getDataString());
    }

    @Test
    public void withoutFragmentArgTapOpensVideoActivityForResult() {
        PlaylistFragment f = new PlaylistFragment();
        // An empty arguments bundle makes the tap start an activity for a result instead of
        // replacing the fragment.
        f.setArguments(new Bundle());
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, f).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        list().performItemClick(null, 0, Playlists.DEFAULT_ID);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The support library puts the fragment's index in the upper 16 bits of the request code,
        // so only the low 16 bits are compared with the fragment's own code 1.
        assertEquals(1, request.requestCode & 0xffff);
        activity = Robolectric.buildActivity(PlaylistVideoActivity.class, request.intent).setup().get();
        // The started activity shows the playlist named Default and plays a when its first row is
        // tapped.
        assertEquals("Default", activity.getSupportActionBar().getTitle());
        list().performItemClick(null, 0, 0);
        assertEquals("http://localhost:18080/a.mp4", next(activity).getDataString());
    }

    @Test
    public void dragReordersAndFlingRemoves() {
        list().performItemClick(null, 0, Playlists.DEFAULT_ID);
        DragSortListView l = (DragSortListView) list();
        // Moving a from position 0 to 2 gives b, c, a, which is saved as the new play order.
        awaitReload(() -> l.moveItem(0, 2));
        assertEquals("bca", titles(Playlists.DEFAULT_ID));
        ((DragSortListView) list()).removeItem(1);
        // Advances the main looper clock by one second so the removal's delayed work runs;
        // removing position 1, which is c, leaves b, a.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("ba", titles(Playlists.DEFAULT_ID));
    }

    @Test
    public void multiSelectRemovesMovesAndCopies() {
        long trips = PlaylistUtil.createPlaylist(app(), "Trips");
        list().performItemClick(null, 0, Playlists.DEFAULT_ID);
        list();
        PlaylistVideoFragment f = (PlaylistVideoFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer);
        // Drives the action mode callback directly with the fragment's mActionMode and its menu,
        // instead of clicking the action bar.
        PlaylistVideoFragmentActionModeCallback mode = new PlaylistVideoFragmentActionModeCallback(f);
        shadowOf(activity).clickMenuItem(R.id.menu_multi_edit_mode);
        mode.onActionItemClicked(f.mActionMode, f.mActionMode.getMenu().findItem(R.id.menu_move));
        // A move with nothing checked only shows this toast and keeps the action mode open for the
        // next call.
        assertEquals("Select videos to move", ShadowToast.getTextOfLatestToast());
        f.mListView.setItemChecked(0, true);
        mode.onActionItemClicked(f.mActionMode, f.mActionMode.getMenu().findItem(R.id.menu_move));
        // A move with a checked row ends the action mode before the target dialog is answered.
        assertNull(f.mActionMode);
        // Dialog item 1 receives the move here: a leaves the default playlist and lands in Trips.
        awaitReload(() -> shadowOf(dialog()).clickOnItem(1));
        assertEquals("bc", titles(Playlists.DEFAULT_ID));
        assertEquals("a", titles(trips));
        shadowOf(activity).clickMenuItem(R.id.menu_multi_edit_mode);
        f.mListView.setItemChecked(1, true);
        // Row 1 is now c, so removing it leaves only b.
        mode.onActionItemClicked(f.mActionMode, f.mActionMode.getMenu().findItem(R.id.menu_remove));
        awaitReload(() -> dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        assertEquals("b", titles(Playlists.DEFAULT_ID));
        shadowOf(activity).clickMenuItem(R.id.menu_multi_edit_mode);
        mode.onActionItemClicked(f.mActionMode, f.mActionMode.getMenu().findItem(R.id.menu_select_all));
        mode.onActionItemClicked(f.mActionMode, f.mActionMode.getMenu().findItem(R.id.menu_copy));
        // Select all followed by copy leaves the default playlist as b and appends b to Trips,
        // giving ab.
        shadowOf(dialog()).clickOnItem(1);
        assertEquals("ab", titles(trips));
        assertEquals("b", titles(Playlists.DEFAULT_ID));
    }

    /** The device's videos. */
    public static class Videos extends ContentProvider {

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores the uri, projection, selection and order and always returns the same two
            // rows, ids 5 and 6, in that order.
            MatrixCursor c = new MatrixCursor(new String[] { "_id", MediaStore.Video.Media.TITLE });
            c.addRow(new Object[] { 5, "Beach" });
            c.addRow(new Object[] { 6, "Hills" });
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

    }

    @Test
    public void importAddsTappedVideoToEndOfGivenOrDefaultPlaylist() {
        // Registered under the media store authority, so the importers' media store video queries
        // read these two fixed rows.
        Robolectric.setupContentProvider(Videos.class, MediaStore.AUTHORITY);
        long trips = PlaylistUtil.createPlaylist(app(), "Trips");
        waitFor(() -> list().getCount() == 2);
        // Import on the Trips row opens an import list for Trips; tapping Beach, id 5, adds it
        // there.
        pick(popup(1), R.id.menu_import);
        ((ListView) activity.findViewById(android.R.id.list)).performItemClick(null, 0, 5);
        assertEquals("Beach", titles(trips));
        assertEquals("Added to the playlist", ShadowToast.getTextOfLatestToast());

        // The standalone importer adds to the default playlist: Hills goes after a, b and c with
        // play_order 3, and its URI is the media store video URI with id 6 appended.
        VideoImportActivity importer = Robolectric.buildActivity(VideoImportActivity.class).setup().get();
        ListView videos = (ListView) importer.findViewById(android.R.id.list);
        videos.performItemClick(null, 1, 6);
        assertEquals("abcHills", titles(Playlists.DEFAULT_ID));
        Cursor c = app().getContentResolver().query(members, null, "title = ?", new String[] { "Hills" }, null);
        c.moveToFirst();
        assertEquals(3, c.getInt(c.getColumnIndex(Members.PLAY_ORDER)));
        assertEquals("content://media/external/video/media/6", c.getString(c.getColumnIndex(Members.URI)));
        c.close();
        // The importer's layout hides the on-device videos view and shows the share button in its
        // title bar.
        assertEquals(View.GONE, importer.findViewById(R.id.videosOnDevice).getVisibility());
        assertEquals(View.VISIBLE, importer.findViewById(R.id.titlebarShare).getVisibility());
    }

}

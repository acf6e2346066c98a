/*
 * Adapts member rows for the member list, reading title and thumbnail columns and tagging each
 * menu button with the row's position. moveItem and removeItem write straight to the provider; the
 * list shows the new order only once a fresh cursor is supplied. setActionMode hides or shows
 * every menu button by rebinding all rows.
 */
package app.playlist.widget;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import app.playlist.provider.VideoCacheContentProvider;
import app.playlist.provider.VideoCacheContentProvider.Contract.Playlists.Members;

import com.android.volley.toolbox.ImageLoader;
import com.host.res.playlist.IdRes;

/**
 * Member rows in play order: title, thumbnail, and a menu button tagged with the row's
 * MemberInfo. Menu buttons are hidden while selecting.
 */
public class PlaylistVideoAdapter extends PlaylistAdapter {

    /**
     * Holds the cursor position at bind time; it equals the play-order index that
     * launchMoviePlayerWithPlaylist uses when the cursor is sorted by play_order.
     */
    public static class MemberInfo {

        public final int position;

        MemberInfo(int position) {
            this.position = position;
        }

    }

    private boolean actionMode;

    public PlaylistVideoAdapter(Context context, Cursor c, ImageLoader imageLoader) {
        super(context, c, imageLoader);
    }

    @Override
    protected String getText(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex(Members.TITLE));
    }

    @Override
    protected String getThumbnail(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex(Members.THUMBNAIL));
    }

    @Override
    protected void bindMenuButton(View menu, Cursor cursor) {
        // A new MemberInfo on every bind keeps a recycled view's tag in step with the row it now
        // shows.
        menu.setTag(IdRes.TAG_PLAYLIST_MEMBER_INFO, new MemberInfo(cursor.getPosition()));
        menu.setVisibility(actionMode ? View.GONE : View.VISIBLE);
    }

    private Uri members() {
        return VideoCacheContentProvider.getContentUri(mContext, Members.CONTENT_URI);
    }

    public void setActionMode(boolean actionMode) {
        this.actionMode = actionMode;
        // Rebinds all visible rows so bindMenuButton applies the new visibility.
        notifyDataSetChanged();
    }

    /**
     * Moves the row at from to to and rewrites play_order to the new row order.
     */
    public void moveItem(int from, int to) {
        // getItemId gives each row's _id from the cursor, in the cursor's current order.
        java.util.List<Long> ids = new java.util.ArrayList<Long>();
        for (int i = 0; i < getCount(); i++) {
            ids.add(getItemId(i));
        }
        // to indexes the list after removal: ids [a,b,c,d] with from 0 and to 2 become [b,c,d],
        // then [b,c,a,d].
        ids.add(to, ids.remove(from));
        // Rewrites every row's play_order to 0..n-1, which also closes gaps; each update is a
        // separate provider call that notifies observers.
        for (int i = 0; i < ids.size(); i++) {
            ContentValues values = new ContentValues();
            values.put(Members.PLAY_ORDER, i);
            mContext.getContentResolver().update(members(), values, "_id = ?",
                    new String[] { String.valueOf(ids.get(i)) });
        }
    }

    public void removeItem(int which) {
        // Deletes by the row's _id; the remaining rows keep their play_order values, with a gap
        // left behind.
        mContext.getContentResolver().delete(members(), "_id = ?",
                new String[] { String.valueOf(getItemId(which)) });
    }

}

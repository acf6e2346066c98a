/*
 * Binds cursor rows to inflated list items. newView inflates the layout and attaches the menu
 * listener, and bindView fills text, thumbnail and menu tag through three overridable hooks. The
 * base hooks read the playlists table; PlaylistVideoAdapter overrides them for member rows.
 */
package app.playlist.widget;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.host.res.playlist.IdRes;
import com.solletor.main.R;

/**
 * Playlist rows: the name, and a menu button tagged with the playlist id.
 */
public class PlaylistAdapter extends CursorAdapter {

    protected final ImageLoader imageLoader;

    /**
     * Must be set before rows are made, because newView attaches it once per inflated view; views
     * inflated earlier keep the listener they got.
     */
    private View.OnClickListener menuListener;

    public PlaylistAdapter(Context context, Cursor c, ImageLoader imageLoader) {
        // With flags 0 the adapter registers no content observer of its own, so new data arrives
        // only when a new cursor is swapped in.
        super(context, c, 0);
        this.imageLoader = imageLoader;
    }

    public void setMenuButtonOnClickListener(View.OnClickListener l) {
        menuListener = l;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.playlist__element, parent, false);
        // Views are recycled, so per-row data goes into the tag in bindMenuButton rather than
        // here.
        v.findViewById(R.id.menu).setOnClickListener(menuListener);
        return v;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((TextView) view.findViewById(R.id.text)).setText(getText(cursor));
        ((NetworkImageView) view.findViewById(R.id.thumbnail)).setImageUrl(
                getThumbnail(cursor), imageLoader);
        // One listener serves every row, so it learns which row was clicked from this tag.
        bindMenuButton(view.findViewById(R.id.menu), cursor);
    }

    protected String getText(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex("name"));
    }

    protected String getThumbnail(Cursor cursor) {
        // Playlist rows have no image, so the thumbnail view is given no URL.
        return null;
    }

    protected void bindMenuButton(View menu, Cursor cursor) {
        // Stores the playlist's _id as a Long under the TAG_PLAYLIST_ID key.
        menu.setTag(IdRes.TAG_PLAYLIST_ID, cursor.getLong(cursor.getColumnIndex("_id")));
    }

}

/*
 * Lists the history rows of the video cache provider. Through play, it both launches a video
 * viewer and appends a history row, so every playback adds an entry, including one started from
 * this list.
 */
package com.solletor.main;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.widget.ListView;

import app.playlist.provider.VideoCacheContentProvider;
import app.playlist.provider.VideoCacheContentProvider.Contract.History;

/**
 * The played movies, newest first. A tap plays one again.
 */
public class HistoryActivity extends BaseActivity {

    public static Intent newIntentToView(Context context) {
        return new Intent(context, HistoryActivity.class);
    }

    /**
     * Plays the movie and records it in the history.
     */
    public static void play(Activity activity, Uri uri) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/*"));
        ContentValues values = new ContentValues();
        values.put(History.URI, uri.toString());
        activity.getContentResolver().insert(
                VideoCacheContentProvider.getContentUri(activity, History.CONTENT_URI), values);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Queried once with every column, which brings the _id that CursorAdapter and the sort
        // need; with flag 0 the adapter watches for no changes, so rows added later show only when
        // the screen is created again.
        final Cursor cursor = getContentResolver().query(
                VideoCacheContentProvider.getContentUri(this, History.CONTENT_URI),
                null, null, null, "_id DESC");
        ListView list = new ListView(this);
        list.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, cursor,
                new String[] { History.URI }, new int[] { android.R.id.text1 }, 0));
        list.setOnItemClickListener((parent, view, position, id) -> {
            cursor.moveToPosition(position);
            play(this, Uri.parse(cursor.getString(cursor.getColumnIndex(History.URI))));
        });
        setContentView(list);
    }

}

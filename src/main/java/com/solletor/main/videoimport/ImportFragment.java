/*
 * Lists the device's videos from the media store, sorted by title. A tap writes the video's title
 * and content URI as a new member of a playlist through PlaylistUtil.addMember, then confirms with
 * a toast. The target playlist comes from the arguments set by newInstance. The toolbar in the
 * video_import layout is wired by ToolbarController.
 */
package com.solletor.main.videoimport;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ListFragment;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import app.playlist.provider.VideoCacheContentProvider.Contract.Playlists;
import app.playlist.provider.VideoCacheContentProvider.Contract.Playlists.Members;
import app.playlist.util.PlaylistUtil;

import com.solletor.main.R;
import com.solletor.main.ToolbarController;

/**
 * The device's videos. A tap adds the video to the end of the target playlist: the one given to
 * newInstance, else the default playlist.
 */
public class ImportFragment extends ListFragment {

    private static final String ARG_PLAYLIST_ID = "playlistId";

    public static ImportFragment newInstance(long playlistId) {
        ImportFragment f = new ImportFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_PLAYLIST_ID, playlistId);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.video_import, container, false);
        new ToolbarController(this).bindAll(v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Cursor videos = getActivity().getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null,
                MediaStore.Video.Media.TITLE);
        // The media store rows carry an _id column, which CursorAdapter needs and which arrives as
        // the id of onListItemClick.
        setListAdapter(new SimpleCursorAdapter(getActivity(), android.R.layout.simple_list_item_1,
                videos, new String[] { MediaStore.Video.Media.TITLE },
                new int[] { android.R.id.text1 }, 0));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The adapter returns its cursor moved to the tapped row, so the title is read from that
        // row.
        Cursor c = (Cursor) getListAdapter().getItem(position);
        ContentValues values = new ContentValues();
        values.put(Members.TITLE, c.getString(c.getColumnIndex(MediaStore.Video.Media.TITLE)));
        // The media store video URI with the row id appended, so the member refers to that video's
        // content entry.
        values.put(Members.URI, ContentUris.withAppendedId(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id).toString());
        Bundle args = getArguments();
        // Without arguments the default playlist is used; a bundle lacking the key gives getLong's
        // 0 instead.
        long playlistId = (args == null) ? Playlists.DEFAULT_ID : args.getLong(ARG_PLAYLIST_ID);
        PlaylistUtil.addMember(getActivity(), playlistId, values);
        Toast.makeText(getActivity(), R.string.added_to_playlist, Toast.LENGTH_SHORT).show();
    }

}

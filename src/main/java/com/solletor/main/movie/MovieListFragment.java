/*
 * Fills its list from one Volley request to AppContext.getNewMoviesUri. Titles go into the adapter
 * and URIs into a parallel list, so a row's position finds its URI. The host activity must
 * implement MovieHost.
 */
package com.solletor.main.movie;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.playlist.volley.VolleyUtil;

import com.android.volley.toolbox.JsonArrayRequest;
import com.solletor.main.AppContext;

import org.json.JSONObject;

/**
 * The new movies, read as a JSON array of {title, uri} from the new-movies address. A tap hands
 * the movie's URI to the host.
 */
public class MovieListFragment extends ListFragment {

    /**
     * Index i holds the URI of adapter row i; both are appended together in the response loop.
     */
    private final java.util.List<String> uris = new java.util.ArrayList<String>();

    public static MovieListFragment newInstance() {
        return new MovieListFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_1);
        setListAdapter(adapter);
        AppContext app = (AppContext) getActivity().getApplication();
        // No error listener is given, so a failed request leaves the list empty without a message.
        VolleyUtil.getRequestQueue(app).add(new JsonArrayRequest(app.getNewMoviesUri().toString(),
                response -> {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject movie = response.optJSONObject(i);
                        // optString gives an empty string for a missing key, so a movie without a
                        // uri still gets a row, with an empty URI.
                        uris.add(movie.optString("uri"));
                        adapter.add(movie.optString("title"));
                    }
                }, null));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        ((MovieHost) getActivity()).openMovieUri(Uri.parse(uris.get(position)));
    }

}

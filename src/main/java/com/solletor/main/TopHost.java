package com.solletor.main;

import android.net.Uri;

import com.solletor.main.movie.MovieHost;
import com.solletor.main.movie.MovieListHost;

/**
 * TopFragment and ToolbarController cast their activity to this type, so any activity hosting them
 * must implement it.
 */
public interface TopHost extends MovieListHost, MovieHost {

    /**
     * Show all new movies.
     */
    void showAllNewMovies();

    /**
     * Track page view.
     * 
     * @param path
     *            track path
     */
    void trackPageView(String path, boolean hit);

    /**
     * Search with the given uri.
     * 
     * @param uri
     *            uri used for search
     */
    void search(Uri uri);

    /**
     * Open the given media uri.
     * 
     * @param uri
     *            uri to load
     */
    void openMovieUri(Uri uri);

}

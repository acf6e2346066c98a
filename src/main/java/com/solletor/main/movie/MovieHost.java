/*
 * Lets MovieListFragment hand a tapped movie's URI to its activity, such as TopActivity.
 */
package com.solletor.main.movie;

import android.net.Uri;

/**
 * An activity that plays a movie.
 */
public interface MovieHost {

    void openMovieUri(Uri uri);

}

/*
 * Start screen that adds TopFragment once and lets TopCreateHandler set up and tear down around
 * the activity's life. It serves TopHost requests by replacing the content, opening a web page or
 * playing a movie.
 */
package com.solletor.main;

import android.net.Uri;
import android.os.Bundle;

import com.solletor.main.movie.MovieListFragment;
import com.solletor.main.web.SimpleWebViewActivity;

/**
 * The start screen. Hosts TopFragment and runs TopCreateHandler.
 */
public class TopActivity extends BaseActivity implements TopHost {

    private TopCreateHandler createHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores TopFragment, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new TopFragment()).commit();
        }
        createHandler = new TopCreateHandler(this);
        createHandler.onCreate();
    }

    @Override
    protected void onDestroy() {
        createHandler.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else if (!createHandler.tryShowExitAd()) {
            finish();
        }
    }

    @Override
    public void showAllNewMovies() {
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, MovieListFragment.newInstance())
                .addToBackStack(null).commit();
    }

    @Override
    public void search(Uri uri) {
        startActivity(SimpleWebViewActivity.newIntent(this, uri));
    }

    @Override
    public void openMovieUri(Uri uri) {
        HistoryActivity.play(this, uri);
    }

}

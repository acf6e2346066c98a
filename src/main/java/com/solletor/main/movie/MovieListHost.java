package com.solletor.main.movie;

/**
 * An activity that hosts MovieListFragment.
 */
public interface MovieListHost {
}

/*
 * Top screen mode, chosen by TopScreenConfig from the movie list flag.
 */
package com.solletor.main;

public enum TopMode {
    Default, MovieList
}

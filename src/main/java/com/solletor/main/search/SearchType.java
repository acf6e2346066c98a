/*
 * Search categories; SearchUriBuilder writes the lowercased name as the type parameter.
 */
package com.solletor.main.search;

/**
 * Unknown sets no type on the search URI.
 */
public enum SearchType {
    Unknown, Movie
}

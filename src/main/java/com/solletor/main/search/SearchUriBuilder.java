/*
 * Fluent builder: setters return this, and build starts from a copy of the base URI each time, so
 * it can be called repeatedly.
 */
package com.solletor.main.search;

import android.net.Uri;

/**
 * Builds the search page URI. The q and type query parameters are left out while unset.
 */
public class SearchUriBuilder {

    private final Uri base;

    private SearchType type;

    private String query;

    public SearchUriBuilder(Uri base) {
        this.base = base;
    }

    public SearchUriBuilder setType(SearchType type) {
        this.type = type;
        return this;
    }

    public SearchUriBuilder setQuery(String query) {
        this.query = query;
        return this;
    }

    public Uri build() {
        Uri.Builder b = base.buildUpon();
        // An empty query is still written, as q with no value.
        if (query != null) {
            b.appendQueryParameter("q", query);
        }
        if (type != null) {
            // Movie becomes type=movie; the parameter is skipped only while type is null.
            b.appendQueryParameter("type", type.name().toLowerCase());
        }
        return b.build();
    }

}

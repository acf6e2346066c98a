/*
 * Re-exports top-screen layout ids from the app's R class: bottom toolbars with and without news,
 * two search bar layouts, the main area with and without a movie list, and the wrapper.
 */
package com.solletor.base.res;

import com.solletor.main.R;

public final class LayoutRes {

    public static final int toolbar_bottom = R.layout.toolbar_bottom;
    public static final int toolbar_bottom_with_news = R.layout.toolbar_bottom_with_news;
    public static final int top_custom_search = R.layout.top_custom_search;
    public static final int top_main_area = R.layout.top_main_area;
    public static final int top_main_area_with_movie_list = R.layout.top_main_area_with_movie_list;
    public static final int top_std_search = R.layout.top_std_search;
    public static final int top_wrapper = R.layout.top_wrapper;

}

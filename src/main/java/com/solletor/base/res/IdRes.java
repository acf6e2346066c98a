/*
 * Re-exports view ids of the main screen from the app's R class so the base code can use them as
 * plain constants. They cover the search field, button and container, the toolbar and title bar
 * items, the menu icons, the home and top-screen items, and the containers for the movie list and
 * main area. Each value is taken from R, so it follows the layout resources without edits here.
 */
package com.solletor.base.res;

import com.solletor.main.R;

public final class IdRes {

    public static final int button_search = R.id.button_search;
    public static final int extra_actions_container = R.id.extra_actions_container;
    public static final int fragment_movie_list = R.id.fragment_movie_list;
    public static final int home_icon_ad = R.id.home_icon_ad;
    public static final int home_icon_ad_mentos = R.id.home_icon_ad_mentos;
    public static final int main_container = R.id.main_container;
    public static final int menu_icon_about = R.id.menu_icon_about;
    public static final int menu_icon_facebook = R.id.menu_icon_facebook;
    public static final int menu_icon_help = R.id.menu_icon_help;
    public static final int menu_icon_moreapps = R.id.menu_icon_moreapps;
    public static final int menu_icon_twitter = R.id.menu_icon_twitter;
    public static final int playlist = R.id.playlist;
    public static final int searchText = R.id.searchText;
    public static final int search_container = R.id.search_container;
    public static final int titlebarHistory = R.id.titlebarHistory;
    public static final int titlebarNews = R.id.titlebarNews;
    public static final int titlebarSettings = R.id.titlebarSettings;
    public static final int titlebarShare = R.id.titlebarShare;
    public static final int toolbar_container = R.id.toolbar_container;
    public static final int top_app_description = R.id.top_app_description;
    public static final int top_hide_ad = R.id.top_hide_ad;
    public static final int top_use_adless_app = R.id.top_use_adless_app;
    public static final int videosOnDevice = R.id.videosOnDevice;

}

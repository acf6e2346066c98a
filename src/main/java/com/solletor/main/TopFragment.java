/*
 * Builds and runs the app's top screen: onCreateView reads the optional custom search URL, then
 * inflates the toolbar, the menu area, the search box and optional ad, hide-ad and adless views,
 * each shaped by AppConfig and TopScreenConfig. Click listeners in this package call back into its
 * package-private methods to search, open web pages, share or reach the toolbar controller. The
 * hide-ad button is set from config at creation and removed once a point item comes back to the
 * screen started by onWatchAd. Search, tracking and new movies go to the host activity, which must
 * implement TopHost.
 */
package com.solletor.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;

import app.WatchVideoAdActivity;

import com.solletor.base.res.IdRes;
import com.solletor.base.res.LayoutRes;
import com.solletor.base.res.StringRes;
import com.solletor.main.movie.MovieListFragment;
import com.solletor.main.point.PointItems;
import com.solletor.main.search.SearchType;
import com.solletor.main.search.SearchUriBuilder;
import com.solletor.main.web.WebViewSetup;

import jp.co.cayto.appc.sdk.android.AppCWebActivity;

import to.rainy.d.android.HomeIconAdView;

public class TopFragment extends BaseFragment {

    /**
     * Query box; null when a custom search URL is set or the search layout lacks it, and search
     * then falls back to a URI without typed text.
     */
    private EditText searchText;

    /**
     * Search category for the URI builder; Unknown makes buildSearchUri skip setType.
     */
    private SearchType searchType = SearchType.Unknown;

    /**
     * Custom search target read from a string resource; a non-null value switches the screen to
     * custom search.
     */
    private Uri customSearchUri;

    /**
     * Hide-ad button found in onCreateView; null when the layout has none, which makes
     * updateHideAd do nothing.
     */
    private View hideAdView;

    @Override
    protected String getTrackerScreenName() {
        return "Top";
    }

    /**
     * Chooses the toolbar layout with a news button in movie list mode, attaches it to parent,
     * binds all toolbar buttons, then hides the whole bar if configured; buttons are bound even
     * when the bar is hidden.
     */
    private void inflateToolbar(LayoutInflater inflater, ViewGroup parent) {
        View v = null;
        if (isMovieList()) {
            v = inflater.inflate(LayoutRes.toolbar_bottom_with_news, parent,
                    true);
        } else {
            v = inflater.inflate(LayoutRes.toolbar_bottom, parent, true);
        }

        toolbar.bindAll(v);

        if (AppConfig.getInstance().getTopScreenConfig().isToolbarHidden()) {
            v.setVisibility(View.GONE);
        }
    }

    /**
     * A null view is ignored; when disabled, loading is cancelled before hiding, and when enabled
     * the web view is configured before load.
     */
    private void loadAdView(HomeIconAdView v) {
        if (v != null) {
            if (!AppConfig.getInstance().isHomeIconAdEnabled()) {
                v.cancelLoading();
                v.setVisibility(View.GONE);
            } else {
                WebViewSetup.configure(getActivity(), v.getWebView());
                v.load();
            }
        }
    }

    /**
     * Inflates the main layout chosen by TopScreenConfig, adds the movie list child fragment when
     * needed, hides menu icons per config, then attaches listeners by id.
     */
    private void inflateMenu(LayoutInflater inflater, ViewGroup parent) {
        TopScreenConfig c = AppConfig.getInstance().getTopScreenConfig();

        inflater.inflate(c.getMainLayout(getActivity()), parent, true);

        // Needs both movie list mode and the top movie list switch; the new fragment replaces
        // whatever occupies fragment_movie_list.
        if (isMovieList() && AppConfig.getInstance().isTopMovieListEnabled()) {
            MovieListFragment f = MovieListFragment.newInstance();
            getChildFragmentManager().beginTransaction()
                    .replace(IdRes.fragment_movie_list, f).commit();
        }

        // With icons on, only more apps may be hidden; with icons off, more apps, about and help
        // are hidden, and Twitter and Facebook too unless the config is flexible.
        if (AppConfig.getInstance().isMenuIconsEnabled()) {
            if (!AppConfig.getInstance().isMoreAppsEnabled()) {
                hideViewById(IdRes.menu_icon_moreapps, parent);
            }
        } else {
            hideViewById(IdRes.menu_icon_moreapps, parent);
            hideViewById(IdRes.menu_icon_about, parent);
            hideViewById(IdRes.menu_icon_help, parent);
            if (!c.isFlexible()) {
                hideViewById(IdRes.menu_icon_twitter, parent);
                hideViewById(IdRes.menu_icon_facebook, parent);
            }
        }

        // Listeners are set even on hidden icons; ids absent from the layout are skipped by
        // setClickById.
        setClickById(IdRes.menu_icon_moreapps, parent, new MoreAppsClickListener(this));
        setClickById(IdRes.menu_icon_about, parent, new AboutClickListener(this));
        setClickById(IdRes.menu_icon_help, parent, new HelpClickListener(this));
        setClickById(IdRes.menu_icon_twitter, parent, new TwitterClickListener(this));
        setClickById(IdRes.menu_icon_facebook, parent, new FacebookClickListener(this));
        setClickById(IdRes.videosOnDevice, parent, new ImportClickListener(this));
        setClickById(IdRes.playlist, parent, new PlaylistClickListener(this));
    }

    private void inflateSearch(LayoutInflater inflater, ViewGroup parent) {
        // Custom search inflates only its own layout and leaves searchText null, so search uses
        // the custom URI.
        if (!isDefaultSearch()) {
            inflater.inflate(LayoutRes.top_custom_search, parent, true);
        } else {
            TopScreenConfig c = AppConfig.getInstance().getTopScreenConfig();
            int searchLayout = c.getSearchLayout(getActivity());
            // A zero layout id means the variation has no standard search box, so nothing is
            // inflated and searchText may stay null.
            if (searchLayout != 0) {
                inflater.inflate(searchLayout, parent, true);
            }

            searchText = (EditText) parent.findViewById(IdRes.searchText);
        }
        // The search button is wired in both custom and default search.
        setClickById(IdRes.button_search, parent, new SearchClickListener(this));
    }

    private boolean isDefaultSearch() {
        return customSearchUri == null;
    }

    /**
     * True when TopScreenConfig reports MovieList mode, which the toolbar, menu, extra actions and
     * onResume all check.
     */
    private boolean isMovieList() {
        return TopMode.MovieList.equals(AppConfig.getInstance().getTopScreenConfig().getMode());
    }

    private Uri getCustomUri() {
        return customSearchUri;
    }

    /**
     * Typed text wins over any custom URI: with a query box the URI is built from its text and the
     * search is tracked; without one the custom URI is used, or a default URI with a null query
     * when none is set. The activity must implement TopHost.
     */
    final void search() {
        Uri uri = getCustomUri();
        if (searchText != null) {
            String query = searchText.getText().toString();
            uri = buildSearchUri(searchType).setQuery(query).build();
            trackSearch(query);
        } else {
            if (uri == null) {
                uri = buildSearchUri(searchType).setQuery(null).build();
            }
        }

        TopHost host = (TopHost) getActivity();
        host.search(uri);
    }

    final void openAbout() {
        openWebView(getApp().getMediatorAboutUri());
    }

    final void openHelp() {
        openWebView(getApp().getMediatorHelpUri());
    }

    /**
     * Opens the share URI in the in-app web view, then awards service points under
     * gen.bonus.twitter; openFacebook mirrors this with its own key.
     */
    final void openTwitter() {
        Uri uri = getApp().getUriCollection().shareUris.twitterUri;
        openWebView(uri);
        getApp().giveServicePoints("gen.bonus.twitter");
    }

    final void openFacebook() {
        Uri uri = getApp().getUriCollection().shareUris.facebookUri;
        openWebView(uri);
        getApp().giveServicePoints("gen.bonus.facebook");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Must run before any inflate step, because isDefaultSearch reads customSearchUri both in
        // inflateSearch and in the extra actions check below.
        final String customSearch = getString(StringRes.webview_custom_serach_url);
        if (!TextUtils.isEmpty(customSearch)) {
            customSearchUri = Uri.parse(customSearch);
        }

        /* Set view layout. */
        View v = inflater.inflate(LayoutRes.top_wrapper, container, false);
        ViewGroup toolbarContainer = (ViewGroup) v
                .findViewById(IdRes.toolbar_container);
        inflateToolbar(inflater, toolbarContainer);

        ViewGroup mainContainer = (ViewGroup) v.findViewById(IdRes.main_container);
        inflateMenu(inflater, mainContainer);
        // Looked up only after inflateMenu, since the search container lives in the main layout;
        // when absent the search box goes straight into the main container.
        ViewGroup searchContainer = (ViewGroup) mainContainer
                .findViewById(IdRes.search_container);
        inflateSearch(inflater, (searchContainer == null) ? mainContainer
                : searchContainer);

        if (!AppConfig.getInstance().isTopAppDescriptionEnabled()) {
            hideViewById(IdRes.top_app_description, v);
        }

        // Extra actions show only with default search outside movie list mode; e.g. a custom
        // search URL hides them.
        ViewGroup extraActions = (ViewGroup) mainContainer
                .findViewById(IdRes.extra_actions_container);
        if (extraActions != null) {
            boolean show = isDefaultSearch() && !isMovieList();
            extraActions.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        // When this ad is disabled, loading is cancelled and the view is removed from the tree,
        // not just hidden.
        if (!AppConfig.getInstance().isMentosAdEnabled()) {
            HomeIconAdView adLoader = (HomeIconAdView) v
                    .findViewById(IdRes.home_icon_ad_mentos);
            if (adLoader != null) {
                adLoader.cancelLoading();
                adLoader.setVisibility(View.GONE);
                removeFromParent(adLoader);
            }
        }

        // Assigned before refreshHideAd because updateHideAd reads this field.
        hideAdView = v.findViewById(IdRes.top_hide_ad);
        refreshHideAd();

        View useAdlessApp = v.findViewById(IdRes.top_use_adless_app);
        // The adless entry gets a listener only when enabled; otherwise it is removed from the
        // layout.
        if (useAdlessApp != null) {
            if (AppConfig.getInstance().isAdlessAppEnabled()) {
                useAdlessApp.setOnClickListener(new AdlessClickListener(this));
            } else {
                removeFromParent(useAdlessApp);
            }
        }

        return v;
    }

    private void refreshHideAd() {
        updateHideAd(null);
    }

    /**
     * Detaches v only when its parent is a ViewGroup; a view without a parent is left as is.
     */
    private void removeFromParent(View v) {
        ViewParent p = v.getParent();
        if (p instanceof ViewGroup) {
            ((ViewGroup) p).removeView(v);
        }
    }

    /**
     * null means follow config, hiding when the hide-ad button is disabled; true forces hiding and
     * removal, as after an item comes back in onActivityResult; false shows the button with the
     * watch-ad listener.
     */
    private void updateHideAd(Boolean hidden) {
        if (hideAdView != null) {
            boolean hide = (hidden == null) ? !AppConfig.getInstance().isHideAdButtonEnabled() : hidden;
            if (hide) {
                hideAdView.setVisibility(View.GONE);
                removeFromParent(hideAdView);
            } else {
                hideAdView.setVisibility(View.VISIBLE);
                hideAdView.setOnClickListener(new WatchAdClickListener(this));
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so getView returns the inflated wrapper; a missing home icon ad
        // is handled by loadAdView's null check.
        loadAdView((HomeIconAdView) getView().findViewById(IdRes.home_icon_ad));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The hide-ad button is removed only when a selected item comes back under request code 1;
        // every other code goes to the base class.
        switch (requestCode) {
        case 1:
            if (PointItems.extractSelectedItem(
                    getApp().getItemManagerWrapper(), resultCode, data) != null) {
                updateHideAd(true);
            }
            break;
        default:
            super.onActivityResult(requestCode, resultCode, data);
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // In movie list mode the action bar is made visible on every resume.
        if (isMovieList()) {
            setActionBarHidden(false);
        }
    }

    /**
     * Starts a fresh builder from the app on each call; the type is set only when known.
     */
    private SearchUriBuilder buildSearchUri(SearchType type) {
        SearchUriBuilder b = getApp().newSearchQueryUriBuilder();
        if (type != SearchType.Unknown) {
            b.setType(type);
        }
        return b;
    }

    protected void onMoreApps() {
        // An empty media key falls back to opening the more apps URI in the browser; otherwise an
        // in-app list activity starts with extra type pr_list.
        if (TextUtils.isEmpty(getString(StringRes.appc_media_key))) {
            Uri uri = getApp().getMoreAppsUri();
            getApp().openUriInBrowserApp(this, uri);
        } else {
            Intent intent = new Intent(getActivity(), AppCWebActivity.class);
            intent.putExtra("type", "pr_list");
            startActivity(intent);
        }
    }

    /**
     * With point system V2 the video ad screen starts without a result, so the hide-ad button is
     * not updated on that path.
     */
    protected void onWatchAd() {
        AppContext app = getApp();
        if (app.shouldSupportPointSystemV2()) {
            Intent intent = WatchVideoAdActivity.newIntent(getActivity());
            startActivity(intent);
        } else {
            // request code 1 is handled in onActivityResult
            Intent intent = app.createIntentToLaunchPreferencesActivity(1);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Appends the query as one encoded path segment, e.g. "cats and dogs" gives
     * /search/cats%20and%20dogs; the true flag goes through to TopHost.trackPageView.
     */
    private void trackSearch(String query) {
        Uri uri = Uri.parse("/search/").buildUpon()
                .appendPath(TextUtils.isEmpty(query) ? "" : query).build();

        String path = uri.getEncodedPath();
        TopHost host = (TopHost) getActivity();
        host.trackPageView(path, true);
    }

    private void openWebView(Uri uri) {
        getApp().openUriInSimpleWebViewActivity(this, uri);
    }

    /**
     * Attaches the listener only when the id exists under parent; missing views are skipped.
     */
    private void setClickById(int id, View parent, View.OnClickListener listener) {
        View v = parent.findViewById(id);
        if (v != null) {
            v.setOnClickListener(listener);
        }
    }

    /**
     * Hides with GONE but keeps the view in the tree, unlike removeFromParent.
     */
    private void hideViewById(int id, View parent) {
        View v = parent.findViewById(id);
        if (v != null) {
            v.setVisibility(View.GONE);
        }
    }

    /**
     * Needs the fragment attached, and the application must be an AppContext.
     */
    private AppContext getApp() {
        return (AppContext) getActivity().getApplication();
    }

    protected void onAdless() {
        getApp().openUriForAdlessApplication(getActivity());
    }

    /**
     * Built with the fragment itself before any view exists, so inflateToolbar and the import and
     * playlist listeners can use it; its actions need the fragment attached.
     */
    ToolbarController toolbar = new ToolbarController(this);

}

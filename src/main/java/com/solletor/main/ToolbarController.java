/*
 * Drives the toolbar buttons of a fragment: bindAll finds each known button in a container, shows
 * or hides it by asking the ActionPolicy, and optionally attaches a listener that routes clicks
 * through dispatchAction to one of the open or share methods. The fragment and policy are fixed
 * once by the constructor through bind. Every action reaches the host activity through the
 * fragment, read on each click and, for ids 3 and 6, also while binding. Sharing goes through an
 * optional ShareProvider and falls back to a default text dialog.
 */
package com.solletor.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import app.VideoImportActivity;
import app.playlist.activity.PlaylistActivity;

import com.solletor.base.res.IdRes;
import com.solletor.base.res.StringRes;
import com.solletor.main.videoimport.ImportFragment;

public class ToolbarController {

    private Fragment fragment;

    private ShareProvider shareProvider;

    private ActionPolicy policy;

    /**
     * Uses the caller's policy exactly as given; no FilteredPolicy is added around it.
     */
    public ToolbarController(Fragment fragment, ActionPolicy policy) {
        bind(fragment, policy);
    }

    /**
     * TopFragment gets the shared, unfiltered DefaultPolicy, so ids 1, 4 and 6 are always visible
     * and 2, 3 and 5 follow AppConfig.
     */
    public ToolbarController(TopFragment fragment) {
        bind(fragment, defaultPolicy);
    }

    /**
     * Import screen: import (6) is hidden by HiddenActionPolicy, and FilteredPolicy hides new
     * movies (3) as well; 1 and 4 stay visible and 2 and 5 follow AppConfig.
     */
    public ToolbarController(ImportFragment fragment) {
        bind(fragment, createVariantPolicy(6));
    }

    /*
     * Action ids: 1 share, 2 playlist, 3 new movies, 4 history, 5 settings,
     * 6 video import.
     */
    private void dispatchAction(int id, int action) {
        // Only the action id chooses the method and unknown ids do nothing. Case 3 casts the
        // activity to TopHost, which hasClickAction checks before attaching a listener for that
        // id.
        switch (action) {
        case 1:
            share();
            break;
        case 2:
            openPlaylists();
            break;
        case 3:
            showNewMovies((TopHost) getActivity());
            break;
        case 4:
            openHistory();
            break;
        case 5:
            openPreferences();
            break;
        case 6:
            openImport();
            break;
        default:
        }
    }

    /**
     * Static nested listener that holds its controller explicitly and carries both ids into
     * dispatchAction on every click.
     */
    private static class ToolbarClickListener implements View.OnClickListener {

        final ToolbarController owner;
        final int buttonId;
        final int actionId;

        ToolbarClickListener(ToolbarController owner, int buttonId, int actionId) {
            this.owner = owner;
            this.buttonId = buttonId;
            this.actionId = actionId;
        }

        @Override
        public void onClick(View v) {
            owner.dispatchAction(buttonId, actionId);
        }

    }

    /**
     * One DefaultPolicy instance shared by every controller built for a TopFragment; it has no
     * fields, so all controllers get the same answers from AppConfig.
     */
    private static ActionPolicy defaultPolicy = new DefaultPolicy();

    /**
     * Returns a new filtered policy, so id 3 and unknown ids are disabled while the remaining ids
     * follow DefaultPolicy.
     */
    public static ActionPolicy createDefaultPolicy() {
        return new FilteredPolicy(new DefaultPolicy());
    }

    /**
     * Chains three policies, outermost first: FilteredPolicy, HiddenActionPolicy, DefaultPolicy.
     * For example createVariantPolicy(6) answers false for 6 and 3, true for 1 and 4, and
     * AppConfig's value for 2 and 5.
     */
    public static ActionPolicy createVariantPolicy(int hiddenAction) {
        return new FilteredPolicy(new HiddenActionPolicy(new DefaultPolicy(),
                hiddenAction));
    }

    private void bind(Fragment f, ActionPolicy p) {
        this.fragment = f;
        this.policy = p;
    }

    /**
     * Show or hide a button and optionally attach its click listener.
     * 
     * @param attach
     *            attach click listener to the button if this argument is true.
     */
    private void bindButton(View container, int buttonId, int actionId,
            boolean attach) {
        // A button missing from the container is skipped silently, so a layout may omit any of the
        // six toolbar buttons.
        View b = container.findViewById(buttonId);
        if (b != null) {
            b.setVisibility(isVisible(actionId) ? View.VISIBLE : View.GONE);
            if (attach) {
                // Visibility is applied even when no listener is attached, so bindAll(container,
                // false) only shows and hides.
                if (hasClickAction(actionId)) {
                    b.setOnClickListener(new ToolbarClickListener(this,
                            buttonId, actionId));
                }
            }
        }
    }

    /**
     * A null builder or a null dialog from create both skip showing, so a provider with nothing to
     * share produces no dialog.
     */
    private void showDialog(ShareDialogBuilder builder) {
        if (builder != null) {
            AlertDialog d = builder.create(getActivity());
            if (d != null) {
                d.show();
            }
        }
    }

    private boolean isVisible(int actionId) {
        return policy.isEnabled(actionId);
    }

    private boolean hasClickAction(int actionId) {
        // The starting value matters only for ids 3 and 6, which leave the switch untouched; in an
        // activity that is not a TopHost, id 3 therefore gets no listener and the TopHost cast in
        // dispatchAction is never reached.
        boolean clickable = getActivity() instanceof TopHost;
        switch (actionId) {
        case 1:
        case 2:
        case 4:
        case 5:
            clickable = true;
            break;
        case 3:
        case 6:
            // clickable only when hosted by a TopHost
            break;
        default:
            clickable = false;
            break;
        }
        return clickable;
    }

    private Activity getActivity() {
        return fragment.getActivity();
    }

    /**
     * Casts the application, so the app's Application class must be an AppContext.
     */
    private AppContext getApp() {
        return (AppContext) getActivity().getApplication();
    }

    public ToolbarController bindAll(View container) {
        return bindAll(container, true);
    }

    /**
     * Binds the six toolbar buttons in a fixed order, each by its view id and action id, and
     * returns this for chaining.
     */
    public ToolbarController bindAll(View container, boolean attach) {
        bindButton(container, IdRes.titlebarShare, 1, attach);
        bindButton(container, IdRes.playlist, 2, attach);
        bindButton(container, IdRes.titlebarNews, 3, attach);
        bindButton(container, IdRes.titlebarHistory, 4, attach);
        bindButton(container, IdRes.titlebarSettings, 5, attach);
        bindButton(container, IdRes.videosOnDevice, 6, attach);
        return this;
    }

    /**
     * Acts on the container view itself, not a child, through a new ButtonBinder on each call.
     */
    public ButtonBinder applyVisibility(View container, int visibility) {
        return toButton(container).setVisibility(visibility);
    }

    public ButtonBinder applyClick(View container, View.OnClickListener l) {
        return toButton(container).setClickListener(l);
    }

    public void setShareProvider(ShareProvider provider) {
        this.shareProvider = provider;
    }

    public void showNewMovies(TopHost t) {
        t.showAllNewMovies();
    }

    public ButtonBinder toButton(View container) {
        return new ButtonBinder(container);
    }

    public void openImport() {
        Intent intent = VideoImportActivity.newIntent(getActivity());
        fragment.startActivity(intent);
    }

    public void openPlaylists() {
        Intent intent = PlaylistActivity.newIntentToShowPlaylists(getActivity());
        // Marks the notification helper as read before the playlist screen starts.
        getApp().getAltPullNotificationHelper().markAsRead();
        fragment.startActivity(intent);
    }

    public void openPreferences() {
        Intent intent = getApp().createIntentToLaunchPreferencesActivity();
        fragment.startActivity(intent);
    }

    public void openHistory() {
        Intent intent = HistoryActivity.newIntentToView(getActivity());
        fragment.startActivity(intent);
    }

    /**
     * Share this app.
     */
    public void share() {
        if (shareProvider == null) {
            shareDefault();
        } else {
            // The provider may return null, in which case showDialog does nothing and the default
            // share does not run.
            showDialog(shareProvider.getShareContent());
        }
    }

    public void shareDefault() {
        StringBuilder sb = new StringBuilder();
        // The message is the app name in brackets followed by the description, e.g. name Foo gives
        // "[Foo] " then the description; URL and hashtags go to the dialog builder separately.
        sb.append('[').append(fragment.getString(StringRes.app_name)).append("] ");
        sb.append(fragment.getString(StringRes.top_app_description));

        String url = fragment.getString(StringRes.viral_twitter_url);
        String hashtags = fragment.getString(StringRes.viral_twitter_hashtags);
        showDialog(new ShareDialogBuilder(fragment, sb.toString(), url, hashtags));
    }

}

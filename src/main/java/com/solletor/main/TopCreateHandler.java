/*
 * Carries out the start-up work of an activity's onCreate and the matching teardown: page
 * tracking, the point system, optional update check and pull notification, exit ad setup, ad
 * settings and InMobi initialization. onCreate fixes the order of these steps, and onDestroy
 * releases the exit ad manager that onCreate loaded. That manager is a singleton also used by
 * tryShowExitAd.
 */
package com.solletor.main;

import android.text.TextUtils;

import com.adkit.android.sdk.bead.BeadManager;
import com.adkit.android.sdk.exit.ExitAdFactory;
import com.adkit.android.sdk.exit.ExitAdManager;
import com.adkit.android.sdk.exit.SourceExitAdFactory;
import com.adkit.android.sdk.mopub.MopubAdSource;
import com.adkit.android.sdk.promo.config.PromotionSettings;
import com.adkit.android.sdk.source.AdSource;
import com.adkit.android.sdk.source.EmptyAdSource;
import com.adkit.android.sdk.source.PromotionAdSource;
import com.inmobi.commons.InMobi;
import com.solletor.base.res.StringRes;
import com.solletor.main.ads.AdSettings;
import com.solletor.main.ads.AdSetup;
import com.solletor.main.point.PointManager;

public class TopCreateHandler {

    /**
     * Activity this handler serves; every resource lookup and SDK call uses it as context.
     */
    BaseActivity activity;

    @SuppressWarnings("unused")
    private TopCreateHandler() {
    }

    public TopCreateHandler(BaseActivity activity) {
        this.activity = activity;
    }

    private String getStringRes(int id) {
        return activity.getString(id);
    }

    private AppContext getApp() {
        return (AppContext) activity.getApplication();
    }

    private void initPointSystem() {
        // The listener receives both this handler and the manager, so the status reply is handled
        // with the same manager that sent the request.
        final PointManager pointManager = new PointManager(getApp());
        pointManager.requestStatus(new PointDialogListener(this, pointManager));
    }

    private void initBeadExit() {
        // Both bead instances take their sid from string resources; the optional one is started
        // under the tag dl.
        BeadManager.getExitInstance().start(activity, getStringRes(StringRes.bead_sid_exit));
        BeadManager.getOptionalInstance().startWithTag("dl", activity, getStringRes(StringRes.bead_sid_optional));
    }

    private void loadExitAd() {
        ExitAdFactory sourceFactory = buildSourceExitAdFactory();
        ExitAdFactory beadFactory = new BeadExitAdFactory(this);
        // The factory passed first is the higher-priority one; the app decides whether the bead
        // factory outranks the source-based one for the exit slot.
        if (getApp().hasBeadHigherPriority(BeadSlot.Exit)) {
            ExitAdManager.getInstance().setup(activity, beadFactory, sourceFactory);
        } else {
            ExitAdManager.getInstance().setup(activity, sourceFactory, beadFactory);
        }

        ExitAdManager.getInstance().load();
    }

    private ExitAdFactory buildSourceExitAdFactory() {
        String unitId = getStringRes(StringRes.mopub_interstitial_unit_id_exit);
        String servicePromotion = PromotionSettings
                .getPromotionId(activity);

        AdSource source = null;

        // Picks one source in priority order: a non-empty interstitial unit id, else a non-empty
        // promotion id, else an empty source, so the factory never receives a null source.
        if (!TextUtils.isEmpty(unitId)) {
            source = new MopubAdSource(unitId);
        } else if (!TextUtils.isEmpty(servicePromotion)) {
            source = new PromotionAdSource(servicePromotion);
        } else {
            source = new EmptyAdSource();
        }
        return new SourceExitAdFactory(source);
    }

    private void destroyExitAd() {
        ExitAdManager.getInstance().destroy();
    }

    private void initAdSettings() {
        AdSettings.init(getApp());
        AdSetup.apply(activity, AdSettings.getInstance().getConfig());
    }

    private void initInMobi() {
        final String inmobiPropertyID = activity
                .getString(StringRes.inmobi_native_property_id);
        // An empty property id skips SDK initialization entirely.
        if (!TextUtils.isEmpty(inmobiPropertyID)) {
            InMobi.initialize(activity, inmobiPropertyID);
        }
    }

    /**
     * Tracking comes first, then the point status request; update check and pull notification
     * depend on their AppConfig switches, exit ads on the app's advertisement switch, while ad
     * settings and InMobi run on every call.
     */
    public void onCreate() {
        activity.trackPageView("/onCreate", false);

        initPointSystem();

        if (AppConfig.getInstance().isUpdateCheckEnabled()) {
            /* Check update. */
            getApp().checkForUpdate(activity);
        }

        if (AppConfig.getInstance().isPullNotificationEnabled()) {
            /* Pull notification. */
            getApp().pullNotification(activity);
        }

        if (getApp().isAdvertisementEnabled()) {
            /* Load exit ad. */
            initBeadExit();
            // Runs after initBeadExit, so the bead exit instance used by BeadExitAdFactory has
            // already started.
            loadExitAd();
        }

        initAdSettings();

        /* Initialize InMobi. */
        initInMobi();
    }

    /**
     * Destroys the singleton exit ad manager whether or not ads were enabled in onCreate.
     */
    public void onDestroy() {
        destroyExitAd();
    }

    /**
     * Returns true only when ads are enabled, after asking the manager to show the exit ad with a
     * null argument; false means no show was requested.
     */
    public boolean tryShowExitAd() {
        boolean shouldContinue = false;
        if (getApp().isAdvertisementEnabled()) {
            shouldContinue = true;
            ExitAdManager.getInstance().show(null);
        }
        return shouldContinue;
    }

}

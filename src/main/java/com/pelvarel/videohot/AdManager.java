/*
 * A process-wide singleton that wires up banner ads. init must run first: it builds the
 * main-thread Handler, applies AdConfig, prepares AdPrefs and starts the first BannerAdLoader
 * request. populateAds later takes a loaded banner and hands it to BannerAdDialog, at once or
 * after the configured delay. Calling populateAds before init fails, because bannerLoader is still
 * null.
 */
package com.pelvarel.videohot;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdView;

public class AdManager {
    private Handler mainHandler;
    private BannerAdLoader bannerLoader;
    private int delay;
    private static AdManager instance;
    private boolean firstRun = false;
    private Context appContext;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * The Runnable holds the activity, and BannerAdDialog.show checks whether it is finishing when
     * the delay ends.
     */
    private void showBannerAd(final Activity activity, boolean delayed, final AdView view) {
        if (delayed) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BannerAdDialog.show(activity, view);
                }
            }, delay);
        } else {
            BannerAdDialog.show(activity, view);
        }
    }

    public void init(Context context, AdConfig adConfig) {
        // A null config falls back to the AdConfig defaults.
        if (adConfig == null) adConfig = new AdConfig();
        mainHandler = new Handler(context.getMainLooper());
        delay = adConfig.getDelay();
        Logger.setEnabled(adConfig.isLogEnabled());
        appContext = context.getApplicationContext();
        AdPrefs.getInstance().init(appContext);
        // The stored flag defaults to true, so the first init reads true and then writes false;
        // firstRun is true only on that first launch.
        firstRun = AdPrefs.getInstance().isAdEnabled();
        if (firstRun) {
            AdPrefs.getInstance().setAdEnabled(false);
        }
        bannerLoader = new BannerAdLoader(appContext, AdUtils.AD_UNIT_ID);
        bannerLoader.setEnabled(adConfig.isReloadEnabled() && adConfig.isStartEnabled());
        bannerLoader.loadAd();
    }

    public Context getContext() {
        return appContext;
    }

    public void populateAds(final Activity activity, boolean delayed) {
        // takeAdView returns null while no banner has loaded and starts a request in that case, so
        // a later call may find one ready.
        AdView view = bannerLoader.takeAdView();
        if (view == null) {
            Logger.debug("PopulateAds-view == null");
        } else {
            showBannerAd(activity, delayed, view);

        }
    }

}

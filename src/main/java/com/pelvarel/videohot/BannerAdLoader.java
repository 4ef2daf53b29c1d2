/*
 * Keeps one medium-rectangle AdView and whether it has loaded. loadAd starts a request only when
 * enabled and reloadAllowed are both true. reloadAllowed is cleared at the start and set again
 * only by a load failure, so after a success further loadAd calls do nothing and takeAdView keeps
 * returning the same view.
 */
package com.pelvarel.videohot;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerAdLoader {
    private AdView adView;
    private Context context;
    private String adUnitId;
    private boolean adLoaded = false;
    private boolean enabled = true;
    private boolean reloadAllowed = true;

    public BannerAdLoader(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public AdView takeAdView() {
        AdView view = adView;
        // Until a load succeeds this returns null and calls loadAd, which starts a new request
        // only if the last one failed.
        if (!adLoaded) {
            loadAd();
            view = null;
        }
        return view;
    }

    public void loadAd() {
        if (enabled && reloadAllowed) {
            Logger.debug("BannerAdRecload() allowed");
            reloadAllowed = false;
            if (adView != null) {
                // Detaching the old listener stops a late callback from the discarded view from
                // changing adLoaded.
                adView.setAdListener(null);
                adView = null;
            }
            adLoaded = false;
            adView = new AdView(context);
            adView.setAdUnitId(adUnitId);
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Logger.debug("BannerAdReconAdFailedToLoad:errorCode=" + errorCode);
                    adLoaded = false;
                    reloadAllowed = true;
                }

                @Override
                public void onAdLoaded() {
                    Logger.error("BannerAdReconAdLoaded");
                    adLoaded = true;
                }
            });
            adView.loadAd(AdUtils.buildAdRequest(context));
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

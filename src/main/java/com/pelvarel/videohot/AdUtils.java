/*
 * Static helpers for ads: opening links and the market, checking installed packages and network
 * state, building an AdRequest, and loading the cross-promotion list. In fetchAdBeans, AdApiClient
 * fills AdBeanStore with the entries whose package is not installed and takes this app's entry as
 * the AdPrefs ad type. The activity then gets onAdsLoaded or is finished. buildAdRequest relies on
 * hasValidSignature, so a build whose certificate lacks EXPECTED_SIGNATURE asks for test-device
 * ads.
 */
package com.pelvarel.videohot;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.pelvarel.videohot.more.R;
import com.pelvarel.videohot.more.api.AdApiClient;
import com.pelvarel.videohot.more.bean.AdBean;
import com.pelvarel.videohot.more.bean.RestBean;
import com.pelvarel.videohot.more.ui.AdBeanStore;
import com.pelvarel.videohot.more.ui.AdUi;
import com.pelvarel.videohot.more.ui.MessageUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdUtils {
    public static final String URL_PREFIX;
    public static final String AD_UNIT_ID;
    public static final String MARKET_ACTION;
    public static final String CONST_D;
    public static final String CONST_E;
    public static final String TEST_DEVICE_ID;
    public static final String ADMOB_TYPE_0;
    public static final String ADMOB_TYPE_1;
    public static final String ADMOB_TYPE_2;
    private static String EXPECTED_SIGNATURE;

    static {
        URL_PREFIX = String.valueOf(new char[]{});
        AD_UNIT_ID = String.valueOf(new char[]{});
        MARKET_ACTION = String.valueOf(new char[]{});
        CONST_D = String.valueOf(new char[]{});
        CONST_E = String.valueOf(new char[]{});
        TEST_DEVICE_ID = String.valueOf(new char[]{});
        // The three ad-type codes are "0", "1" and "2", compared with AdBean.getUse_admob() in
        // fetchAdBeans.
        ADMOB_TYPE_0 = String.valueOf(new char[]{'0'});
        ADMOB_TYPE_1 = String.valueOf(new char[]{'1'});
        ADMOB_TYPE_2 = String.valueOf(new char[]{'2'});
        EXPECTED_SIGNATURE = String.valueOf(new char[]{});
    }

    /**
     * The prefix is joined in front of data to form the URI; if no app handles the ACTION_VIEW
     * intent, the exception is swallowed.
     */
    public static void openViewUrlWithPrefix(Context context, String data) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(String.valueOf(new char[]{})
                    + data));
            context.startActivity(intent);
        } catch (ActivityNotFoundException ae) {
        }
    }

    public static void openViewUrl(Context context, String data) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(data));
            context.startActivity(intent);
        } catch (ActivityNotFoundException ae) {
        }
    }

    // getInstallerPackageName throws IllegalArgumentException for packages that are not installed
    public static final boolean isPackageInstalled(Activity activity, String id) {
        boolean installed = false;
        try {
            activity.getPackageManager().getInstallerPackageName(id);
            // Reached only when the lookup did not throw, so an installed package counts even if
            // it has no recorded installer.
            installed = true;
        } catch (IllegalArgumentException iae) {
        }
        return installed;
    }

    public static void openMarket(Context context) {
        try {
            Intent intent = new Intent(String.valueOf(new char[]{}));
            intent.setData(Uri.parse(String.valueOf(new char[]{})));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both branches build a default request; only when the signature check fails is TEST_DEVICE_ID
     * added as a test device.
     */
    public static AdRequest buildAdRequest(Context context) {
        if (hasValidSignature(context)) {
            return new AdRequest.Builder().build();
        }
        return new AdRequest.Builder().addTestDevice(TEST_DEVICE_ID).build();
    }

    public static void fetchAdBeans(final Activity activity, boolean force) {
        // Requests only when the store is empty or force is set and a network is up; otherwise it
        // returns with no callback, so the activity is neither notified nor finished.
        if ((AdBeanStore.adBeans.isEmpty() || force) && isNetworkAvailable(activity)) {
            new AdApiClient().fetchAds(new Callback<RestBean>() {
                @Override
                public void onResponse(Call<RestBean> call, Response<RestBean> response) {
                    // A successful response with a body clears the store first, so a response with
                    // no beans leaves it empty and the activity is finished below.
                    if (response.isSuccess() && response.body() != null) {
                        AdBeanStore.adBeans.clear();
                        if (!(response.body().getBeans() == null || response.body().getBeans().isEmpty())) {
                            for (AdBean bean : response.body().getBeans()) {
                                if (bean != null) {
                                    String id = bean.getPackage_name();
                                    // Apps that are not installed are kept for promotion, and
                                    // installed ones are dropped; this app's own entry is read
                                    // only for its ad type.
                                    if (!AdUtils.isPackageInstalled(activity, id)) {
                                        AdBeanStore.adBeans.add(bean);
                                    } else if (activity.getPackageName().equals(id) && !TextUtils.isEmpty(bean.getUse_admob())) {
                                        // For example, use_admob "2" stores ADMOB_TYPE_2, "0"
                                        // stores ADMOB_TYPE_0, and any other non-empty value, such
                                        // as "5", stores ADMOB_TYPE_1.
                                        if (bean.getUse_admob().equals(AdUtils.ADMOB_TYPE_2)) {
                                            AdPrefs.getInstance().setAdType(AdUtils.ADMOB_TYPE_2);
                                        } else if (bean.getUse_admob().equals(AdUtils.ADMOB_TYPE_0)) {
                                            AdPrefs.getInstance().setAdType(AdUtils.ADMOB_TYPE_0);
                                        } else {
                                            AdPrefs.getInstance().setAdType(AdUtils.ADMOB_TYPE_1);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Also runs after an unsuccessful response, when the store is unchanged from
                    // before the request; only activities implementing AdUi get a callback.
                    if (activity != null && (activity instanceof AdUi)) {
                        if (AdBeanStore.adBeans.isEmpty()) {
                            // An empty list closes the screen and shows the lost-connection
                            // message instead of calling onAdsLoaded.
                            activity.finish();
                            MessageUtils.show(activity, R.string.lost_connect);
                            return;
                        }
                        ((AdUi) activity).onAdsLoaded();
                    }
                }

                @Override
                public void onFailure(Call<RestBean> call, Throwable t) {
                    // A failed call closes an AdUi activity without any message.
                    if (activity != null && (activity instanceof AdUi)) {
                        activity.finish();
                    }
                }
            });
        }
    }

    /**
     * True only when there is an active network that is both connected and available; no active
     * network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null) {
            return false;
        }
        if (info.isConnected()) {
            return info.isAvailable();
        }
        return false;
    }

    // checks whether the app's signing certificate contains the expected signature
    public static boolean hasValidSignature(Context context) {
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 64);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The ternary yields 1 or null, so the result is whether the first signature's character
        // form contains EXPECTED_SIGNATURE.
        return (new String(info.signatures[0].toChars()).contains(String.valueOf(EXPECTED_SIGNATURE)) ? 1 : null) != null;
    }
}

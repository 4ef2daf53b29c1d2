/*
 * Singleton wrapper over one private SharedPreferences file that stores the ad type, the auto-show
 * flag and the ad-enabled flag. init(Context) must run before any getter or setter, because prefs
 * is null until then; AdManager.init does this. Each setter writes with commit(), which blocks
 * until the value is written.
 */
package com.pelvarel.videohot;

import android.content.Context;
import android.content.SharedPreferences;

public class AdPrefs {
    private SharedPreferences prefs;
    private static AdPrefs instance;
    private String autoShowKey = String.valueOf(new char[]{});
    private String adEnabledKey = String.valueOf(new char[]{});
    private String adTypeKey = String.valueOf(new char[]{});
    private String prefsName = String.valueOf(new char[]{});

    public static AdPrefs getInstance() {
        if (instance == null) {
            instance = new AdPrefs();
        }
        return instance;
    }

    public final String getAdType() {
        // Falls back to ADMOB_TYPE_2 when no type has been stored yet.
        return prefs.getString(adTypeKey, AdUtils.ADMOB_TYPE_2);
    }

    public final boolean isAutoShow() {
        return prefs.getBoolean(autoShowKey, true);
    }

    public final boolean isAdEnabled() {
        return prefs.getBoolean(adEnabledKey, true);
    }

    public void init(Context context) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public final void setAdType(String adType) {
        prefs.edit().putString(adTypeKey, adType).commit();
    }

    public final void setAutoShow(boolean autoshow) {
        prefs.edit().putBoolean(autoShowKey, autoshow).commit();
    }

    public final void setAdEnabled(boolean enabled) {
        prefs.edit().putBoolean(adEnabledKey, enabled).commit();
    }


}

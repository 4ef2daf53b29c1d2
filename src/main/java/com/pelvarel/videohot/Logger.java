/*
 * A static gate for logging: each logging method writes to android.util.Log only while enabled is
 * set, which AdManager.init takes from AdConfig, and skips an empty or null text. The labelled
 * variants add their first argument to TAG, so infoTagged("Net", m) logs under TAG + " Net: ".
 */
package com.pelvarel.videohot;

import android.text.TextUtils;
import android.util.Log;

public class Logger {
    /**
     * Public and not final, so any caller can change the tag for all later output.
     */
    public static String TAG = "Funny Video =========>";
    /**
     * Off by default, so nothing is logged until setEnabled(true).
     */
    private static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void info(String msg) {
        if (enabled && !TextUtils.isEmpty(msg)) {
            Log.i(TAG, msg);
        }
    }

    public static void debug(String msg) {
        if (enabled && !TextUtils.isEmpty(msg)) {
            Log.d(TAG, msg);
        }
    }

    public static void error(String msg) {
        if (enabled && !TextUtils.isEmpty(msg)) {
            Log.e(TAG, msg);
        }
    }

    public static void infoRaw(String msg, String raw) {
        if (enabled && !TextUtils.isEmpty(raw)) {
            Log.i(TAG, raw);
        }
    }

    public static void infoTagged(String tag, String msg) {
        if (enabled && !TextUtils.isEmpty(msg)) {
            Log.i(TAG + " " + tag + ": ", msg);
        }
    }

    public static void infoSection(String sectionNumber, String message) {
        if (enabled && !TextUtils.isEmpty(message)) {
            Log.i(TAG + " " + sectionNumber + ": ", message);
        }
    }

    public static void infoNamed(String name, String message) {
        if (enabled && !TextUtils.isEmpty(message)) {
            Log.i(TAG + " " + name + ": ", message);
        }
    }
}

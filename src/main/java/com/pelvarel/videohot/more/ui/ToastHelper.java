/*
 * Shows a short toast with the given text over the activity.
 */
package com.pelvarel.videohot.more.ui;

import android.app.Activity;
import android.widget.Toast;

public class ToastHelper {
    public static void show(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}

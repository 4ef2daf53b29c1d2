/*
 * Shows a short toast of a string resource over the given activity.
 */
package com.pelvarel.videohot.more.ui;

import android.app.Activity;
import android.widget.Toast;

public class MessageUtils {
    public static void show(Activity activity, int resId) {
        Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
    }
}

// Stand-in for libvlc's AndroidUtil, whose served build has no isHoneycombOrLater(): the one
// version check the app calls.
package org.videolan.libvlc.util;

import android.os.Build;

public class AndroidUtil {
    public static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}

/*
 * Stores the application context statically for code with no context of its own, such as
 * CategoryRequest, and starts AdManager with a new AdConfig at process start.
 */
package us.JalteTo.FunnyVideo;

import android.app.Application;
import android.content.Context;

import com.pelvarel.videohot.AdConfig;
import com.pelvarel.videohot.AdManager;

public class FunnyApplication extends Application {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        AdManager.getInstance().init(this, new AdConfig());
    }
}

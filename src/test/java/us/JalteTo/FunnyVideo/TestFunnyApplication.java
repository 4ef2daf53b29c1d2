package us.JalteTo.FunnyVideo;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.pm.Signature;

import org.robolectric.Robolectric;

/**
 * The host's part under Robolectric, as a device would do it: the package is signed, and
 * bindService reaches FunnyPlaybackService.
 */
public class TestFunnyApplication extends FunnyApplication {
    @Override
    public void onCreate() {
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                new Signature[] {new Signature("30820122300d06092a864886f70d01010105")};
        shadowOf(this).setComponentNameAndServiceForBindService(
                new ComponentName(this, FunnyPlaybackService.class),
                Robolectric.setupService(FunnyPlaybackService.class).onBind(null));
        super.onCreate();
    }
}

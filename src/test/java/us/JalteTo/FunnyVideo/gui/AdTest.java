/*
 * Tests the banner ad dialog and the more-apps list against the test server. Banner tests open a
 * category's SecondaryActivity from the main screen and advance the main looper's clock to see
 * when the banner shows. Some of them init AdManager again with different AdConfig values to check
 * when a banner is loaded. More-apps tests open MoreAppsActivity from the menu and either wait for
 * its list, or check that an empty answer or a stopped server finishes the activity. The static ad
 * store is cleared before each test, and the static banner is dismissed after each one.
 */
package us.JalteTo.FunnyVideo.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pelvarel.videohot.AdConfig;
import com.pelvarel.videohot.AdManager;
import com.pelvarel.videohot.BannerAdDialog;
import com.pelvarel.videohot.more.ui.AdBeanStore;
import com.pelvarel.videohot.more.ui.MoreAppsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GetInstallerPackageNameMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import us.JalteTo.FunnyVideo.R;
import us.JalteTo.FunnyVideo.TestServer;

/** Realistic: getInstallerPackageName refuses a package that isn't installed, as a device does. */
@GetInstallerPackageNameMode(GetInstallerPackageNameMode.Mode.REALISTIC)
@RunWith(RobolectricTestRunner.class)
public class AdTest {
    /**
     * The rule starts the server before each test and stops it after, so a test that stops it
     * leaves no effect on the next one.
     */
    @Rule
    public final TestServer server = new TestServer();

    @Before
    public void setUp() {
        // adBeans is static and outlives a test. Clearing it keeps ads loaded by an earlier test
        // from showing.
        AdBeanStore.adBeans.clear();
    }

    @After
    public void tearDown() {
        BannerAdDialog.dismissDialog();
    }

    /** Opens a category from the main screen, as a tap on its slide does. */
    private static SecondaryActivity openPlaylist() throws Exception {
        // launch waits for the category grid to fill. openCategory only records its intent under
        // Robolectric, so the intent is taken and SecondaryActivity is built from it by hand.
        FunnyActivity main = FunnyActivityTest.launch();
        main.openCategory("hot_video_clips", "Funny cats", "PLfunnyCats");
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SecondaryActivity.class, intent).setup().get();
    }

    /**
     * idleFor moves the looper's clock forward by millis and runs what falls due, and
     * getLatestDialog returns the newest dialog, or null if none was made. Example: the first 1000
     * ms give null; the next 1000 bring the total to 2000 and the banner shows, so the delay is
     * over 1000 ms and at most 2000 ms.
     */
    private static Dialog bannerAfter(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theBannerShowsOverAPlaylistAfterTheDelayAndCloseShutsIt() throws Exception {
        openPlaylist();
        assertNull(bannerAfter(1000));
        Dialog banner = bannerAfter(1000);
        assertTrue(banner.isShowing());
        // The ad container must hold exactly one child, the ad view itself.
        assertEquals(1, ((ViewGroup) banner.findViewById(R.id.main_qick_ad)).getChildCount());
        banner.findViewById(R.id.close_banner).performClick();
        assertFalse(banner.isShowing());
    }

    @Test
    public void aTapOnTheAdClosesTheBanner() throws Exception {
        openPlaylist();
        Dialog banner = bannerAfter(2000);
        ((ViewGroup) banner.findViewById(R.id.main_qick_ad)).getChildAt(0).performClick();
        assertFalse(banner.isShowing());
    }

    @Test
    public void aBannerNotYetLoadedShowsNothingAndIsLoadedForTheNextTime() throws Exception {
        SecondaryActivity activity = openPlaylist();
        // After a new init the banner has to load again. The first populateAds finds nothing ready
        // and shows nothing, idling lets the load finish, and the second call shows the banner.
        bannerAfter(2000).dismiss();
        AdManager.getInstance().init(activity, new AdConfig());
        AdManager.getInstance().populateAds(activity, false);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        AdManager.getInstance().populateAds(activity, false);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aConfigWithStartOrReloadOffLoadsNoBanner() throws Exception {
        SecondaryActivity activity = openPlaylist();
        bannerAfter(2000).dismiss();
        // Each config turns off one of start or reload. In both cases, even after idling,
        // populateAds shows no banner.
        for (AdConfig config : new AdConfig[] {new AdConfig().setStartEnabled(false),
                new AdConfig().setReloadEnabled(false)}) {
            AdManager.getInstance().init(activity, config);
            shadowOf(Looper.getMainLooper()).idle();
            AdManager.getInstance().populateAds(activity, false);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void aSecondBannerReplacesTheFirstAndCloseStillShutsIt() throws Exception {
        SecondaryActivity activity = openPlaylist();
        Dialog first = bannerAfter(2000);
        // A new banner is asked for while the first is still up. bannerAfter(0) runs what is
        // already due without moving the clock, and by then the first banner must be closed.
        AdManager.getInstance().populateAds(activity, false);
        Dialog second = bannerAfter(0);
        assertFalse(first.isShowing());
        second.findViewById(R.id.close_banner).performClick();
        assertFalse(second.isShowing());
    }

    private MoreAppsActivity openMoreApps() throws Exception {
        FunnyActivity main = Robolectric.buildActivity(FunnyActivity.class).setup().get();
        FunnyActivityTest.selectMenuItem(main, R.string.more_apps);
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(MoreAppsActivity.class, intent).setup().get();
    }

    @Test
    public void moreAppsListsTheServersAppsButAnInstalledOneAndATapOpensOne() throws Exception {
        // REALISTIC mode makes getInstallerPackageName throw for a package that isn't installed.
        // The package is therefore installed and given an installer, and the list must then leave
        // it out, ending with two entries.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.wallpapers";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        RuntimeEnvironment.getApplication().getPackageManager()
                .setInstallerPackageName(installed.packageName, "store");
        final MoreAppsActivity activity = openMoreApps();
        final ListView list = activity.getListView();
        TestServer.await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("com.example.ringtones", list.getAdapter().getItem(0));
        assertEquals("com.example.jokes", list.getAdapter().getItem(1));

        // The arguments are the row view, position 1 and id 1. The opened VIEW intent carries the
        // package name as its data.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("com.example.jokes", opened.getData().toString());
    }

    @Test
    public void anEmptyListClosesMoreAppsWithTheMessage() throws Exception {
        // startWith restarts the server with an empty apps array. The activity finishes and shows
        // the lost-connection toast.
        TestServer.startWith("{\"apps\":[]}");
        final MoreAppsActivity activity = openMoreApps();
        TestServer.await(activity::isFinishing);
        assertEquals(activity.getString(R.string.lost_connect), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedCallClosesMoreApps() throws Exception {
        // With the server down the call fails. The activity still finishes, but with no toast,
        // which tells failure apart from an empty list.
        TestServer.stop();
        final MoreAppsActivity activity = openMoreApps();
        TestServer.await(activity::isFinishing);
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}

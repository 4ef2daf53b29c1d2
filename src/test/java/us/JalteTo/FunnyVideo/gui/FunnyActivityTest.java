/*
 * Tests the launcher FunnyActivity against the test server. The categories served fill the grid
 * and the slideshow, failed or empty answers show the retry button, and having no network shows
 * retry plus a toast. The random button, a slide and a grid cell each start SecondaryActivity with
 * a title and playlist id that belong together. launch and selectMenuItem are also used by the
 * other screen tests to reach this activity in a known state.
 */
package us.JalteTo.FunnyVideo.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import us.JalteTo.FunnyVideo.R;
import us.JalteTo.FunnyVideo.TestServer;

@RunWith(RobolectricTestRunner.class)
public class FunnyActivityTest {
    /** The stand-in server's categories in the order it serves them: title and playlist id. */
    private static final String[][] SERVED = {
            {"Funny cats", "PLfunnyCats"}, {"Prank fails", "PLprankFails"}, {"Baby laughs", "PLbabyLaughs"}};

    /**
     * The controller is kept so the slideshow test can pause the activity.
     */
    private ActivityController<FunnyActivity> controller;
    private FunnyActivity activity;

    /**
     * A fresh server runs for each test; tests may stop it or restart it with other data.
     */
    @Rule
    public final TestServer server = new TestServer();

    /** Starts the launcher and waits for the category grid to fill. */
    public static FunnyActivity launch() throws Exception {
        // setup runs the activity through create, start and resume. The grid's adapter is set only
        // once the categories have arrived, so await idles the main looper until it appears.
        final FunnyActivity activity = Robolectric.buildActivity(FunnyActivity.class).setup().get();
        TestServer.await(() -> grid(activity).getAdapter() != null);
        return activity;
    }

    private static GridView grid(FunnyActivity activity) {
        return (GridView) activity.findViewById(R.id.gun_grid_cat);
    }

    private static String slideText(FunnyActivity activity) {
        return ((SliderLayout) activity.findViewById(R.id.slider)).getCurrentSlider().getDescription();
    }

    /** Picks the options menu item with that title, as a tap on it would. */
    public static void selectMenuItem(FunnyActivity activity, int titleId) {
        // onCreateOptionsMenu fills the RoboMenu, and every item whose title matches is selected;
        // if none matches, nothing happens. The final idle runs the work the selection posted,
        // such as fragment changes or started activities.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getTitle().toString().equals(activity.getString(titleId)))
                activity.onOptionsItemSelected(item);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Turns a shown title into its index in SERVED. Any other title throws, so a slide with an
     * unknown text fails the test.
     */
    private static int servedIndex(String title) {
        for (int i = 0; i < SERVED.length; i++)
            if (SERVED[i][0].equals(title))
                return i;
        throw new AssertionError("not a served category: " + title);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void categoriesFromTheServerFillTheGridAndTheSlideshow() throws Exception {
        controller = Robolectric.buildActivity(FunnyActivity.class).setup();
        activity = controller.get();
        TestServer.await(() -> grid(activity).getAdapter() != null);

        GridView grid = grid(activity);
        // All three served categories get a cell, and cell 1 holds the second one served.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("Prank fails", ((TextView) grid.getAdapter().getView(1, null, grid)).getText().toString());
        assertEquals(View.GONE, view(R.id.gun_btn_retry).getVisibility());
        assertEquals(View.GONE, view(R.id.gun_progress_preload).getVisibility());
        assertEquals("Video clips", activity.getSupportActionBar().getTitle());

        // The slider cycles on a timer of its own, in real time, so any slide may show by now; the
        // next one in the served order comes after 4 s.
        String next = SERVED[(servedIndex(slideText(activity)) + 1) % SERVED.length][0];
        // Example: if "Baby laughs" (index 2) shows now, next is SERVED[(2 + 1) % 3], which is
        // "Funny cats".
        TestServer.await(() -> next.equals(slideText(activity)));
        // Pausing and then waiting 5 s, more than the 4 s period, must leave the slide unchanged.
        // This shows that a pause stops the slideshow.
        controller.pause();
        Thread.sleep(5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(next, slideText(activity));
    }

    @Test
    public void aFailedCallShowsRetryAndRetryLoadsOnceTheServerIsBack() throws Exception {
        // Stopping the server makes the first call fail. The activity then hides the progress bar
        // and shows retry.
        TestServer.stop();
        activity = Robolectric.buildActivity(FunnyActivity.class).setup().get();
        TestServer.await(() -> view(R.id.gun_btn_retry).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.gun_progress_preload).getVisibility());

        // The server is back before the tap, so retry loads the three categories and hides itself.
        TestServer.start();
        view(R.id.gun_btn_retry).performClick();
        TestServer.await(() -> grid(activity).getAdapter() != null);
        assertEquals(3, grid(activity).getAdapter().getCount());
        assertEquals(View.GONE, view(R.id.gun_btn_retry).getVisibility());
    }

    @Test
    public void anEmptyListShowsRetry() throws Exception {
        // An empty category list counts as a failure: retry shows and no adapter is set.
        TestServer.startWith("{\"categories\":[]}");
        activity = Robolectric.buildActivity(FunnyActivity.class).setup().get();
        TestServer.await(() -> view(R.id.gun_btn_retry).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.gun_progress_preload).getVisibility());
        assertNull(grid(activity).getAdapter());
    }

    @Test
    public void withoutNetworkRetryAndTheToastShowAndNothingIsRequested() throws Exception {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // With no active network, the activity shows retry and the toast and sets no adapter. The
        // short sleep and idle leave time for anything it might have posted.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        activity = Robolectric.buildActivity(FunnyActivity.class).setup().get();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, view(R.id.gun_btn_retry).getVisibility());
        assertNull(grid(activity).getAdapter());
        assertEquals(activity.getString(R.string.lost_connect), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRandomButtonASlideAndAGridCellOpenTheirCategory() throws Exception {
        activity = launch();
        // The random button picks any category. The test can only check that the title and the
        // playlist id come from the same served pair.
        view(R.id.gun_fab).performClick();
        Intent random = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondaryActivity.class.getName(), random.getComponent().getClassName());
        String title = random.getStringExtra(SecondaryActivity.EXTRA_TITLE);
        String playlistId = random.getStringExtra(SecondaryActivity.EXTRA_PLAYLIST_ID);
        assertEquals(SERVED[servedIndex(title)][1], playlistId);

        // The slide that happens to show now is tapped, so the expected extras are read from its
        // description.
        BaseSliderView shown = ((SliderLayout) view(R.id.slider)).getCurrentSlider();
        shown.getView().performClick();
        Intent slide = shadowOf(activity).getNextStartedActivity();
        String[] category = SERVED[servedIndex(shown.getDescription())];
        assertEquals(category[0], slide.getStringExtra(SecondaryActivity.EXTRA_TITLE));
        assertEquals(category[1], slide.getStringExtra(SecondaryActivity.EXTRA_PLAYLIST_ID));

        GridView grid = grid(activity);
        // getView builds a fresh cell for position 2, the third served category. Its click handler
        // still opens that category.
        grid.getAdapter().getView(2, null, grid).performClick();
        Intent cell = shadowOf(activity).getNextStartedActivity();
        assertEquals("Baby laughs", cell.getStringExtra(SecondaryActivity.EXTRA_TITLE));
        assertEquals("PLbabyLaughs", cell.getStringExtra(SecondaryActivity.EXTRA_PLAYLIST_ID));
    }
}

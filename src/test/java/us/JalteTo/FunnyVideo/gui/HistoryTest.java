/*
 * Tests the history page that FunnyActivity opens from its menu. AppUtils.playVideo adds a video
 * id to the history, which AppUtils.getHistory returns newest first. The page lists those ids,
 * plays an entry again on a tap and moves it to the top, and removes entries through its context
 * menu. When the list is empty it hides the list and puts a view into the empty container. The
 * history outlives an activity, as reopening the page in a new one shows.
 */
package us.JalteTo.FunnyVideo.gui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Arrays;

import us.JalteTo.FunnyVideo.R;
import us.JalteTo.FunnyVideo.TestServer;
import us.JalteTo.FunnyVideo.gui.fragment.HistoryFragment;
import us.JalteTo.FunnyVideo.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private FunnyActivity activity;

    @Rule
    public final TestServer server = new TestServer();

    /**
     * Each call builds a new FunnyActivity. Calling it twice therefore checks that the history
     * survives a new activity.
     */
    private ListView openHistory() {
        activity = Robolectric.buildActivity(FunnyActivity.class).setup().get();
        FunnyActivityTest.selectMenuItem(activity, R.string.history);
        // The list is looked up inside the fragment placeholder, where the history page is shown.
        return (ListView) activity.findViewById(R.id.gun_fragment_placeholder).findViewById(android.R.id.list);
    }

    private static String row(ListView list, int position) {
        return (String) list.getAdapter().getItem(position);
    }

    private ViewGroup emptyContainer() {
        return (ViewGroup) activity.findViewById(R.id.gun_empty_container);
    }

    /**
     * Calls the fragment's context-menu handler directly, as a long press would. The menu item
     * carries the delete id, and its menu info names the position, with the id set to the same
     * value.
     */
    private void delete(final ListView list, final int position) {
        HistoryFragment fragment = (HistoryFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.gun_fragment_placeholder);
        fragment.onContextItemSelected(new RoboMenuItem(R.id.gun_history_view_delete) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(list, position, position);
            }
        });
    }

    @Test
    public void playedVideosAreListedNewestFirstAndStayAfterARestart() {
        // cat002 is played last, so it comes first.
        AppUtils.playVideo(context, "cat001");
        AppUtils.playVideo(context, "cat002");
        ListView list = openHistory();
        assertEquals("History", activity.getSupportActionBar().getTitle());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("cat002", row(list, 0));

        list = openHistory();
        assertEquals(Arrays.asList("cat002", "cat001"), Arrays.asList(row(list, 0), row(list, 1)));
    }

    @Test
    public void aTapPlaysThatEntryThroughTheServiceAndMovesItToTheTop() {
        AppUtils.playVideo(context, "cat001");
        AppUtils.playVideo(context, "cat002");
        ListView list = openHistory();
        // Each playVideo started an activity. Clearing them leaves the next started activity to be
        // the one the tap causes.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // Row 1 holds cat001. Playing it again moves it to the top.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent played = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://www.youtube.com/watch?v=cat001", played.getData().toString());
        assertEquals("cat001", row(list, 0));
    }

    @Test
    public void deleteRemovesOneEntryAndDeletingTheLastShowsTheEmptyView() {
        AppUtils.playVideo(context, "cat001");
        AppUtils.playVideo(context, "cat002");
        ListView list = openHistory();
        // While entries exist the empty container has no child.
        assertEquals(0, emptyContainer().getChildCount());

        delete(list, 0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("cat001", row(list, 0));
        // Deleting also removes the id from the stored history, not just from the adapter.
        assertEquals(Arrays.asList("cat001"), AppUtils.getHistory(context));

        delete(list, 0);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(1, emptyContainer().getChildCount());
    }

    @Test
    public void anEmptyHistoryShowsTheEmptyViewUntilAVideoIsPlayed() {
        ListView list = openHistory();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(1, emptyContainer().getChildCount());

        // A video played while the page is open shows at once, without reopening the page.
        AppUtils.playVideo(context, "baby001");
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(0, emptyContainer().getChildCount());
        assertEquals("baby001", row(list, 0));

        // Leaving the page with back must not put the empty view into the container again.
        activity.onBackPressed();
        assertEquals(0, emptyContainer().getChildCount());
    }
}

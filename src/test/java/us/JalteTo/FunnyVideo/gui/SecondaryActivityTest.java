/*
 * Tests SecondaryActivity, which lists the videos of one playlist from the test server in a
 * RecyclerView. The list uses a LinearLayoutManager on phones and a two-span staggered grid on
 * sw600dp screens. A tap on a row or on the random button starts a VIEW intent for that video and
 * adds it to AppUtils' history. A tap also loads the next page until the last page is in. The
 * activity keeps loading and playing after being recreated or restored from saved state, while an
 * unknown playlist leaves the list empty. The open and show helpers keep the controller, activity
 * and list fields in step.
 */
package us.JalteTo.FunnyVideo.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import us.JalteTo.FunnyVideo.R;
import us.JalteTo.FunnyVideo.TestServer;
import us.JalteTo.FunnyVideo.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class SecondaryActivityTest {
    private ActivityController<SecondaryActivity> controller;
    private SecondaryActivity activity;
    private RecyclerView list;

    @Rule
    public final TestServer server = new TestServer();

    /** Opens a category as FunnyActivity.openCategory does. */
    private void open(String playlistId, String title) {
        // The extras name the kind, the title and the playlist id, the same three that
        // openCategory sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondaryActivity.class)
                .putExtra(SecondaryActivity.EXTRA_KIND, "hot_video_clips")
                .putExtra(SecondaryActivity.EXTRA_TITLE, title)
                .putExtra(SecondaryActivity.EXTRA_PLAYLIST_ID, playlistId);
        show(Robolectric.buildActivity(SecondaryActivity.class, intent).setup());
    }

    /**
     * The three fields are reset together, so after recreate every check refers to the new
     * activity and its list.
     */
    private void show(ActivityController<SecondaryActivity> controller) {
        this.controller = controller;
        activity = controller.get();
        list = (RecyclerView) activity.findViewById(R.id.gun_youtube_recycler_view);
    }

    private int rows() {
        return list.getAdapter().getItemCount();
    }

    private String playedVideo() {
        Intent played = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, played.getAction());
        return played.getData().toString();
    }

    @Test
    public void aRowTapPlaysItsVideoAndLoadsTheNextPageUntilTheLast() throws Exception {
        open("PLfunnyCats", "Funny cats");
        // The first page has 10 rows.
        TestServer.await(() -> rows() == 10);
        assertEquals("Funny cats", activity.getSupportActionBar().getTitle());
        assertTrue(list.getLayoutManager() instanceof LinearLayoutManager);

        // This tap plays cat002 and asks for the next page.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("https://www.youtube.com/watch?v=cat002", playedVideo());
        // A second tap before the next page arrives asks for no page of its own.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("https://www.youtube.com/watch?v=cat003", playedVideo());
        // The rows reach 12, which is one more page of 2, even though two taps came in before it
        // arrived.
        TestServer.await(() -> rows() == 12);
        shadowOf(Looper.getMainLooper()).idle();

        // With the last page in, a further tap plays its video but loads nothing, so after the
        // wait there are still 12 rows.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("https://www.youtube.com/watch?v=cat001", playedVideo());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, rows());
        // The history lists the taps newest first: cat001, then cat003, then cat002.
        assertEquals(Arrays.asList("cat001", "cat003", "cat002"), AppUtils.getHistory(activity));
    }

    @Test
    public void aRotatedOrRestoredScreenLoadsAndPlaysInItsNewActivity() throws Exception {
        open("PLprankFails", "Prank fails");
        TestServer.await(() -> rows() == 4);
        Bundle saved = new Bundle();
        // The state is saved before recreating, for the restore at the end of the test.
        controller.saveInstanceState(saved);
        show(controller.recreate());
        // The rows' views must belong to the new activity, so a tap starts its intent from there.
        assertSame(activity, list.getChildAt(0).getContext());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("https://www.youtube.com/watch?v=prank001", playedVideo());

        // A fresh activity built from the saved bundle loads the playlist's four rows again.
        show(Robolectric.buildActivity(SecondaryActivity.class, activity.getIntent()).setup(saved));
        TestServer.await(() -> rows() == 4);
    }

    @Test
    public void theRandomButtonPlaysALoadedVideo() throws Exception {
        open("PLprankFails", "Prank fails");
        TestServer.await(() -> rows() == 4);
        activity.findViewById(R.id.gun_fab).performClick();
        // The random button picks one of the four loaded videos.
        assertTrue(playedVideo().matches("https://www.youtube.com/watch\\?v=prank00[1-4]"));
    }

    @Test
    public void aPlaylistThatFailsToLoadStaysEmpty() throws Exception {
        // The server has no such playlist. After the wait the list is still empty and the activity
        // carries on.
        open("PLmissing", "Missing");
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rows());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletsGetAStaggeredGrid() {
        open("PLbabyLaughs", "Baby laughs");
        StaggeredGridLayoutManager grid = (StaggeredGridLayoutManager) list.getLayoutManager();
        assertEquals(2, grid.getSpanCount());
    }
}

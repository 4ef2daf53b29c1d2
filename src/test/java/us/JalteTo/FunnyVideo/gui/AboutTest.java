/*
 * Opens the About page through FunnyActivity's options menu and checks what it shows: the title,
 * two tabs, the build and revision lines, and one link span. It also checks that the licence HTML
 * handed to the WebView has its revision placeholder filled in, that the tabs and the pager stay
 * in step both ways, and that a tap on the logo starts an animation. A second test checks
 * AppUtils.readFile's fallback.
 */
package us.JalteTo.FunnyVideo.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.JalteTo.FunnyVideo.R;
import us.JalteTo.FunnyVideo.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void theAboutPageShowsBothTabsTheBuildLinesAndTheLicenceWithItsRevision() {
        FunnyActivity activity = Robolectric.buildActivity(FunnyActivity.class).setup().get();
        // selectMenuItem idles the main looper, so the page is in place before its views are
        // looked up.
        FunnyActivityTest.selectMenuItem(activity, R.string.about);
        assertEquals("FunnyVideo 1.0.2", activity.getSupportActionBar().getTitle());

        TabLayout tabs = (TabLayout) activity.findViewById(R.id.gun_sliding_tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("About", tabs.getTabAt(0).getText());
        assertEquals("Licence", tabs.getTabAt(1).getText());
        assertEquals("build-host (2026-08-01 00:00)",
                ((TextView) activity.findViewById(R.id.gun_main_compiled)).getText().toString());
        assertEquals("Revision 3d1f9f2 (2026-08-01 00:00)",
                ((TextView) activity.findViewById(R.id.gun_main_revision)).getText().toString());
        Spanned link = (Spanned) ((TextView) activity.findViewById(R.id.gun_main_link)).getText();
        assertEquals(1, link.getSpans(0, link.length(), URLSpan.class).length);

        // getLastLoadData returns the HTML string passed to the WebView. The placeholder must have
        // been replaced by the revision before loading.
        String licence = shadowOf((WebView) activity.findViewById(R.id.gun_webview)).getLastLoadData().data;
        assertTrue(licence.contains("Revision: 3d1f9f2"));
        assertFalse(licence.contains("!COMMITID!"));

        ViewPager pager = (ViewPager) activity.findViewById(R.id.gun_pager);
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        // In the other direction, from pager to tab, the tab follows only once the main looper has
        // run, so the test idles before checking.
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, tabs.getSelectedTabPosition());

        activity.findViewById(R.id.gun_logo).performClick();
        assertNotNull(activity.findViewById(R.id.gun_logo).getAnimation());
    }

    @Test
    public void readFileGivesTheFallbackWhenTheFileCannotBeRead() {
        // The activity is set up first. A name that cannot be read then returns the given fallback
        // instead of throwing.
        Robolectric.buildActivity(FunnyActivity.class).setup();
        assertEquals("none", AppUtils.readFile("missing.htm", "none"));
    }
}

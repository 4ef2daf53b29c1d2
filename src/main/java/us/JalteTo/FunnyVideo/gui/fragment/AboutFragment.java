/*
 * Builds the about screen: a tabbed two-page pager whose first page shows build details and a logo
 * that spins when tapped, and whose second page is a WebView holding the licence HTML. Build
 * values come from string resources, and the revision is inserted into the licence text before it
 * is loaded. Both page views come from the one inflated layout and are passed to the pager adapter
 * with their tab titles.
 */
package us.JalteTo.FunnyVideo.gui.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import us.JalteTo.FunnyVideo.R;
import us.JalteTo.FunnyVideo.gui.audio.ViewListPagerAdapter;
import us.JalteTo.FunnyVideo.util.AppUtils;

public class AboutFragment extends Fragment {
    private ViewPager pager;
    private TabLayout tabLayout;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("FunnyVideo 1.0.2");
        View v = inflater.inflate(R.layout.fun_about, container, false);
        final View about = v.findViewById(R.id.gun_about_main);
        final WebView licence = (WebView) v.findViewById(R.id.gun_webview);
        final String commitId = getString(R.string.build_revision);
        String licenceText = AppUtils.readFile("licence.htm", "");
        // The licence file carries a !COMMITID! marker; every occurrence is replaced with the
        // build revision, so the licence page shows the same revision as the label on the first
        // page.
        licenceText = licenceText.replace("!COMMITID!", commitId);
        licence.loadData(licenceText, "text/html", "UTF8");
        final TextView linkText = (TextView) v.findViewById(R.id.gun_main_link);
        // The link resource is parsed as HTML, so its markup is rendered as styled text rather
        // than shown literally.
        linkText.setText(Html.fromHtml(getString(R.string.about_link)));
        final String timestamp = getString(R.string.build_time);
        final String from = getString(R.string.build_host);
        final TextView compileIdView = (TextView) v.findViewById(R.id.gun_main_compiled);
        // Shows the build host followed by the build time in parentheses.
        compileIdView.setText(from + " (" + timestamp + ")");
        final TextView revisionText = (TextView) v.findViewById(R.id.gun_main_revision);
        Resources res = getResources();
        revisionText.setText(res.getString(R.string.revision) + " " + commitId + " (" + timestamp + ")");
        final ImageView logo = (ImageView) v.findViewById(R.id.gun_logo);
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final AnimationSet animationSet = new AnimationSet(true);
                // The pivot is at 0.5 of the view's own width and height, so the logo turns about
                // its centre; one full turn takes 800 ms and slows toward the end.
                final Animation anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                anim.setDuration(800l);
                anim.setInterpolator(new DecelerateInterpolator());
                animationSet.addAnimation(anim);
                logo.startAnimation(animationSet);
            }
        });
        // This order sets the tab order: the about page is index 0 and the licence page index 1,
        // matching the titles array.
        List<View> pages = Arrays.asList(about, licence);

        String[] titles = new String[] { getString(R.string.about), getString(R.string.licence) };

        pager = (ViewPager) v.findViewById(R.id.gun_pager);
        // With two pages, a limit of 1 keeps the page not on screen attached, so switching tabs
        // does not rebuild the WebView.
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(new ViewListPagerAdapter(pages, titles));

        tabLayout = (TabLayout) v.findViewById(R.id.gun_sliding_tabs);
        // Tabs are created from the adapter's page titles and stay in step with swipes.
        tabLayout.setupWithViewPager(pager);

        return v;
    }
}

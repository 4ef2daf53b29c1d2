package us.JalteTo.FunnyVideo;

import android.widget.GridView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.JalteTo.FunnyVideo.gui.FunnyActivity;

/**
 * Starts the app in its host, Robolectric: the stand-in server runs, the manifest's launcher
 * FunnyActivity opens, and what it shows once the categories are in is printed. Not one of the
 * tests: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        TestServer.start();
        try {
            final FunnyActivity activity = Robolectric.buildActivity(FunnyActivity.class).setup().get();
            final GridView grid = (GridView) activity.findViewById(R.id.gun_grid_cat);
            TestServer.await(() -> grid.getAdapter() != null);
            System.out.println("FunnyActivity: " + activity.getSupportActionBar().getTitle());
            SliderLayout slider = (SliderLayout) activity.findViewById(R.id.slider);
            System.out.println("  slide: " + slider.getCurrentSlider().getDescription());
            for (int i = 0; i < grid.getAdapter().getCount(); i++)
                System.out.println("  grid: " + ((TextView) grid.getAdapter().getView(i, null, grid)).getText());
        } finally {
            TestServer.stop();
        }
    }
}

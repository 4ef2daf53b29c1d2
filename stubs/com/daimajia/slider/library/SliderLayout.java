// Stand-in for the image slider library's SliderLayout, under the names the app calls: it shows
// one slide at a time and, while cycling, the next one every duration.
package com.daimajia.slider.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.daimajia.slider.library.b.a_2;

import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends FrameLayout {

    /** Page transitions; this stand-in switches slides without one. */
    public enum Transformer {
        Default, Accordion, Background2Foreground, CubeIn, DepthPage, Fade, FlipHorizontal, Stack,
        Tablet, ZoomIn, ZoomOut
    }

    public enum PresetIndicators {
        Center_Bottom, Right_Bottom, Left_Bottom
    }

    private final List<a_2> slides = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Transformer transformer = Transformer.Default;
    private PresetIndicators indicator = PresetIndicators.Center_Bottom;
    private com.daimajia.slider.library.a.b_2 animation;
    private long duration = 4000;
    private int current;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show(current + 1);
            handler.postDelayed(this, duration);
        }
    };

    public SliderLayout(Context context) {
        super(context);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPresetTransformer(Transformer transformer) {
        this.transformer = transformer;
    }

    public void setPresetIndicator(PresetIndicators indicator) {
        this.indicator = indicator;
    }

    public void setCustomAnimation(com.daimajia.slider.library.a.b_2 animation) {
        this.animation = animation;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Starts cycling through the slides. */
    public void a() {
        b();
        handler.postDelayed(next, duration);
    }

    /** Stops cycling. */
    public void b() {
        handler.removeCallbacks(next);
    }

    /** Removes every slide. */
    public void c() {
        slides.clear();
        removeAllViews();
        current = 0;
    }

    /** Adds a slide; the first one shows at once. */
    public void a(a_2 slide) {
        slides.add(slide);
        if (slides.size() == 1)
            show(0);
    }

    private void show(int index) {
        if (slides.isEmpty())
            return;
        current = index % slides.size();
        removeAllViews();
        View view = slides.get(current).getView();
        addView(view);
        if (animation != null)
            animation.a(view);
    }
}

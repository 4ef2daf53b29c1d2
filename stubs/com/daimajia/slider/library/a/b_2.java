// Stand-in for the image slider library's description animation, under the name the app calls:
// fades a slide's view in as it shows.
package com.daimajia.slider.library.a;

import android.view.View;
import android.view.animation.AlphaAnimation;

public class b_2 {
    public void a(View slideView) {
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(400);
        slideView.startAnimation(fadeIn);
    }
}

// Stand-in for the image slider library's base slide, under the names the app calls: a slide with
// a description, an image address, a scale type, a click listener and a bundle of extras.
package com.daimajia.slider.library.b;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public abstract class a_2 {

    /** How the image fills the slide. */
    public enum c {
        Fit, CenterCrop, CenterInside, FitCenterCrop
    }

    /** Told when a slide is tapped. */
    public interface b_2 {
        void a(a_2 slider);
    }

    protected final Context context;
    private String description;
    private String imageUrl;
    private c scaleType = c.Fit;
    private b_2 listener;
    private Bundle bundle;

    protected a_2(Context context) {
        this.context = context;
    }

    /** Sets the description. */
    public a_2 a(String description) {
        this.description = description;
        return this;
    }

    /** Sets the image address. */
    public a_2 b(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public a_2 a(c scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public a_2 a(b_2 listener) {
        this.listener = listener;
        return this;
    }

    public a_2 a(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    /** The bundle of extras. */
    public Bundle g() {
        return bundle;
    }

    /** The description. */
    public String d() {
        return description;
    }

    /** The view that shows this slide. */
    public abstract View getView();

    protected void onTap() {
        if (listener != null)
            listener.a(this);
    }
}

// Stand-in for the image slider library's text slide, under the name the app calls: its
// description on a plain coloured panel (no image is fetched).
package com.daimajia.slider.library.b;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class b_2 extends a_2 {

    public b_2(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        TextView view = new TextView(context);
        view.setText(d());
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        view.setPadding(0, 0, 0, 24);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTap();
            }
        });
        return view;
    }
}

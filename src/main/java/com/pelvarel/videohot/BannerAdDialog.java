/*
 * Shows one banner AdView in a dialog and keeps at most one such dialog open through the static
 * instance. dismissDialog and onDismiss both clear that field, so no stale reference remains after
 * the close button, a back press or an opened ad.
 */
package com.pelvarel.videohot;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.pelvarel.videohot.more.R;

public class BannerAdDialog extends Dialog implements DialogInterface.OnDismissListener {

    private static BannerAdDialog instance;

    public static void dismissDialog() {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
    }

    public static void show(Activity activity, AdView view) {
        // Runs before the activity check, so an old dialog closes even when no new one is shown.
        dismissDialog();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        instance = new BannerAdDialog(activity);
        instance.attachAd(view);
        instance.show();
    }

    private ViewGroup adContainer;

    public BannerAdDialog(Context context) {
        super(context, R.style.baner_dialog_style);
        setContentView(R.layout.rect_banner_dialog);
        adContainer = (ViewGroup) findViewById(R.id.main_qick_ad);
        findViewById(R.id.close_banner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        setOnDismissListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clears the field only if it still points at this dialog, so dismissing an older dialog
        // leaves a newer one's reference intact.
        if (instance == dialog)
            instance = null;
    }

    public void attachAd(AdView view) {
        // An AdView can have only one parent, so it is detached from an earlier dialog's container
        // before being added here.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }
        adContainer.addView(view);
        // This replaces BannerAdLoader's listener, so that loader's load and failure callbacks no
        // longer fire for this view.
        view.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                BannerAdDialog.dismissDialog();
            }
        });
    }

}

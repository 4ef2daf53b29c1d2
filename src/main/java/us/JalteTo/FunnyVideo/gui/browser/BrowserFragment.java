/*
 * Abstract list screen: subclasses supply the title, the drawing and the clearing, and keep
 * swipeLayout and refreshPending for themselves.
 */
package us.JalteTo.FunnyVideo.gui.browser;

import android.support.v7.app.AppCompatActivity;

import us.JalteTo.FunnyVideo.gui.fragment.BasePlaybackFragment;
import us.JalteTo.FunnyVideo.widget.SwipeRefreshLayout;

/**
 * Base of the app's list screens; the shown one's title goes on the action bar.
 */
public abstract class BrowserFragment extends BasePlaybackFragment {
    protected SwipeRefreshLayout swipeLayout;
    protected boolean refreshPending;

    @Override
    public void onResume() {
        // Set on every resume, so returning to a screen restores its title; the host must be an
        // AppCompatActivity with an action bar.
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getTitle());
    }

    public void setReadyToDisplay(boolean ready) {
        // false does nothing; nothing already displayed is undone.
        if (ready)
            display();
    }

    protected abstract void display();

    protected abstract String getTitle();

    public abstract void clear();
}

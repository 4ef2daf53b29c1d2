/*
 * Hosts one fragment at a time in the placeholder: CategoryFragment at first, then history or
 * about screens pushed on the back stack from the options menu, while more apps opens its own
 * activity. It listens to the history preferences so that a shown HistoryListener refreshes
 * whenever the history is written. On each back stack change it clears the empty view unless the
 * shown fragment is a history screen. openCategory starts SecondaryActivity with the kind, title
 * and playlist id as extras.
 */
package us.JalteTo.FunnyVideo.gui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.pelvarel.videohot.more.ui.MoreAppsActivity;

import java.util.Random;

import us.JalteTo.FunnyVideo.R;
import us.JalteTo.FunnyVideo.gui.fragment.AboutFragment;
import us.JalteTo.FunnyVideo.gui.fragment.CategoryFragment;
import us.JalteTo.FunnyVideo.gui.fragment.HistoryFragment;
import us.JalteTo.FunnyVideo.listener.HistoryListener;
import us.JalteTo.FunnyVideo.util.AppUtils;

/**
 * The launcher: categories first; its menu reaches the history, the about page and more apps.
 */
public class FunnyActivity extends AudioPlayerContainerActivity implements
        SharedPreferences.OnSharedPreferenceChangeListener, FragmentManager.OnBackStackChangedListener {
    /**
     * Menu ids of the three items; onOptionsItemSelected switches on these.
     */
    private static final int MENU_HISTORY = 1;
    private static final int MENU_ABOUT = 2;
    private static final int MENU_MORE_APPS = 3;
    /**
     * One Random for the whole activity, handed out by getRandom.
     */
    private final Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fun_main);
        // Only on a fresh start; after recreation the fragment manager restores the shown fragment
        // itself, and adding again would stack a second CategoryFragment.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.gun_fragment_placeholder, new CategoryFragment()).commit();
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        // Registered here and unregistered in onDestroy, so each history write reaches
        // onSharedPreferenceChanged while the activity lives.
        AppUtils.historyPrefs(this).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate so the preferences stop calling a destroyed
        // activity.
        AppUtils.historyPrefs(this).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    public Random getRandom() {
        return random;
    }

    /**
     * SecondaryActivity reads the playlist id and title to build its PlaylistFragment; kind
     * travels as an extra beside them.
     */
    public void openCategory(String kind, String title, String playlistId) {
        startActivity(new Intent(this, SecondaryActivity.class)
                .putExtra(SecondaryActivity.EXTRA_KIND, kind)
                .putExtra(SecondaryActivity.EXTRA_TITLE, title)
                .putExtra(SecondaryActivity.EXTRA_PLAYLIST_ID, playlistId));
    }

    private Fragment getShownFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.gun_fragment_placeholder);
    }

    /** Hides the list of the shown fragment while it is empty. */
    public void updateListVisibility(boolean empty, int listId) {
        // Searches only inside the placeholder, so only the shown fragment's list is found; if
        // listId isn't there, nothing changes.
        View list = findViewById(R.id.gun_fragment_placeholder).findViewById(listId);
        if (list != null)
            list.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /** Shows the empty view in place of the list while it is empty, and takes it away after. */
    public void updateEmptyView(boolean empty, View emptyView, int listId) {
        // Clearing first keeps at most one view in the container however often this runs; with
        // empty false the container is just left bare, which is how onBackStackChanged can pass a
        // null view.
        ViewGroup container = (ViewGroup) findViewById(R.id.gun_empty_container);
        container.removeAllViews();
        if (empty)
            container.addView(emptyView);
    }

    @Override
    public void onBackStackChanged() {
        // Only a history screen manages the empty view, so after a push or pop to any other
        // fragment a leftover empty view is taken away.
        if (!(getShownFragment() instanceof HistoryListener))
            updateEmptyView(false, null, android.R.id.list);
    }

    /** The played history changed: the shown history screen redraws. */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Any key change in the history preferences counts; a fragment that isn't a
        // HistoryListener ignores it.
        Fragment shown = getShownFragment();
        if (shown instanceof HistoryListener)
            ((HistoryListener) shown).refreshList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_HISTORY, Menu.NONE, R.string.history);
        menu.add(Menu.NONE, MENU_ABOUT, Menu.NONE, R.string.about);
        menu.add(Menu.NONE, MENU_MORE_APPS, Menu.NONE, R.string.more_apps);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_HISTORY:
                // Pushed on the back stack, so Back returns to the previous fragment and fires
                // onBackStackChanged.
                showFragment(new HistoryFragment());
                return true;
            case MENU_ABOUT:
                showFragment(new AboutFragment());
                return true;
            case MENU_MORE_APPS:
                // More apps is its own activity, so the back stack is untouched.
                startActivity(new Intent(this, MoreAppsActivity.class));
                return true;
            default:
                // Any other id gets the superclass's default handling.
                return super.onOptionsItemSelected(item);
        }
    }

    private void showFragment(Fragment fragment) {
        // replace takes the current fragment out of the placeholder; addToBackStack lets Back undo
        // this transaction and bring it back.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.gun_fragment_placeholder, fragment).addToBackStack(null).commit();
    }
}

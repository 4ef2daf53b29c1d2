/*
 * Builds a YouTube client from string resources and shows the PlaylistFragment for the playlist id
 * and title in its launching intent, then asks AdManager to populate ads. The client isn't kept
 * across recreation, so a restored fragment gets a freshly built one through setYouTube.
 */
package us.JalteTo.FunnyVideo.gui;

import android.os.Bundle;

import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.youtube.YouTube;
import com.pelvarel.videohot.AdManager;

import java.util.Random;

import us.JalteTo.FunnyVideo.R;
import us.JalteTo.FunnyVideo.gui.fragment.PlaylistFragment;

/**
 * Shows the playlist of the category that FunnyActivity.openCategory names.
 */
public class SecondaryActivity extends PlaybackServiceActivity {
    public static final String EXTRA_KIND = "kind";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_PLAYLIST_ID = "playlist_id";
    private final Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fun_main);
        // No HTTP request initializer is set; the root URL and application name come from
        // resources.
        YouTube youTube = new YouTube.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), null)
                .setRootUrl(getString(R.string.youtube_root_url))
                .setApplicationName(getString(R.string.app_name))
                .build();
        // On a fresh start the fragment is created; after recreation the restored fragment already
        // sits in the placeholder and only needs the new client.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.gun_fragment_placeholder,
                    PlaylistFragment.newInstance(youTube, getIntent().getStringExtra(EXTRA_PLAYLIST_ID),
                            getIntent().getStringExtra(EXTRA_TITLE))).commit();
        } else {
            ((PlaylistFragment) getSupportFragmentManager().findFragmentById(R.id.gun_fragment_placeholder))
                    .setYouTube(youTube);
        }
        AdManager.getInstance().populateAds(this, true);
    }

    public Random getRandom() {
        return random;
    }
}

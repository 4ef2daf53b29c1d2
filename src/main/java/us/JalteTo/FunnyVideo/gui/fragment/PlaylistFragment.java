/*
 * Shows one YouTube playlist in a RecyclerView and loads it page by page with PlaylistLoadTask.
 * Each page is added to a Playlist object that holds the loaded videos and the next page token.
 * The fragment is retained, so after a configuration change the loaded playlist survives and
 * onViewCreated only binds a new adapter to it. Further pages are requested from the adapter's
 * onPlay callback, and pageLoading allows one such request at a time. A floating button plays a
 * random video from those already loaded.
 */
package us.JalteTo.FunnyVideo.gui.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Video;
import com.pelvarel.videohot.Logger;

import java.util.List;

import us.JalteTo.FunnyVideo.R;
import us.JalteTo.FunnyVideo.bean.Playlist;
import us.JalteTo.FunnyVideo.gui.SecondaryActivity;
import us.JalteTo.FunnyVideo.gui.adapter.PlaylistAdapter;
import us.JalteTo.FunnyVideo.gui.browser.BrowserFragment;
import us.JalteTo.FunnyVideo.task.PlaylistLoadTask;
import us.JalteTo.FunnyVideo.util.AppUtils;

public class PlaylistFragment extends BrowserFragment {

    private Playlist playlist;
    private String playlistId;
    private String title = "";
    private SecondaryActivity activity;
    private RecyclerView recyclerView;
    /**
     * Set through setYouTube, by newInstance and by the activity that gets the fragment back after
     * the system recreates it: unlike the playlist id, it can't be kept in the arguments.
     */
    private YouTube youTube;
    /**
     * True from the start of an onPlay page request until its result arrives; the first page load
     * does not set it.
     */
    private boolean pageLoading;
    private PlaylistAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    @Override
    protected void display() {
        Logger.infoTagged("FunnyVideo/CagegoryFragment", "display");
    }

    @Override
    protected String getTitle() {
        // Falls back to the generic video clips title when the title argument is null or empty.
        return TextUtils.isEmpty(title) ? getString(R.string.video_clips) : title;
    }

    @Override
    public void clear() {

    }
    public void setYouTube(YouTube youTube) {
        this.youTube = youTube;
    }

    public static PlaylistFragment newInstance(YouTube youTube, String playlistId, String title) {
        PlaylistFragment playlistFragment = new PlaylistFragment();
        Bundle arguments = new Bundle();
        // The id and title go in the arguments so that onCreate can read them back.
        arguments.putString("YOUTUBE_PLAYLIST_ID", playlistId);
        arguments.putString("YOUTUBE_PLAYLIST_TITLE", title);
        playlistFragment.setArguments(arguments);
        playlistFragment.setYouTube(youTube);
        return playlistFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.infoTagged("FunnyVideo/CagegoryFragment", "onCreate");
        // Keeps this instance, and with it playlist and pageLoading, across configuration changes.
        setRetainInstance(true);
        if (getArguments() != null) {
            playlistId = getArguments().getString("YOUTUBE_PLAYLIST_ID");
            title = getArguments().getString("YOUTUBE_PLAYLIST_TITLE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Retained, so each new activity after a configuration change is taken here.
        activity = (SecondaryActivity) getActivity();
        View v = inflater.inflate(R.layout.fun_plist_fragment, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.gun_youtube_recycler_view);
        // Inserting items does not change the RecyclerView's own size, so it need not measure
        // itself again on each insert.
        recyclerView.setHasFixedSize(true);

        Resources resources = getResources();
        // Tablets get a vertical staggered grid with the column count from resources; other
        // devices get a single-column list.
        if (resources.getBoolean(R.bool.isTablet)) {
            layoutManager = new StaggeredGridLayoutManager(
                    resources.getInteger(R.integer.columns),
                    StaggeredGridLayoutManager.VERTICAL
            );
        } else {
            layoutManager = new LinearLayoutManager(getActivity());

        }
        recyclerView.setLayoutManager(layoutManager);

        FloatingActionButton fab = (FloatingActionButton) v.findViewById(R.id.gun_fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pick comes only from pages loaded so far. With no videos the button does
                // nothing, which also avoids nextInt(0).
                if (!playlist.isEmpty()) {
                    Video video = playlist.get(activity.getRandom().nextInt(playlist.size()) );
                    AppUtils.playVideo(activity, video.getId());
                }

            }
        });
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.infoTagged("FunnyVideo/CagegoryFragment", "onViewCreated");
        // A retained playlist is reused without a new request; only a fresh fragment starts the
        // first load.
        if (playlist != null)
            setupAdapter(playlist);
        else {
            playlist = new Playlist(playlistId);
            setupAdapter(playlist);
            new PlaylistLoadTask(youTube) {
                @Override
                public void onPostExecute(Object obj) {
                    onResult((Pair<String, List<Video>>) obj);
                }

                public void onResult(Pair<String, List<Video>> result) {
                    appendPage(playlist, result);
                }
            }.execute(playlist.playlistId, playlist.getNextPageToken());
        }
    }

    private void setupAdapter(final Playlist playlist) {
        adapter = new PlaylistAdapter(activity, playlist, new ItemPlayListener() {
            @Override
            public void onPlay(final int position, final String type) {
                // Each onPlay call requests the page after the stored token, unless that page is
                // still loading. Past the last page there is no token, and a request without one
                // would fetch the first page again.
                if (pageLoading || playlist.getNextPageToken() == null)
                    return;
                pageLoading = true;
                new PlaylistLoadTask(youTube) {
                    @Override
                    public void onPostExecute(Object obj) {
                        onResult((Pair<String, List<Video>>) obj);
                    }

                    public void onResult(Pair<String, List<Video>> result) {
                        pageLoading = false;
                        appendPage(playlist, result);
                    }
                }.execute(playlist.playlistId, playlist.getNextPageToken());
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * A null result leaves the playlist and its token unchanged, so the same page can be requested
     * again.
     */
    private void appendPage(Playlist playlist, Pair<String, List<Video>> result) {
        if (result != null) {
            // Worked example: with 20 videos loaded and a page of 20 arriving, positions 20 to 39
            // are reported as inserted.
            int preSize = playlist.size();
            // The stored token is what moves paging forward; the next onPlay request sends it.
            playlist.setNextPageToken(result.first);
            playlist.addAll(result.second);
            adapter.notifyItemRangeInserted(preSize, result.second.size());
        }
    }

    /**
     * Implemented in setupAdapter, where only the fact of the call matters; both the position and
     * the type are ignored.
     */
    public interface ItemPlayListener {
        void onPlay(int position, String type);
    }
}

package us.JalteTo.FunnyVideo.task;

import android.os.AsyncTask;
import android.util.Pair;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemListResponse;
import com.google.api.services.youtube.model.Video;
import com.pelvarel.videohot.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads one page of a YouTube playlist off the main thread. Executed with the playlist id and the
 * page token (null for the first page); the result is Pair(next page token, videos), or null when
 * the call fails.
 */
public class PlaylistLoadTask extends AsyncTask<String, Void, Object> {
    private static final long PAGE_SIZE = 10;
    private final YouTube youTube;

    public PlaylistLoadTask(YouTube youTube) {
        this.youTube = youTube;
    }

    @Override
    protected Object doInBackground(String... params) {
        try {
            PlaylistItemListResponse page = youTube.playlistItems()
                    .list(Collections.singletonList("contentDetails"))
                    .setPlaylistId(params[0])
                    .setPageToken(params[1])
                    .setMaxResults(PAGE_SIZE)
                    .execute();
            List<String> ids = new ArrayList<>();
            for (PlaylistItem item : page.getItems())
                ids.add(item.getContentDetails().getVideoId());
            List<Video> videos = new ArrayList<>();
            if (!ids.isEmpty())
                videos.addAll(youTube.videos().list(Collections.singletonList("snippet")).setId(ids)
                        .execute().getItems());
            return new Pair<>(page.getNextPageToken(), videos);
        } catch (IOException e) {
            Logger.debug("PlaylistLoadTask: " + e.getMessage());
            return null;
        }
    }
}

package us.JalteTo.FunnyVideo.bean;

import com.google.api.services.youtube.model.Video;

import java.util.ArrayList;

/**
 * The loaded videos of a YouTube playlist and the token of its next page.
 */
public class Playlist extends ArrayList<Video> {
    public final String playlistId;
    private String nextPageToken;

    public Playlist(String playlistId) {
        this.playlistId = playlistId;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }
}

/*
 * Base activity that binds FunnyPlaybackService for as long as it is started, through a
 * ServiceHolder created with it.
 */
package us.JalteTo.FunnyVideo.gui;

import android.support.v7.app.AppCompatActivity;

public class AudioPlayerContainerActivity extends AppCompatActivity {
    private final PlaybackServiceActivity.ServiceHolder playbackHolder =
            new PlaybackServiceActivity.ServiceHolder(this);

    public PlaybackServiceActivity.ServiceHolder getPlaybackHolder() {
        return playbackHolder;
    }
}

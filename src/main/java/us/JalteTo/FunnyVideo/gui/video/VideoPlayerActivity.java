/*
 * Activity that keeps FunnyPlaybackService bound while started, through a ServiceHolder; listeners
 * register on the holder returned by getVideoServiceHolder.
 */
package us.JalteTo.FunnyVideo.gui.video;

import android.support.v7.app.AppCompatActivity;

import us.JalteTo.FunnyVideo.gui.PlaybackServiceActivity;

public class VideoPlayerActivity extends AppCompatActivity {
    private final PlaybackServiceActivity.ServiceHolder videoServiceHolder =
            new PlaybackServiceActivity.ServiceHolder(this);

    public PlaybackServiceActivity.ServiceHolder getVideoServiceHolder() {
        return videoServiceHolder;
    }
}

package us.JalteTo.FunnyVideo;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import us.JalteTo.FunnyVideo.util.AppUtils;

/**
 * The bound service that plays entries of the played history.
 */
public class FunnyPlaybackService extends Service {

    public interface Callbacks {
        interface PlaybackListener {
            void onConnected(FunnyPlaybackService service);

            void onDisconnected();
        }
    }

    public class LocalBinder extends Binder {
        public FunnyPlaybackService getService() {
            return FunnyPlaybackService.this;
        }
    }

    private final IBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Plays the history entry at that position, the way AppUtils.playVideo does. */
    public void playIndex(int position) {
        AppUtils.playVideo(this, AppUtils.getHistory(this).get(position));
    }
}

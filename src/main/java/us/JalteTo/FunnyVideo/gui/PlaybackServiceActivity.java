/*
 * Base activity that owns a ServiceHolder. The holder, which other activities also create on their
 * own, ties binding of FunnyPlaybackService to its activity's lifecycle: it binds on start and
 * unbinds on stop. Listeners registered with addCallback learn through onConnected and
 * onDisconnected when the service comes and goes. The holder keeps the current service so that it
 * can be handed to listeners added late.
 */
package us.JalteTo.FunnyVideo.gui;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import us.JalteTo.FunnyVideo.FunnyPlaybackService;

public class PlaybackServiceActivity extends AppCompatActivity {
    private final ServiceHolder serviceHolder = new ServiceHolder(this);

    public ServiceHolder getServiceHolder() {
        return serviceHolder;
    }

    /**
     * Binds FunnyPlaybackService while its activity is started and hands the service to every
     * listener added: at once when already connected, else when the connection comes.
     */
    public static class ServiceHolder implements ServiceConnection, LifecycleObserver {
        private final AppCompatActivity activity;
        private final List<FunnyPlaybackService.Callbacks.PlaybackListener> callbacks = new ArrayList<>();
        /**
         * Non-null only between onServiceConnected and the next disconnect or unbind.
         */
        private FunnyPlaybackService service;
        /**
         * True while a bindService call succeeded and no unbind has followed; it keeps bind and
         * unbind from running twice.
         */
        private boolean bound;

        public ServiceHolder(AppCompatActivity activity) {
            this.activity = activity;
            // From here on, the lifecycle calls bind on each start and unbind on each stop.
            activity.getLifecycle().addObserver(this);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void bind() {
            // bindService returns false when the service can't be bound; bound then stays false
            // and the next start tries again.
            if (!bound)
                bound = activity.bindService(new Intent(activity, FunnyPlaybackService.class), this,
                        Context.BIND_AUTO_CREATE);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void unbind() {
            if (bound) {
                bound = false;
                activity.unbindService(this);
                // unbindService brings no onServiceDisconnected callback, so the holder calls it
                // itself to clear service and tell the listeners.
                onServiceDisconnected(null);
            }
        }

        public void addCallback(FunnyPlaybackService.Callbacks.PlaybackListener listener) {
            // A listener added twice is kept once, so it isn't notified twice.
            if (!callbacks.contains(listener))
                callbacks.add(listener);
            // A listener added after the connection gets onConnected at once; one added earlier
            // waits for onServiceConnected.
            if (service != null)
                listener.onConnected(service);
        }

        public void removeCallback(FunnyPlaybackService.Callbacks.PlaybackListener listener) {
            callbacks.remove(listener);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The cast holds because FunnyPlaybackService runs in this process and its onBind
            // returns a LocalBinder.
            service = ((FunnyPlaybackService.LocalBinder) binder).getService();
            // Iterating a copy lets a listener add or remove callbacks inside onConnected without
            // a ConcurrentModificationException.
            for (FunnyPlaybackService.Callbacks.PlaybackListener listener : new ArrayList<>(callbacks))
                listener.onConnected(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Reached from unbind with a null name, and from the system when the service's process
            // dies.
            service = null;
            for (FunnyPlaybackService.Callbacks.PlaybackListener listener : new ArrayList<>(callbacks))
                listener.onDisconnected();
        }
    }
}

/*
 * Gives fragments access to the playback service. While the fragment is started, it is registered
 * as a listener with its host activity's service holder. The holder's connect and disconnect
 * callbacks then set and clear the protected playbackService field. Registration is added in
 * onStart and removed in onStop, so subclasses must check the field for null before use.
 */
package us.JalteTo.FunnyVideo.gui.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;

import us.JalteTo.FunnyVideo.FunnyPlaybackService;
import us.JalteTo.FunnyVideo.gui.AudioPlayerContainerActivity;
import us.JalteTo.FunnyVideo.gui.PlaybackServiceActivity;
import us.JalteTo.FunnyVideo.gui.video.VideoPlayerActivity;

public abstract class BasePlaybackFragment extends Fragment implements
        FunnyPlaybackService.Callbacks.PlaybackListener {



    /**
     * Null until onConnected and again after onDisconnected.
     */
    protected FunnyPlaybackService playbackService;


    /**
     * Tests the activity types in this order, and the first match wins. A null activity or any
     * other type yields null, which the register and unregister helpers treat as nothing to do.
     */
    private static PlaybackServiceActivity.ServiceHolder getPlaybackHolder(Activity activity) {
        PlaybackServiceActivity.ServiceHolder holder = null;
        if (activity != null) {
            if (activity instanceof AudioPlayerContainerActivity)
                holder = ((AudioPlayerContainerActivity) activity).getPlaybackHolder();
            else if (activity instanceof PlaybackServiceActivity)
                holder = ((PlaybackServiceActivity) activity).getServiceHolder();
            else if (activity instanceof VideoPlayerActivity)
                holder = ((VideoPlayerActivity) activity).getVideoServiceHolder();
        }
        return holder;
    }

    private static void registerPlayback(Activity activity, FunnyPlaybackService.Callbacks.PlaybackListener playbackListener) {
        final PlaybackServiceActivity.ServiceHolder holder = getPlaybackHolder(activity);
        if (holder != null)
            holder.addCallback(playbackListener);
    }

    private static void unregisterPlayback(Activity activity, FunnyPlaybackService.Callbacks.PlaybackListener playbackListener) {
        final PlaybackServiceActivity.ServiceHolder holder = getPlaybackHolder(activity);
        if (holder != null)
            holder.removeCallback(playbackListener);
    }

    /**
     * Uses the fragment's current activity, so a fragment that is not attached resolves to null
     * and nothing is registered.
     */
    public static void registerPlayback(Fragment fragment, FunnyPlaybackService.Callbacks.PlaybackListener playbackListener) {
        registerPlayback(fragment.getActivity(), playbackListener);
    }

    public static void unregisterPlayback(Fragment fragment, FunnyPlaybackService.Callbacks.PlaybackListener playbackListener) {
        unregisterPlayback(fragment.getActivity(), playbackListener);
    }


    @Override
    public void onStart() {
        super.onStart();
        registerPlayback(this, this);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterPlayback(this, this);
    }

  /*
   * Playback listener interface
   */

    @Override
    public void onConnected(FunnyPlaybackService service) {
        playbackService = service;
    }

    @Override
    public void onDisconnected() {
        playbackService = null;
    }

}

/*
 * RecyclerView adapter over a Playlist it shares with its owner; each row is a simple_list_item_1
 * text view with the video's snippet title. A click plays the video through AppUtils.playVideo,
 * which also records it in the history, and then reports the row's current position and the
 * video's kind to the ItemPlayListener.
 */
package us.JalteTo.FunnyVideo.gui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.api.services.youtube.model.Video;

import us.JalteTo.FunnyVideo.bean.Playlist;
import us.JalteTo.FunnyVideo.gui.SecondaryActivity;
import us.JalteTo.FunnyVideo.gui.fragment.PlaylistFragment;
import us.JalteTo.FunnyVideo.util.AppUtils;

/**
 * A row per loaded video with its title; a tap plays it and tells the listener.
 */
public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.ViewHolder> {
    private final SecondaryActivity activity;
    private final Playlist playlist;
    /**
     * Told of each played row, after playVideo has been called.
     */
    private final PlaylistFragment.ItemPlayListener listener;

    public PlaylistAdapter(SecondaryActivity activity, Playlist playlist, PlaylistFragment.ItemPlayListener listener) {
        this.activity = activity;
        this.playlist = playlist;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same single-TextView layout, which ViewHolder relies on.
        return new ViewHolder(LayoutInflater.from(activity)
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Video video = playlist.get(position);
        // Needs the videos loaded with the snippet part; without it, getSnippet is null.
        holder.title.setText(video.getSnippet().getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.playVideo(activity, video.getId());
                // getAdapterPosition gives the position at click time, which differs from the
                // bound one if items moved, and is NO_POSITION (-1) while a layout update is
                // pending.
                listener.onPlay(holder.getAdapterPosition(), video.getKind());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the videos loaded into the playlist so far.
        return playlist.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View view) {
            super(view);
            // Valid only because the row layout's root is itself a TextView.
            title = (TextView) view;
        }
    }
}

/*
 * Adapter whose rows are the saved video ids as text. It rereads AppUtils.getHistory on
 * construction and on every notifyDataSetChanged, so history written elsewhere appears once it is
 * notified. remove writes the shortened list back before refreshing.
 */
package us.JalteTo.FunnyVideo.gui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import us.JalteTo.FunnyVideo.util.AppUtils;

/**
 * The played history, newest first; reread from the saved history on every data change.
 */
public class HistoryAdapter extends BaseAdapter {
    private final Activity activity;
    private List<String> videoIds;

    public HistoryAdapter(Activity activity) {
        this.activity = activity;
        videoIds = AppUtils.getHistory(activity);
    }

    @Override
    public void notifyDataSetChanged() {
        // Reloading before the superclass call means views drawn after a notify see the stored
        // history, not the adapter's old copy.
        videoIds = AppUtils.getHistory(activity);
        super.notifyDataSetChanged();
    }

    /** Removes the entry at that position from the history for good. */
    public void remove(int position) {
        // Removes by index; a position outside 0 to size-1 throws IndexOutOfBoundsException.
        videoIds.remove(position);
        // The commit also fires the history preference listeners, such as FunnyActivity's, which
        // ask a shown HistoryListener to refresh.
        AppUtils.saveHistory(activity, videoIds);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return videoIds.size();
    }

    @Override
    public String getItem(int position) {
        return videoIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView : activity.getLayoutInflater()
                .inflate(android.R.layout.simple_list_item_1, parent, false));
        // Shows the raw video id; no title is looked up.
        view.setText(getItem(position));
        return view;
    }
}

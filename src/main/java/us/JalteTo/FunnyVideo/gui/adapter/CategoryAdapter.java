/*
 * Adapter over the category list it is given, kept by reference, so changes to that list show only
 * after notifyDataSetChanged. Each cell is a simple_list_item_1 text view showing the title. Its
 * click calls FunnyActivity.openCategory with the fixed kind hot_video_clips, the title, and the
 * category id as the playlist id.
 */
package us.JalteTo.FunnyVideo.gui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import us.JalteTo.FunnyVideo.bean.CategoryBean;
import us.JalteTo.FunnyVideo.gui.FunnyActivity;

/**
 * A grid cell per category with its title; a tap opens that category.
 */
public class CategoryAdapter extends BaseAdapter {
    private final FunnyActivity activity;
    private final ArrayList<CategoryBean> categories;

    public CategoryAdapter(FunnyActivity activity, ArrayList<CategoryBean> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CategoryBean getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids aren't stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is; it must be the TextView this layout inflates.
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(activity)
                .inflate(android.R.layout.simple_list_item_1, parent, false));
        final CategoryBean category = getItem(position);
        view.setText(category.getCatTitle());
        // A new listener is set on every bind, so a recycled cell opens the category it now shows,
        // not its old one.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openCategory("hot_video_clips", category.getCatTitle(), category.getCatId());
            }
        });
        return view;
    }
}

/*
 * Fills its list from the shared AdBeanStore.adBeans. The list is built in onAdsLoaded, which it
 * calls itself when entries are already stored, and which the AdUi interface lets others call
 * later.
 */
package com.pelvarel.videohot.more.ui;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pelvarel.videohot.AdUtils;
import com.pelvarel.videohot.more.bean.AdBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the ad server's apps that aren't installed, by package name; a tap opens one.
 */
public class MoreAppsActivity extends ListActivity implements AdUi {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdUtils.fetchAdBeans(this, false);
        // Entries left from an earlier fetch are shown at once, without waiting.
        if (!AdBeanStore.adBeans.isEmpty())
            onAdsLoaded();
    }

    @Override
    public void onAdsLoaded() {
        List<String> names = new ArrayList<>();
        for (AdBean bean : AdBeanStore.adBeans)
            names.add(bean.getPackage_name());
        // Row positions equal adBeans indexes, which onListItemClick depends on.
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Opens the tapped app by its package name through AdUtils.
        AdUtils.openViewUrlWithPrefix(this, AdBeanStore.adBeans.get(position).getPackage_name());
    }
}

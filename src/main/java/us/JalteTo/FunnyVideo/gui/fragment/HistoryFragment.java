/*
 * Lists history items from a HistoryAdapter, and plays or deletes them on tap or through a context
 * menu. Playback goes through the inherited playbackService field, so taps do nothing while it is
 * null. Pull-to-refresh, display and refreshList all refresh the adapter and ask the host
 * FunnyActivity to show either the list or an empty view. The swipe gesture is enabled only while
 * the first row is visible, so a pull further down the list scrolls it instead.
 */
package us.JalteTo.FunnyVideo.gui.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import org.videolan.libvlc.util.AndroidUtil;

import us.JalteTo.FunnyVideo.R;
import us.JalteTo.FunnyVideo.gui.FunnyActivity;
import us.JalteTo.FunnyVideo.gui.adapter.HistoryAdapter;
import us.JalteTo.FunnyVideo.gui.browser.BrowserFragment;
import us.JalteTo.FunnyVideo.listener.HistoryListener;

public class HistoryFragment extends BrowserFragment implements SwipeRefreshLayout.OnRefreshListener,
        ListView.OnItemClickListener, HistoryListener {
    private ListView listView;
    private HistoryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate rather than onCreateView, so it outlives view recreation and is
        // ready before the list is bound.
        adapter = new HistoryAdapter(getActivity());
    }

    private void updateEmptyState(boolean empty) {
        // Each call inflates a new copy of the list layout and hands it to the activity as the
        // empty view.
        View emptyView = View.inflate(getActivity(), R.layout.fun_history_list, null);
        FunnyActivity activity = (FunnyActivity) getActivity();
        activity.updateListVisibility(empty, android.R.id.list);
        activity.updateEmptyView(empty, emptyView, android.R.id.list);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fun_history_list, container, false);
        listView = (ListView) v.findViewById(android.R.id.list);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        // Focus navigation for D-pad or keyboard: up moves to the search menu item, while left,
        // right and forward stay on the list.
        listView.setNextFocusUpId(R.id.gun_ml_menu_search);
        listView.setNextFocusLeftId(android.R.id.list);
        listView.setNextFocusRightId(android.R.id.list);
        // setNextFocusForwardId exists only from API 11, hence this check and the TargetApi
        // annotation.
        if (AndroidUtil.isHoneycombOrLater()) {
            listView.setNextFocusForwardId(android.R.id.list);
        }
        updateEmptyState (adapter.getCount() == 0);
        listView.requestFocus();
        registerForContextMenu(listView);

       swipeLayout = (us.JalteTo.FunnyVideo.widget.SwipeRefreshLayout) v.findViewById(R.id.gun_swipeLayout);
        swipeLayout.setColorSchemeResources(R.color.deep_orange700);
        swipeLayout.setOnRefreshListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // firstVisibleItem is 0 whenever the first row is at least partly shown; only then
                // may the swipe layout take the pull.
                swipeLayout.setEnabled(firstVisibleItem == 0);

            }

        });




        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateEmptyState(adapter.isEmpty());
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        getActivity().getMenuInflater().inflate(R.menu.funq_history_view, menu);
    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        playItem(position);
    }

    private void playItem(int position) {
        // Ignored while no service is connected.
        if (this.playbackService != null)
            playbackService.playIndex(position);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Context menu selections are offered to each fragment in turn; a fragment not visible to
        // the user passes the item on unhandled.
        if (!getUserVisibleHint())
            return super.onContextItemSelected(item);
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        if (info == null)
            return super.onContextItemSelected(item);

        switch (item.getItemId()) {
            case R.id.gun_history_view_play:
                playItem(info.position);
                return true;
            case R.id.gun_history_view_delete:
                // Deletes the row that was long-pressed.
                adapter.remove(info.position);
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    @Override
    public void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            updateEmptyState(adapter.getCount() == 0);
        } else
            updateEmptyState(true);
        // The spinner is stopped on every path, so a pull always ends, even when there is no
        // adapter.
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        refreshList();

    }

    @Override
    public void setReadyToDisplay(boolean haveMedia) {
        // Trace: with refreshPending false, a true call runs display, which sets refreshPending to
        // true. A second true call only keeps it true, and a false call clears it, so the next
        // true call displays again.
        if (haveMedia && !refreshPending)
            display();
        else
            refreshPending = haveMedia;
    }

    @Override
    public void display() {
        refreshPending = true;
        refreshList();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.history);
    }

    @Override
    public void clear() {

    }


}

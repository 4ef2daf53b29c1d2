/*
 * Pager adapter over views built beforehand. instantiateItem attaches the page's own view and
 * returns it as the key, so isViewFromObject matches by identity. destroyItem detaches the view
 * but leaves it in the list for reuse.
 */
package us.JalteTo.FunnyVideo.gui.audio;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages a fixed list of views, each with its title. A view that already stands in the pager is
 * used where it is.
 */
public class ViewListPagerAdapter extends PagerAdapter {
    private final List<View> pages;
    private final String[] titles;

    public ViewListPagerAdapter(List<View> pages, String[] titles) {
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        // A page still attached to another parent is moved here, since a view can have only one
        // parent and addView would throw otherwise.
        if (page.getParent() != container) {
            if (page.getParent() != null) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches; the view stays in pages and is attached again by the next
        // instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs an entry for each page, or this throws.
        return titles[position];
    }
}

/*
 * Supplies ViewPager pages from a list. instantiateItem builds each page through createPageView,
 * adds it to the container and returns the view itself as the page key. isViewFromObject then
 * matches pages by identity, and destroyItem removes that same view. A null list gives zero pages.
 */
package de.rensavo.hsv.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public abstract class ArrayPagerAdapter<T> extends PagerAdapter {

    private final Context context;
    private List<T> items;

    public ArrayPagerAdapter(final Context context, final List<T> items) {
        this.items = items;
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object view) {
        container.removeView((View) view);
    }

    @Override
    public int getCount() {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final T item = items.get(position);

        final View pageView = createPageView(item, position);
        container.addView(pageView);
        return pageView;
    }

    protected abstract View createPageView(T item, int position);

    @Override
    public boolean isViewFromObject(final View view, final Object o) {
        return (view == o);
    }
}

/*
 * Turns scroll events from a ListView or a RecyclerView into up and down callbacks on an optional
 * listener, and switches an optional pull-to-refresh layout on or off. On the RecyclerView path, a
 * drag start turns refresh off and sets the touchScrolling flag. The next pixel delta from
 * onScrolled is then compared with a threshold, and the flag is cleared. When the list goes idle,
 * refresh is turned back on. On the ListView path, the stored scroll state decides whether a
 * change in the first visible item index is reported. Idle turns refresh on only when the list
 * sits at its very top.
 */
package de.rallalor.core.common;

import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import de.elasticbrains.core.pull_to_refresh.PullToRefreshLayout;
import de.rallalor.core.utils.DeviceUtils;

import timber.log.Timber;

public class FragmentItemOnScroll extends RecyclerView.OnScrollListener implements AbsListView.OnScrollListener {

    enum ScrollStatus {SCROLL_STOPPED, SCROLL_DOWN, SCROLL_UP}

    @Nullable
    private OnFragmentScrolledListener listener;
    @Nullable
    private PullToRefreshLayout refreshLayout;

    /**
     * Index of the first visible ListView item at the last onScroll call. The ListView path
     * compares against it and tests it for 0 when the list goes idle.
     */
    private int lastScrollPosition = 0;
    /**
     * Latest ListView scroll state. It starts at -1, which matches no state constant, so onScroll
     * reports no direction until a state change arrives.
     */
    private int scrollState = -1;
    /**
     * Set when a RecyclerView drag starts and cleared by the first onScrolled handled while a
     * listener exists, so a drag gives at most one callback.
     */
    private boolean touchScrolling;

    private final int scrollThreshold;

    public FragmentItemOnScroll(@Nullable OnFragmentScrolledListener listener,
                                @Nullable PullToRefreshLayout pullToRefreshLayout) {
        ScrollStatus status = ScrollStatus.SCROLL_STOPPED;
        this.listener = listener;
        this.refreshLayout = pullToRefreshLayout;
        this.scrollThreshold = computeScrollThreshold(listener);
    }

    /**
     * Minimum dy in pixels for the RecyclerView path: 25 on tablets, otherwise 15. It is also 15
     * with no listener, because then no Context is available.
     */
    private static int computeScrollThreshold(@Nullable OnFragmentScrolledListener listener) {
        if (listener == null) {
            return 15;
        }
        return (DeviceUtils.isTablet(listener.getContext()))
                ? 25
                : 15;
    }

    /**
     * Both threshold checks are strict: with a threshold of 15, dy -16 counts as up but -15 does
     * not.
     */
    private boolean isBeyondUpThreshold(int dy) {
        return dy < (-scrollThreshold);
    }

    private boolean isBeyondDownThreshold(int dy) {
        return dy > scrollThreshold;
    }

    /**
     * An empty list counts as at the top. Otherwise the first child must sit flush with the top
     * edge, so a row scrolled to top -30 does not count.
     */
    private boolean isListViewAtTop(AbsListView view) {
        if (view.getChildCount() == 0)
            return true;

        if (view.getChildAt(0).getTop() == 0)
            return true;

        return false;
    }

    private void setRefreshEnabled(boolean enabled) {
        if (refreshLayout != null)
            refreshLayout.setEnabled(enabled);
    }

    /**
     * Only the first onScrolled after a drag start is judged. With a threshold of 15, dy 20 calls
     * onScrolledDown and dy -20 calls onScrolledUp. dy 10 calls nothing but still clears the flag,
     * so later deltas of the same drag are ignored. With no listener the flag stays set.
     */
    public void handleVerticalScroll(int dy) {
        if (!touchScrolling)
            return;

        if (listener != null) {

            if (isBeyondDownThreshold(dy)) {
                listener.onScrolledDown();
                ScrollStatus status = ScrollStatus.SCROLL_UP;
            } else if (isBeyondUpThreshold(dy)) {
                listener.onScrolledUp();
                ScrollStatus status = ScrollStatus.SCROLL_DOWN;
            }

            touchScrolling = false;
        }
    }

    /***** ListView *****/
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            if (listener != null) {

                // Direction comes from the index of the first visible item, not from pixels.
                // Moving from item 3 to item 4 reports down; scrolling within one item reports
                // nothing.
                if (firstVisibleItem > lastScrollPosition) {
                    listener.onScrolledDown();
                    Timber.d("ListView scrolled down");
                } else if (firstVisibleItem < lastScrollPosition) {
                    listener.onScrolledUp();
                    Timber.d("ListView scrolled up");
                }

            }
        }

        // Updated on every call, even when no touch scroll is in progress, so each comparison uses
        // the previous event.
        lastScrollPosition = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;

        if (scrollState == SCROLL_STATE_IDLE) {

            // Enable refresh if scrolled to top
            if (lastScrollPosition == 0 && isListViewAtTop(view)) {
                setRefreshEnabled(true);
                Timber.d("ListView SwipeRefresh Active");
            } else {
                setRefreshEnabled(false);
                Timber.d("ListView SwipeRefresh NOT Active");
            }

        }
    }

    /***** ListView *****/

    /***** RecyclerView *****/
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        handleVerticalScroll(dy);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // SETTLING has no case, so during a fling refresh stays off until IDLE.
        switch (newState) {

            case RecyclerView.SCROLL_STATE_IDLE: {
                Timber.d("RecyclerView: SCROLL_STATE_IDLE");
                ScrollStatus status = ScrollStatus.SCROLL_STOPPED;
                // Unlike the ListView path, idle turns refresh on without checking the list
                // position.
                setRefreshEnabled(true);
                break;
            }

            case RecyclerView.SCROLL_STATE_DRAGGING: {
                Timber.d("RecyclerView: SCROLL_STATE_TOUCH_SCROLL");
                setRefreshEnabled(false);
                // Arms handleVerticalScroll for the next onScrolled. Settling or programmatic
                // scrolls on their own never set this flag.
                touchScrolling = true;
                break;
            }
        }
    }
    /***** RecyclerView *****/

}

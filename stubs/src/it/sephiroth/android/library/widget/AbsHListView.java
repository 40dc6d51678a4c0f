// Stand-in for HListView's (it.sephiroth) AbsHListView: lays adapter items out side by side, keeps views only for the
// visible ones (recycling the others through the adapter's convertView), scrolls by drag, fling and smoothScrollBy,
// reports scrolling to its OnScrollListener and taps to its OnItemClickListener.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ListAdapter;
import android.widget.OverScroller;

import java.util.ArrayDeque;

/**
 * Lays adapter items out in a row, builds views only for the visible ones and recycles the rest by
 * view type, and scrolls by drag, fling or smoothScrollBy. Unlike the library's AbsHListView, it
 * draws no selector, keeps no selected item, has no keyboard or trackball handling and reports no
 * long presses.
 */
public abstract class AbsHListView extends AdapterView<ListAdapter> {

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;
        int SCROLL_STATE_FLING = 2;

        void onScrollStateChanged(AbsHListView view, int scrollState);

        void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    private final SparseArray<ArrayDeque<View>> scrap = new SparseArray<>();
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private OverScroller scroller;
    private VelocityTracker velocityTracker;
    private ListAdapter adapter;
    private OnScrollListener onScrollListener;
    private boolean dataChanged;
    /** Adapter position of the first child and the left edge of that child. */
    private int firstPosition;
    private int firstLeft;
    /** Where the next fill starts, when pending; otherwise it keeps the current place. */
    private boolean pending;
    private int pendingPosition;
    private int pendingLeft;
    /** Height the items are measured against; 0 while the list still takes its height from them. */
    private int itemHeight;
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    private boolean dragging;
    private float downX;
    private float lastX;
    private int lastScrollerX;

    public AbsHListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        scroller = new OverScroller(context);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        dataChanged = true;
        showFrom(0, 0);
    }

    public abstract void setSelection(int position);

    /** This list draws no selector. */
    public void setSelector(int resID) {
    }

    /**
     * Only stores the listener, whereas the library, like Android's AbsListView, also calls
     * onScroll at once with the current positions.
     */
    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    public int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    public int getFirstVisiblePosition() {
        return firstPosition;
    }

    public int getLastVisiblePosition() {
        return firstPosition + getChildCount() - 1;
    }

    /** Scrolls the items distance pixels to the left (right when negative) in duration milliseconds. */
    public void smoothScrollBy(int distance, int duration, boolean linear) {
        scroller = new OverScroller(getContext(), linear ? new LinearInterpolator() : null);
        scroller.startScroll(0, 0, distance, 0, duration);
        startScroller();
    }

    void showFrom(int position, int left) {
        pending = true;
        pendingPosition = position;
        pendingLeft = left;
        if (getWidth() > 0 && !dataChanged) {
            fill(getWidth());
            invalidate();
        } else {
            requestLayout();
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        itemHeight = heightMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : 0;
        fill(width);
        if (itemHeight == 0) {
            // As tall as the tallest item shown.
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                height = Math.max(height, getChildAt(i).getMeasuredHeight());
            }
            itemHeight = heightMode == MeasureSpec.AT_MOST ? Math.min(height, MeasureSpec.getSize(heightMeasureSpec)) : height;
            for (int i = 0; i < getChildCount(); i++) {
                measureItem(getChildAt(i));
            }
        }
        setMeasuredDimension(width, itemHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = firstLeft;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.isLayoutRequested()) {
                // Its content changed since it was measured (a text or an image arrived).
                measureItem(child);
            }
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    /**
     * Shows the items that cover the width, starting at the pending place or the current one, without a gap at
     * either end that more items could close. Views kept on screen stay as they are, others are recycled.
     */
    private void fill(int width) {
        if (dataChanged) {
            removeAllViewsInLayout();
            scrap.clear();
            dataChanged = false;
        }
        SparseArray<View> shown = new SparseArray<>();
        for (int i = 0; i < getChildCount(); i++) {
            shown.put(firstPosition + i, getChildAt(i));
        }
        detachAllViewsFromParent();
        if (pending) {
            firstPosition = pendingPosition;
            firstLeft = pendingLeft;
            pending = false;
        }
        int count = getCount();
        firstPosition = Math.max(0, Math.min(firstPosition, count - 1));
        int next = firstPosition;
        int right = firstLeft;
        while (next < count && right < width) {
            right += addItem(next++, -1, shown);
        }
        if (next == count && right < width) {
            firstLeft += width - right;
            right = width;
        }
        while (firstPosition > 0 && firstLeft > 0) {
            firstLeft -= addItem(--firstPosition, 0, shown);
        }
        if (firstLeft > 0) {
            right -= firstLeft;
            firstLeft = 0;
        }
        while (next < count && right < width) {
            right += addItem(next++, -1, shown);
        }
        while (getChildCount() > 1 && firstLeft + getChildAt(0).getMeasuredWidth() <= 0) {
            View gone = getChildAt(0);
            firstLeft += gone.getMeasuredWidth();
            removeViewInLayout(gone);
            recycle(gone, firstPosition++);
        }
        for (int i = 0; i < shown.size(); i++) {
            removeDetachedView(shown.valueAt(i), false);
            recycle(shown.valueAt(i), shown.keyAt(i));
        }
        onLayout(false, 0, 0, 0, 0);
    }

    /** Puts the item's view at index among the children and returns its width. */
    private int addItem(int position, int index, SparseArray<View> shown) {
        View view = shown.get(position);
        if (view != null) {
            shown.remove(position);
            attachViewToParent(view, index, view.getLayoutParams());
        } else {
            ArrayDeque<View> heap = scrap.get(adapter.getItemViewType(position));
            view = adapter.getView(position, heap == null ? null : heap.poll(), this);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            addViewInLayout(view, index, params == null ? generateDefaultLayoutParams() : params, true);
            measureItem(view);
        }
        return view.getMeasuredWidth();
    }

    private void recycle(View view, int position) {
        int type = position < getCount() ? adapter.getItemViewType(position) : -1;
        if (type >= 0) {
            if (scrap.get(type) == null) {
                scrap.put(type, new ArrayDeque<>());
            }
            scrap.get(type).add(view);
        }
    }

    private void measureItem(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int widthSpec = params.width >= 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec;
        if (params.height >= 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        } else if (itemHeight == 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(itemHeight,
                    params.height == ViewGroup.LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        view.measure(widthSpec, heightSpec);
    }

    /** Moves the items dx pixels to the left (right when negative) as far as the ends allow; true at that end. */
    private boolean scrollItems(int dx) {
        if (dx != 0) {
            firstLeft -= dx;
            fill(getWidth());
            invalidate();
            if (onScrollListener != null) {
                // onScroll is reported only here, when items move by a nonzero dx, and not after a
                // layout or an adapter change as in the library, which reports it at the end of
                // each layout pass.
                onScrollListener.onScroll(this, firstPosition, getChildCount(), getCount());
            }
        }
        if (dx > 0) {
            View last = getChildAt(getChildCount() - 1);
            return last == null || getLastVisiblePosition() == getCount() - 1 && last.getRight() <= getWidth();
        }
        return firstPosition == 0 && firstLeft >= 0;
    }

    private void setScrollState(int state) {
        if (state != scrollState) {
            scrollState = state;
            if (onScrollListener != null) {
                onScrollListener.onScrollStateChanged(this, state);
            }
        }
    }

    private void startScroller() {
        lastScrollerX = 0;
        setScrollState(OnScrollListener.SCROLL_STATE_FLING);
        removeCallbacks(scrollStep);
        postOnAnimation(scrollStep);
    }

    /** One animation frame of a fling or smooth scroll; it ends at rest, or early at either end of the items. */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                int x = scroller.getCurrX();
                int dx = x - lastScrollerX;
                lastScrollerX = x;
                if (scrollItems(dx) && dx != 0) {
                    // The scroll simply stops at either end of the items, whereas the library's
                    // list can over-scroll there and show an edge glow, depending on its
                    // over-scroll mode.
                    scroller.forceFinished(true);
                }
                postOnAnimation(this);
            } else if (scrollState == OnScrollListener.SCROLL_STATE_FLING) {
                setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
            }
        }
    };

    /** Starts dragging once the finger has moved further than the touch slop. */
    private void track(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        float x = ev.getX();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = x;
            lastX = x;
            // A touch stops a running scroll and holds the list.
            if (!scroller.isFinished()) {
                dragging = true;
                scroller.forceFinished(true);
                removeCallbacks(scrollStep);
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging && Math.abs(x - downX) > touchSlop) {
            dragging = true;
            lastX = x;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        if (dragging) {
            setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            endTouch(false);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    int dx = (int) (lastX - ev.getX());
                    lastX -= dx;
                    scrollItems(dx);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);
                        if (ev.getX() >= child.getLeft() && ev.getX() < child.getRight()) {
                            // A tap is reported at once, on ACTION_UP, with no pressed state shown
                            // on the child, whereas the library, like AbsListView, shows the item
                            // pressed and posts the click to run later.
                            performItemClick(child, firstPosition + i, adapter.getItemId(firstPosition + i));
                        }
                    }
                }
                endTouch(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                endTouch(false);
                break;
            default:
                break;
        }
        return true;
    }

    /** Ends a touch: a fast drag goes on as a fling, anything else comes to rest. */
    private void endTouch(boolean mayFling) {
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
        int velocity = (int) velocityTracker.getXVelocity();
        velocityTracker.recycle();
        velocityTracker = null;
        if (dragging && mayFling && Math.abs(velocity) > minFlingVelocity) {
            scroller = new OverScroller(getContext());
            scroller.fling(0, 0, -velocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
            startScroller();
        } else {
            setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
        }
        dragging = false;
    }
}

/*
 * Horizontal list that, after a touch ends and scrolling comes to rest, snaps the child under its
 * horizontal center into the middle and reports the adapter position found there. onTouchEvent
 * arms snapPending on ACTION_UP, and the scroll listener set in onAttachedToWindow runs
 * snapToCenter once the scroll state returns to 0. snapToCenter posts a short smooth scroll and,
 * 200 ms later, getCenteredPosition, which marks the middle child selected, calls the listener and
 * stores selectedIndex, but only when a listener is set. Every slot width is the matchBox width
 * plus two horizontal margins, and setSelection and configuration changes use it to place an item
 * at the center.
 */
package de.rensavo.hsv.views;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.adapter.MatchBoxesAdapter;

import it.sephiroth.android.library.widget.AbsHListView;
import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

public class SnappableHListView extends HListView {

    //region Interfaces
    public interface SnappedToPositionListener {

        /**
         * Receives the adapter position that getCenteredPosition worked out after a touch snap or
         * a smoothScrollToIndex call.
         */
        void onPositionSnapped(int selectedIndex);
    }
    //endregion

    //region Fields
    private SnappedToPositionListener listener;
    /**
     * Set by a lifted finger and consumed by the scroll listener, so only scrolls that follow a
     * touch lead to a snap when they settle.
     */
    private boolean snapPending;
    /**
     * Holds -1 until setSelection runs or a snap happens while a listener is set;
     * scrollByItemCount measures its distance from this value.
     */
    private int selectedIndex;
    //endregion

    //region Constructors
    public SnappableHListView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SnappableHListView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        snapPending = false;
        selectedIndex = -1;

        // The list draws no selector over items; the chosen item is shown through each child's
        // selected state, which this class sets itself.
        setSelector(R.color.transparent);
    }
    //endregion

    //region Helpers
    private int calculateCenterOffset(final int firstPosition, final int lastPosition) {
        // Returns the child index, counted from the first visible child, of the middle one.
        // Normally this is half the visible span with integer division: first 3 and last 7 give 4
        // / 2 = 2. When the adapter's last item is visible it is the span minus one instead: first
        // 15 and last 19 of 20 items give 3.
        if (lastPosition == this.getCount() - 1) {
            return lastPosition - firstPosition - 1;
        } else {
            return Math.round((float) lastPosition - firstPosition) / 2;
        }
    }

    private void centerSelectedItem() {
        // Slot width in pixels. The padding is half the list width minus half a slot, e.g. 1080
        // and 200 give 540 - 100 = 440, so the selectedIndex item sits in the middle.
        final int width = getContext().getResources().getDimensionPixelSize(R.dimen.matchBoxWidth)
                + 2 * getContext().getResources().getDimensionPixelSize(R.dimen.matchBoxHorizontalMargin);
        final int padding = (int) (this.getWidth() / 2) - (width / 2);
        this.setSelectionFromLeft(selectedIndex, padding);
    }

    private void scrollByOffset(final int amount) {
        // Smooth scroll lasting 150 ms; the 200 ms delays elsewhere in the class run after it has
        // ended.
        this.smoothScrollBy(amount, 150, false);
    }

    private void scrollByItemCount(final int width, final int index) {
        // The distance is a whole number of slots away from the stored selection: slot 200, index
        // 5 and selectedIndex 2 scroll 600 px. While selectedIndex is still -1 the count starts
        // from -1.
        scrollByOffset(width * (index - selectedIndex));
    }

    private void selectAndCenter(final int index, final int padding) {
        // Posted from setSelection with a delay, so the overridden setSelectionFromLeft also marks
        // the child and updates the adapter.
        this.setSelectionFromLeft(index, padding);
    }

    private void snapToCenter() {
        // Test point at the list's middle, checked against each child's visible rectangle in
        // screen coordinates.
        final int centerXPos = this.getWidth() / 2;
        final int centerYPos = this.getHeight() / 2;
        final Point point = new Point(centerXPos, centerYPos);

        final Rect rect = new Rect();
        int leftindex = 0;
        for (int i = 0; i < this.getChildCount(); i++) {
            final View currentView = this.getChildAt(i);
            currentView.getGlobalVisibleRect(rect);
            // The child whose rectangle holds the test point gives the offset. If several match,
            // the last one wins; if none does, the offset stays 0 and the posted scroll moves
            // nothing.
            if (rect.contains(point.x, rect.bottom - point.y)) {
                // Both branches give the child's center minus the list center, measured from the
                // visible edge nearer the middle. Example: width 200, rect 400..600 and center 540
                // take the right branch, giving 600 - 200 + 100 - 540 = -40.
                if (Math.abs(point.x - rect.left) > Math.abs(point.x - rect.right)) {
                    //snap to right
                    leftindex = rect.right
                            - currentView.getWidth()
                            + currentView.getWidth() / 2 - point.x;
                } else {
                    //snap to left
                    leftindex = rect.left
                            + currentView.getWidth()
                            - currentView.getWidth() / 2 - point.x;
                }
            } else {
                // Children away from the center lose their highlight before the new middle child
                // is selected in getCenteredPosition.
                currentView.setSelected(false);
            }
        }
        // Copied into a final local so the posted lambda can capture it.
        final int finalLeftindex = leftindex;
        post(() -> SnappableHListView.this.scrollByOffset(finalLeftindex));
        // Positions are read only after the 150 ms scroll has had time to finish.
        postDelayed(this::getCenteredPosition, 200L);
    }

    private void getCenteredPosition() {
        int centeredPosition;
        final int firstPosition = this.getFirstVisiblePosition();
        final int lastPosition = this.getLastVisiblePosition();

        int adjustedPosition = firstPosition + calculateCenterOffset(firstPosition, lastPosition);

        final int width = getContext().getResources().getDimensionPixelSize(R.dimen.matchBoxWidth)
                + 2 * getContext().getResources().getDimensionPixelSize(R.dimen.matchBoxHorizontalMargin);

        // Number of whole slots that fit in the list width, e.g. 1080 / 200 = 5.
        final int visibleItemCount = this.getWidth() / width;

        // The edge corrections apply only when the children fit within one slot beyond the visible
        // count. At the very start the estimate moves back one, unless it is 1 or less or the
        // child count is exactly visible + 1. When the adapter's last item is visible, it moves
        // forward one.
        if (this.getChildCount() <= visibleItemCount + 1) {
            if (firstPosition == 0 && adjustedPosition > 1 && getChildCount() != visibleItemCount + 1) {
                adjustedPosition = adjustedPosition - 1;
            }
            if (lastPosition == getAdapter().getCount() - 1) {
                adjustedPosition = adjustedPosition + 1;
            }
            centeredPosition = adjustedPosition - 0;
        } else {
            centeredPosition = adjustedPosition - 0;
        }

        // Without a listener nothing is highlighted, reported or stored, and selectedIndex keeps
        // its old value.
        if (listener != null) {
            // The child to highlight comes from the center offset of the visible range, not from
            // centeredPosition.
            final MatchBoxView selectedMatchBox = this.getSelectedMatchBox();
            if (selectedMatchBox != null) {
                selectedMatchBox.setSelected(true);
            }
            listener.onPositionSnapped(centeredPosition);
            selectedIndex = centeredPosition;
        }
    }
    //endregion

    @Override
    public void setSelectionFromLeft(int position, int paddingLeft){
        // After the base positioning, selectionPoint turns the adapter position into a child
        // index, e.g. position 12 with first visible 10 gives child 2.
        super.setSelectionFromLeft(position, paddingLeft);
        try{
            final int selectionPoint = position - this.getFirstVisiblePosition();

            // Positions outside the laid-out children are skipped, so neither the child nor the
            // adapter is marked for them.
            if (selectionPoint >= 0 && selectionPoint < this.getChildCount()) {
                this.getChildAt(selectionPoint).setSelected(true);

                try {
                    ((MatchBoxesAdapter) this.getAdapter()).setSelectedPosition(position);
                } catch (ClassCastException e) {
                    // An adapter of another type is only logged here. Any other exception falls to
                    // the outer handler and is ignored, so it never reaches the caller.
                    e.printStackTrace();
                }

            }
        } catch (Exception ignored) {

        }
    }

    //region Scrolling
    public void smoothScrollToIndex(final int index) {
        // The slot width is taken now. The scroll is posted to run after pending work, and
        // getCenteredPosition updates the selection 200 ms later.
        final int width = getContext().getResources().getDimensionPixelSize(R.dimen.matchBoxWidth)
                + (2 * getContext().getResources().getDimensionPixelSize(R.dimen.matchBoxHorizontalMargin));
        post(() -> SnappableHListView.this.scrollByItemCount(width, index));
        postDelayed(this::getCenteredPosition, 200L);
    }
    //endregion

    //region Accessors
    public int getCurrentSelectedIndex() {
        return selectedIndex;
    }

    @Nullable
    public MatchBoxView getSelectedMatchBox() {
        // The center offset is used as a child index, so the result is the middle on-screen view
        // cast to MatchBoxView.
        final int index = calculateCenterOffset(getFirstVisiblePosition(), getLastVisiblePosition());
        return (MatchBoxView) getChildAt(index);
    }

    @Nullable
    public List<MatchBoxView> getVisibleMatchBoxes() {
        // Children of other types are logged and skipped. The result is never null and is empty
        // when there are no children.
        List<MatchBoxView> matchBoxViews = new ArrayList<>();
        for (int i = 0; i < this.getChildCount(); i++) {
            try {
                matchBoxViews.add((MatchBoxView) this.getChildAt(i));
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
        return matchBoxViews;
    }
    //endregion

    //region Overriden view methods
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new listener is installed on every attach; the second onScrollStateChanged argument is
        // the scroll state.
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScroll(final AbsHListView absHListView, final int i, final int i2, final int i3) {
                //Do nothing
            }

            @Override
            public void onScrollStateChanged(final AbsHListView absHListView, final int i) {
                // 0: scrolling has stopped
                if (i == 0 && snapPending) {
                    // Cleared before snapping, so the settle that follows the snap's own scroll
                    // does not start another snap.
                    snapPending = false;
                    snapToCenter();
                }
            }
        });
    }

    @Override
    protected void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-centers selectedIndex after a delay, so the list's new width is used for the padding.
        postDelayed(this::centerSelectedItem, 200L);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // Only the lift arms a snap. The base class still handles every action.
                snapPending = true;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setSelection(final int position) {
        super.setSelection(position);
        final int width = getContext().getResources().getDimensionPixelSize(R.dimen.matchBoxWidth)
                + (2 * getContext().getResources().getDimensionPixelSize(R.dimen.matchBoxHorizontalMargin));
        // The padding is taken from the current width and used by the delayed call, while
        // selectedIndex is updated at once, before that call runs.
        final int padding = (int) (this.getWidth() / 2) - (width / 2);
        postDelayed(() -> SnappableHListView.this.selectAndCenter(position, padding), 200L);
        selectedIndex = position;
    }
    //endregion

    //region Listeners
    public void setSnappedToPositionListener(final SnappedToPositionListener listener) {
        this.listener = listener;
    }
    //endregion
}

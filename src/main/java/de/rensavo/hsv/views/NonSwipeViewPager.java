/*
 * A ViewPager whose paging can be turned off: while swipeLocked is true it reports that it cannot
 * scroll sideways and handles no touches, and while it is false it behaves like a normal
 * ViewPager.
 */
package de.rensavo.hsv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NonSwipeViewPager extends ViewPager {

    /**
     * Starts as false, so swiping works until setSwipeLocked(true) is called.
     */
    private boolean swipeLocked;

    public NonSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (swipeLocked) {
            // Reporting no horizontal scroll lets enclosing scrollable views take sideways
            // gestures while paging is locked.
            return false;
        } else {
            return super.canScrollHorizontally(direction);
        }
    }

    public boolean getSwipeLocked() {
        return swipeLocked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (swipeLocked) {
            // While locked, the pager does not intercept, so touches stay with its child views.
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (swipeLocked) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    public void setSwipeLocked(boolean swipeLocked) {
        this.swipeLocked = swipeLocked;
    }
}

package de.rensavo.hsv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * This ViewPager never lets nested children claim a horizontal scroll, so swipes always go to the ViewPager.
 */
public class RecyclerViewNestedViewPager extends ViewPager {

    public RecyclerViewNestedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // No child is ever reported as scrollable, nested RecyclerViews included, so every
        // horizontal drag pages the pager.
        return false;
    }
}

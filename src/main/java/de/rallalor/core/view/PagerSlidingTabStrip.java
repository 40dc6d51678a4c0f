/*
 * Builds one TextView tab per page of the attached ViewPager inside a horizontal LinearLayout and
 * keeps currentPosition in step with the pager. setViewPager must be called first, because it
 * registers the strip as the page listener and builds the tabs. Selection always runs through
 * updateSelection, whether it comes from a tab tap via selectTab or from the pager via
 * onPageSelected; updateSelection fades the other tabs, centres the chosen one and triggers the
 * underline that onDraw paints. Page events are forwarded to an optional delegate listener.
 */
package de.rallalor.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import de.rallalor.core.utils.DeviceUtils;

/**
 * A scrolling row of tabs, one per page of a ViewPager, titled with the adapter's page titles.
 * The tab of the current page is underlined and kept in view; tapping a tab shows its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private final int tabPadding;

    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    private Typeface typeface;
    private int typefaceStyle = Typeface.NORMAL;
    private int currentPosition;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the container to at least the strip's width when the tabs
        // together are narrower.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // ViewGroups skip onDraw by default; without this the indicator would never be drawn.
        setWillNotDraw(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorHeight = DeviceUtils.dpToPx(context, 3);
        tabPadding = DeviceUtils.dpToPx(context, 16);
        indicatorPaint.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(this);
        // Read before the tabs are built, so notifyDataSetChanged highlights the pager's current
        // page.
        currentPosition = pager.getCurrentItem();
        notifyDataSetChanged();
    }

    /**
     * The listener gets the pager's page events through this strip.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setTypeface(Typeface typeface, int style) {
        this.typeface = typeface;
        this.typefaceStyle = style;
        // Restyles the existing tabs, while the stored typeface and style apply to tabs built
        // later. Every child is a TextView, so the cast holds.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTypeface(typeface, style);
        }
    }

    /**
     * Shows the page at position and moves its tab into view.
     */
    public void selectTab(int position) {
        if (pager != null) {
            pager.setCurrentItem(position, false);
        }
        // Also called directly, because the pager reports onPageSelected only when the page
        // actually changes, and the strip may have no pager at all.
        updateSelection(position);
    }

    private void notifyDataSetChanged() {
        // Tabs are rebuilt from scratch here, and this runs only from setViewPager; a missing
        // adapter gives an empty strip.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextColor(Color.WHITE);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setTypeface(typeface, typefaceStyle);
            // position is a per-iteration final copy, so each listener selects its own tab.
            tab.setOnClickListener(v -> selectTab(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        updateSelection(currentPosition);
    }

    private void updateSelection(int position) {
        currentPosition = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setSelected(i == position);
            tab.setAlpha(i == position ? 1f : 0.6f);
        }
        // getChildAt returns null for a position without a tab, so both the scroll and the
        // indicator are skipped.
        View selected = tabsContainer.getChildAt(position);
        if (selected != null) {
            // Centres the tab: with a 1080 px strip and a 200 px tab at left 1500, the target is
            // 1500 - 440 = 1060. For the first tab at left 0 the result is -440, which
            // smoothScrollTo clamps to 0.
            smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View selected = tabsContainer.getChildAt(currentPosition);
        if (selected != null) {
            // The underline spans the selected tab from its left to its right edge in the bottom
            // indicatorHeight pixels. It jumps on selection rather than following a drag, since
            // onPageScrolled only forwards the event.
            canvas.drawRect(selected.getLeft(), getHeight() - indicatorHeight, selected.getRight(), getHeight(), indicatorPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (delegatePageListener != null) {
            delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        updateSelection(position);
        if (delegatePageListener != null) {
            delegatePageListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (delegatePageListener != null) {
            delegatePageListener.onPageScrollStateChanged(state);
        }
    }
}

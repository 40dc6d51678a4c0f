/*
 * Page-change listener that tells the scroll listener the content scrolled up on every page
 * selection. When an indicator image was given, it shows the image only on the pages listed in
 * visiblePages. The scroll offset and scroll state callbacks do nothing.
 */
package de.rensavo.hsv.common;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import de.rallalor.core.common.OnFragmentScrolledListener;

public class OnPageChangeListenerForScrolling implements ViewPager.OnPageChangeListener {

    private int[] visiblePages;
    private ImageView indicator;

    private OnFragmentScrolledListener scrollListener;

    /**
     * With this constructor the indicator stays null, so isVisiblePage is never reached and the
     * unset visiblePages is never read.
     */
    public OnPageChangeListenerForScrolling(final OnFragmentScrolledListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void onPageScrolled(final int pPage, final float pPageOffset, final int pPageOffsetPixels) {
    }

    /**
     * Scans the listed pages one by one; an empty array means no page shows the indicator.
     */
    private boolean isVisiblePage(final int pPage) {
        boolean isAdVisiblePage = false;

        for (int i = 0; i < visiblePages.length; i++) {
            if (pPage == visiblePages[i]) {
                isAdVisiblePage = true;
                break;
            }            }

        return isAdVisiblePage;
    }

    @Override
    public void onPageSelected(final int pPage) {
        // Runs for every selected page, listed or not, before the indicator is updated.
        scrollListener.onScrolledUp();

        if(indicator != null) {
            indicator.setVisibility(isVisiblePage(pPage) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(final int pState) {
    }

    public OnPageChangeListenerForScrolling(final OnFragmentScrolledListener pScrollListener, final ImageView pImageView, final int[] pVisiblePages) {
        this.scrollListener = pScrollListener;
        this.indicator = pImageView;
        this.visiblePages = pVisiblePages;
    }

}

/*
 * ButterKnife binding for ClubFragment. The constructor looks up the tab strip and the pager in
 * the inflated view and stores them in the fragment's public fields, failing if either id is
 * missing or has the wrong type. unbind clears those fields and its own fragment reference, and a
 * second call throws IllegalStateException.
 */
package de.rensavo.hsv.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

import de.rallalor.core.view.PagerSlidingTabStrip;

public class ClubFragment_ViewBinding implements Unbinder {
    private ClubFragment fragment;

    @UiThread
    public ClubFragment_ViewBinding(ClubFragment fragment, View source) {
        this.fragment = fragment;

        fragment.mCompass = Utils.findRequiredViewAsType(source, R.id.compass, "field 'mCompass'", PagerSlidingTabStrip.class);
        fragment.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClubFragment target = this.fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared first so a repeated unbind hits the null check above.
        this.fragment = null;

        target.mCompass = null;
        target.mViewPager = null;
    }
}

/*
 * Binds the fragment's tab strip and pager fields from the inflated view, and clears them in
 * unbind. A second unbind throws IllegalStateException.
 */
package de.rensavo.hsv.fragments.esports;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

import de.rallalor.core.view.PagerSlidingTabStrip;

public class ESportsFragment_ViewBinding implements Unbinder {
	private ESportsFragment fragment;

	@UiThread
	public ESportsFragment_ViewBinding(ESportsFragment fragment, View source) {
		this.fragment = fragment;
		// findRequiredViewAsType throws if the id is missing from the layout or the view has a
		// different type.
		fragment.mCompass = Utils.findRequiredViewAsType(source, R.id.compass, "field 'mCompass'", PagerSlidingTabStrip.class);
		fragment.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ESportsFragment target = this.fragment;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The fragment reference is cleared first, so a repeated unbind hits the check above.
		this.fragment = null;
		target.mCompass = null;
		target.mViewPager = null;
	}
}

/*
 * Looks up each view HomeFragment needs in the inflated source view and stores it in the
 * fragment's fields. It also attaches debounced click listeners that call the fragment's
 * reloadData and onClickSponsorLogo. The two clickable views are also kept here, because unbind
 * must detach their listeners after the fragment's own references are cleared. Construction and
 * unbind form a pair, and unbind may run only once per binding.
 */
package de.rensavo.hsv.fragments.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.views.SnappableHListView;
import de.rallalor.core.view.PagerSlidingTabStrip;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind and used there as the marker that the bindings are gone.
   */
  private HomeFragment target;

  private View loadingFailedLayoutView;

  private View sponsorLogoHeaderView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has another type, so a layout change fails at bind time rather than as a
    // later null.
    target.mMatchBoxesHListView = Utils.findRequiredViewAsType(source, R.id.match_boxes_hlistview, "field 'mMatchBoxesHListView'", SnappableHListView.class);
    target.mMatchBoxesContainer = Utils.findRequiredViewAsType(source, R.id.match_boxes_container, "field 'mMatchBoxesContainer'", FrameLayout.class);
    target.mCompass = Utils.findRequiredViewAsType(source, R.id.home_compass, "field 'mCompass'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.home_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mHsvLogoImageView = Utils.findRequiredViewAsType(source, R.id.hsvLogoImageView, "field 'mHsvLogoImageView'", ImageView.class);
    target.mImageViewSettings = Utils.findRequiredViewAsType(source, R.id.imageViewSettings, "field 'mImageViewSettings'", ImageView.class);
    target.mLoadingProgressBar = Utils.findRequiredView(source, R.id.loadingProgressBar, "field 'mLoadingProgressBar'");
    // The failed-load layout is both the fragment's field and the click target for a retry;
    // DebouncingOnClickListener drops clicks that arrive in quick succession.
    view = Utils.findRequiredView(source, R.id.messageToUserLayout, "field 'mLoadingFailedLayout' and method 'reloadData'");
    target.mLoadingFailedLayout = view;
    loadingFailedLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadData();
      }
    });
    // The sponsor logo is bound only for its click handler. No target field receives it, so this
    // class holds the only reference.
    view = Utils.findRequiredView(source, R.id.imageViewSponsorLogo, "method 'onClickSponsorLogo'");
    sponsorLogoHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSponsorLogo();
      }
    });
    // Collects the compass, logo and settings views, the same views as the three single fields
    // above, into one list so the fragment can treat them as a group; listFilteringNull leaves out
    // any null entry.
    target.mHideableViewList = Utils.listFilteringNull(Utils.<View>findRequiredView(source, R.id.home_compass, "field 'mHideableViewList'"), Utils.<View>findRequiredView(source, R.id.hsvLogoImageView, "field 'mHideableViewList'"), Utils.<View>findRequiredView(source, R.id.imageViewSettings, "field 'mHideableViewList'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMatchBoxesHListView = null;
    target.mMatchBoxesContainer = null;
    target.mCompass = null;
    target.mViewPager = null;
    target.mHsvLogoImageView = null;
    target.mImageViewSettings = null;
    target.mLoadingProgressBar = null;
    target.mLoadingFailedLayout = null;
    target.mHideableViewList = null;

    // Listeners are removed so these views no longer call into the fragment after unbinding.
    loadingFailedLayoutView.setOnClickListener(null);
    loadingFailedLayoutView = null;
    sponsorLogoHeaderView.setOnClickListener(null);
    sponsorLogoHeaderView = null;
  }
}

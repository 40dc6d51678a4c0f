/*
 * Fills the shared card fields of an AbstractActivityItemView from views found by id under a root
 * view, and clears them on unbind. Nine lookups are required and throw when an id is missing or
 * the view class differs. postedAtTextView uses an optional lookup that leaves its field null when
 * absent, which is why onAttachedToWindow checks that field first. unbind works once per instance;
 * a second call throws IllegalStateException.
 */
package de.rensavo.hsv.views.activityStream;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;
import com.smartadserver.android.library.ui.SASBannerView;

public class AbstractActivityItemView_ViewBinding implements Unbinder {
  private AbstractActivityItemView target;

  /**
   * The parameter has the abstract type, so an instance of any subclass can be passed; source must
   * already contain any content inflated from the stub.
   */
  @UiThread
  public AbstractActivityItemView_ViewBinding(AbstractActivityItemView target, View source) {
    this.target = target;

    target.mCommentTextView = Utils.findRequiredViewAsType(source, R.id.commentTextView, "field 'mCommentTextView'", TextView.class);
    target.mCommentTextViewTitle = Utils.findRequiredViewAsType(source, R.id.commentTextViewTitle, "field 'mCommentTextViewTitle'", TextView.class);
    // Fields typed only as View (comment container, background image container, separator) accept
    // any view class under their ids.
    target.mCommentContainer = Utils.findRequiredView(source, R.id.commentContainer, "field 'mCommentContainer'");
    target.mPostedAtTextView = Utils.findOptionalViewAsType(source, R.id.postedAtTextView, "field 'mPostedAtTextView'", TextView.class);
    target.mActionButton = Utils.findRequiredViewAsType(source, R.id.itemAction, "field 'mActionButton'", TextView.class);
    target.mShareContainer = Utils.findRequiredViewAsType(source, R.id.itemShareContainer, "field 'mShareContainer'", RelativeLayout.class);
    target.mButtonContainer = Utils.findRequiredViewAsType(source, R.id.itemButtonContainer, "field 'mButtonContainer'", LinearLayout.class);
    target.mBackgroundImageContainerView = Utils.findRequiredView(source, R.id.backgroundImageContainerView, "field 'mBackgroundImageContainerView'");
    target.mSeparator = Utils.findRequiredView(source, R.id.separator, "field 'mSeparator'");
    // Must be an SASBannerView, because loadBanner hands this view to AdUtil to load banners into.
    target.contentPresenterBannerView = Utils.findRequiredViewAsType(source, R.id.contentPresenterBannerView, "field 'contentPresenterBannerView'", SASBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbstractActivityItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated call fail the check above.
    this.target = null;

    target.mCommentTextView = null;
    target.mCommentTextViewTitle = null;
    target.mCommentContainer = null;
    target.mPostedAtTextView = null;
    target.mActionButton = null;
    target.mShareContainer = null;
    target.mButtonContainer = null;
    target.mBackgroundImageContainerView = null;
    target.mSeparator = null;
    target.contentPresenterBannerView = null;
  }
}

/*
 * Renders one Instagram item in the activity stream. The username fills the title and the caption
 * fills the content. An emitted link/source pair opens the Instagram app. Every subscription is
 * made in onAttachedToWindow and added to the inherited subscriptions collection. The constructor
 * sets the action label and recolours the comment text on inherited views, so those must exist
 * when super returns.
 */
package de.rensavo.hsv.views.activityStream;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.social.SocialAppOpenerHelper;
import de.rensavo.hsv.viewmodels.live.InstagramActivityItemViewModel;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import timber.log.Timber;

public class InstagramActivityItemView extends SocialMediaActivityBaseItemView<InstagramActivityItemViewModel> {
  @Override
  public InstagramActivityItemViewModel createItemViewModel() {
    return new InstagramActivityItemViewModel(getContext(), match);
  }

  public InstagramActivityItemView(Context context) {
    this(context, null);
  }

  public InstagramActivityItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public InstagramActivityItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(ViewPumpContextWrapper.wrap(context), attrs, defStyleAttr);

    String instagram = context.getString(R.string.instagram);
    // The label uses the shared format resource with the platform name as its argument.
    mItemAction.setText(context.getString(R.string.social_open_in_social, instagram));

    // Gives the comment text a fixed colour resource, applied once at construction.
    mCommentTextView.setTextColor(getResources().getColor(R.color.dark_cerulean));
  }

  @Override
  public void subscribeToItem() {

  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Each emitted pair opens the app immediately. Errors are logged at error level and do not
    // affect the other bindings.
    subscriptions.add(getItemViewModel().linkAndSourceId.subscribe(idStringPair -> {
      openApp(idStringPair);
    }, throwable -> {
      Timber.e(throwable, "onAttachedToWindow");
    }));

    subscriptions.add(getItemViewModel().username.subscribe(mTitleTextView::setText, InstagramActivityItemView::logClickError));
    subscriptions.add(getItemViewModel().caption.subscribe(mContentTextView::setText, throwable -> {
      Timber.e(throwable, "onAttachedToWindow");
    }));
  }

  private void openApp(Pair<String, String> idStringPair) {
    // Hands the pair unchanged to the helper along with the Instagram app type.
    new SocialAppOpenerHelper(getContext(), SocialAppOpenerHelper.AppType.INSTAGRAM, idStringPair).openSocialApp();
  }

  static void logClickError(Throwable throwable) {
    Timber.e(throwable, "onAttachedToWindow");
  }

  @Override
  public int getLayoutId() {
    return R.layout.md_instagram_activity_item_view;
  }
}

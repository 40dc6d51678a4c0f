/*
 * Renders one Facebook item in the activity stream. The inherited layout views and view model are
 * filled from view-model streams: author name goes to the title, message goes to the content, and
 * description goes to a description line that is shown only when it is not empty. An emitted
 * link/source pair opens the Facebook app. Every subscription is made in onAttachedToWindow and
 * added to the inherited subscriptions collection. The constructor writes into inherited views, so
 * those views must already exist when super returns.
 */
package de.rensavo.hsv.views.activityStream;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.social.SocialAppOpenerHelper;
import de.rensavo.hsv.viewmodels.live.FacebookActivityItemViewModel;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import timber.log.Timber;

public class FacebookActivityItemView extends SocialMediaActivityBaseItemView<FacebookActivityItemViewModel> {
  @Override
  public FacebookActivityItemViewModel createItemViewModel() {
    return new FacebookActivityItemViewModel(getContext(), match);
  }

  public FacebookActivityItemView(Context context) {
    this(context, null);
  }

  public FacebookActivityItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FacebookActivityItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(ViewPumpContextWrapper.wrap(context), attrs, defStyleAttr);

    // The action label comes from a format resource that takes the platform name as its argument,
    // so each translation controls where the name appears.
    String facebook = context.getString(R.string.facebook);
    mItemAction.setText(context.getString(R.string.social_open_in_social, facebook));

    // Picks the two-cell share layout for this item type.
    applyShareConfiguration(ShareContainerConfiguration.SHARE_CONTAINER_CONFIGURATION_TWO_CELLS);
  }

  @Override
  public void subscribeToItem() {

  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Each emitted link/source pair opens the app at once. Errors are only logged, so the
    // remaining bindings stay active.
    subscriptions.add(getItemViewModel().linkAndSourceId.subscribe(idStringPair -> {
      openApp(idStringPair);
    }, throwable -> {
      Timber.d(throwable, "onAttachedToWindow");
    }));

    subscriptions.add(getItemViewModel().authorName.subscribe(mTitleTextView::setText, FacebookActivityItemView::logClickError));
    subscriptions.add(getItemViewModel().message.subscribe(mContentTextView::setText, throwable -> {
      Timber.d(throwable, "onAttachedToWindow");
    }));

    // The description is routed through showDescription because, unlike title and content, it
    // changes visibility.
    subscriptions.add(getItemViewModel().description.subscribe(description -> {showDescription(description);}, throwable -> Timber.d(throwable, "onAttachedToWindow")));
  }

  private void showDescription(String description) {
    // An empty description leaves visibility unchanged, so the line stays however the layout set
    // it. The string must be non-null.
    if (!description.isEmpty()) {
      mDescriptionText.setVisibility(View.VISIBLE);
      mDescriptionText.setText(description);
    }
  }
  private void openApp(Pair<String, String> idStringPair) {
    // Passes the pair unchanged to the helper together with the Facebook app type; the helper
    // builds and launches the target.
    new SocialAppOpenerHelper(getContext(), SocialAppOpenerHelper.AppType.FACEBOOK, idStringPair).openSocialApp();
  }

  static void logClickError(Throwable throwable) {
    Timber.d(throwable, "onAttachedToWindow");
  }

  @Override
  public int getLayoutId() {
    return R.layout.md_facebook_activity_item_view;
  }
}

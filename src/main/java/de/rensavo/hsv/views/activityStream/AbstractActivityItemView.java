/*
 * Base view for one activity item. It builds a shared card layout, lets a subclass inject its own
 * content through a ViewStub, and on attach binds the card to streams of the subclass's view
 * model. Comment text drives both the comment label and its container's visibility. Taps on the
 * share area push the view model into its itemClicks subject, and a (type, home) pair picks an ad
 * format that, unless NONE, loads a banner into contentPresenterBannerView. setMatch must run
 * before a share tap or a banner load, because both read the audience it derives.
 */
package de.rensavo.hsv.views.activityStream;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvimex.andhambourg.R;
import com.smartadserver.android.library.ui.SASBannerView;

import de.rensavo.hsv.common.AdUtil;
import de.rensavo.hsv.models.preferences.UserPreferences;
import de.rensavo.hsv.utils.DeveloperPreferences;
import de.rensavo.hsv.viewmodels.live.AbstractActivityItemViewModel;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.matchday.activityItems.AbstractActivityItem;
import de.rallalor.core.rx.RxBindView;
import de.rallalor.core.rx.RxItemView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import rx.android.schedulers.AndroidSchedulers;
import rx.android.view.OnClickEvent;
import rx.android.view.ViewObservable;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public abstract class AbstractActivityItemView<TViewModel extends AbstractActivityItemViewModel<?>> extends LinearLayout implements RxItemView {
  @BindView(R.id.commentTextView) protected TextView mCommentTextView;
  @BindView(R.id.commentTextViewTitle) protected TextView mCommentTextViewTitle;
  @BindView(R.id.commentContainer) protected View mCommentContainer;
  @Nullable @BindView(R.id.postedAtTextView) protected TextView mPostedAtTextView;

  @BindView(R.id.itemAction) protected TextView mActionButton;
  @BindView(R.id.itemShareContainer) protected RelativeLayout mShareContainer;
  @BindView(R.id.itemButtonContainer) protected LinearLayout mButtonContainer;

  @BindView(R.id.backgroundImageContainerView) protected View mBackgroundImageContainerView;

  @BindView(R.id.separator) protected View mSeparator;

  @BindView(R.id.contentPresenterBannerView) protected SASBannerView contentPresenterBannerView;

  public abstract int getLayoutId();

  @Override
  public abstract TViewModel getItemViewModel();

  /**
   * Reads the developer preference on every call; loadBanner calls it twice per banner.
   */
  private boolean isDebugMode() {
    DeveloperPreferences preferences = DeveloperPreferences.getInstance(getContext());

    return preferences.isLivePresenterEnabled();
  }

  /**
   * Maps the audience to the page id handed to the ad loader, with -1 for any other value; a null
   * audience makes the switch itself throw NullPointerException.
   */
  private int getPageId() {
    switch (audience) {
      case ON_THE_GO:
        return 584916;
      case ON_SCREEN:
        return 584924;
      case STADIUM:
        return 584907;
      default:
        return -1;
    }
  }

  private int getDebugFormatId() {
    return AdUtil.BannerFormat.FORMAT_ID_BANNER.getFormatId();
  }

  /**
   * Set only by setMatch, together with audience.
   */
  protected Match match;
  protected UserPreferences.Audience audience;
  /**
   * Written by resolveFormat on each typeAndHome emission, before getPresenterFormat runs, so
   * overrides can read it.
   */
  protected AbstractActivityItem.ActivityItemType activityItemType;

  /**
   * Consumed only by applyShareConfiguration, which is an empty hook in this class.
   */
  public enum ShareContainerConfiguration {
    SHARE_CONTAINER_CONFIGURATION_INVISIBLE,
    SHARE_CONTAINER_CONFIGURATION_ONE_CELL,
    SHARE_CONTAINER_CONFIGURATION_TWO_CELLS,
  }

  protected CompositeSubscription subscriptions = new CompositeSubscription();

  public AbstractActivityItemView(Context context) {
    this(context, null);
  }

  public AbstractActivityItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AbstractActivityItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(ViewPumpContextWrapper.wrap(context), attrs, defStyleAttr);
    ShareContainerConfiguration shareContainerConfiguration = ShareContainerConfiguration.SHARE_CONTAINER_CONFIGURATION_INVISIBLE;
    LinearLayout.inflate(getContext(), R.layout.md_base_activity_item_layout, this);

    // Called from the base constructor, so a subclass override runs before the subclass's own
    // field initialisers and must not depend on them; -1 leaves the stub uninflated.
    int layoutId = getLayoutId();
    if (layoutId != -1) {
      ViewStub stub = (ViewStub) this.findViewById(R.id.stub);
      stub.setLayoutResource(layoutId);
      stub.inflate();
    }

    // Binding after the stub is inflated lets lookups also reach views from the subclass layout.
    ButterKnife.bind(this);

    // For these two layouts both areas start hidden, but applyComment later shows
    // mCommentContainer again if a non-empty comment arrives.
    if (layoutId == R.layout.selfie_teaser_item || layoutId == R.layout.ad_banner_card_item) {
      mCommentContainer.setVisibility(GONE);
      mShareContainer.setVisibility(GONE);
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Each tap passes through handleShareClick and then emits the view model itself on itemClicks;
    // errors are only logged.
    RxBindView.bindToViewMainThread(this, ViewObservable.clicks(mShareContainer))
            .map(this::handleShareClick)
            .subscribe(
                    clickResult -> emitViewModel(clickResult),
                    throwable -> logClickError(throwable)
            );

    // applyComment both returns the text to show, with "" for null or empty, and toggles the whole
    // comment container on the main thread.
    RxBindView.bindToViewImmediate(this, getItemViewModel().comment)
            .observeOn(AndroidSchedulers.mainThread())
            .map(comment -> applyComment(comment))
            .subscribe(
                    mCommentTextView::setText,
                    throwable -> logCommentError(throwable)
            );

    // A separate subscription hides just the label for null or empty comments, for example ""
    // gives GONE and "Goal" gives VISIBLE.
    RxBindView.bindToViewImmediate(this, getItemViewModel().comment
            .map(comment -> (comment == null || comment.isEmpty()) ? View.GONE : View.VISIBLE))
            .subscribe(
                    mCommentTextView::setVisibility,
                    throwable -> logVisibilityError(throwable)
            );

    // Only layouts that contain postedAtTextView get the relative time; the optional binding
    // leaves the field null otherwise.
    if (mPostedAtTextView != null) {
      RxBindView.bindToViewMainThread(this, getItemViewModel().timeAgo)
              .subscribe(
                      mPostedAtTextView::setText,
                      throwable -> Timber.d("onAttachedToWindow" + throwable)
              );
    }

    // Null pairs are dropped, and NONE, which the base getPresenterFormat always returns, means no
    // banner is loaded.
    RxBindView.bindToViewImmediate(this, getItemViewModel().typeAndHome)
            .filter(pair -> pair != null)
            .map(typeAndHome -> resolveFormat(typeAndHome))
            .filter(format -> format != AdUtil.LivePresenterFormat.NONE)
            .subscribe(
                    format -> loadBanner(format),
                    throwable -> Timber.d("onAttachedToWindow" + throwable)
            );
  }

  /**
   * Subclasses add their bindings to subscriptions on every attach, so they are released here.
   */
  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    subscriptions.clear();
  }

  /**
   * The click value is ignored; subscribers of itemClicks receive the view model itself.
   */
  private void emitViewModel(Object ignored) {
    getItemViewModel().itemClicks.onNext(getItemViewModel());
  }

  /**
   * If setMatch has not run, this throws NullPointerException, which reaches logClickError and
   * also ends the click subscription, so later taps emit nothing.
   */
  private Object handleShareClick(OnClickEvent clickEvent) {
    // Requires an audience to be set; the click itself is forwarded without a value
    audience.ordinal();
    return null;
  }

  private String applyComment(String comment) {
    if (comment == null || comment.isEmpty()) {
      mCommentContainer.setVisibility(View.GONE);

      return "";
    } else {
      mCommentContainer.setVisibility(View.VISIBLE);

      return comment;
    }
  }

  /**
   * The Boolean in second is unboxed for getPresenterFormat, so a pair with a null second throws
   * and reaches the error logger.
   */
  private AdUtil.LivePresenterFormat resolveFormat(Pair<AbstractActivityItem.ActivityItemType, Boolean> typeAndHome) {
    activityItemType = typeAndHome.first;
    return getPresenterFormat(typeAndHome.second);
  }

  /**
   * Override to return a format other than NONE to turn on a banner for that item; isHome comes
   * from the pair's second value.
   */
  protected AdUtil.LivePresenterFormat getPresenterFormat(boolean isHome) {
    return AdUtil.LivePresenterFormat.NONE;
  }

  /**
   * In debug mode both the page and the format id come from fixed debug values, while the
   * targeting still comes from format.
   */
  private void loadBanner(AdUtil.LivePresenterFormat format) {
    AdUtil.loadContentBannerAd(
        contentPresenterBannerView,
        isDebugMode() ? 584830 : getPageId(),
        isDebugMode() ? getDebugFormatId() : format.getFormatId(),
        format.getTarget()
    );
  }

  public void setMatch(@NonNull Match match) {
    this.match = match;
    // The audience is resolved per match from UserPreferences and then read by the share click and
    // the page lookup.
    audience = UserPreferences.getInstance(getContext()).getAudience(match);
  }

  /**
   * Empty here; a subclass that needs a share layout overrides it.
   */
  protected void applyShareConfiguration(ShareContainerConfiguration shareContainerConfiguration) {}

  // ----------------------------------------------------------------------------------
  // Error logging

  static void logClickError(Throwable error) {
    // All three loggers write the same "onAttachedToWindow" prefix at debug level, so the message
    // text alone does not tell the streams apart.
    Timber.d("onAttachedToWindow" + error);
  }

  static void logVisibilityError(Throwable error) {
    Timber.d("onAttachedToWindow" + error);
  }

  static void logCommentError(Throwable error) {
    Timber.d("onAttachedToWindow" + error);
  }
}

/*
 * Base view for one ticker card that pairs an inflated layout with a view model of type T. The
 * constructor inflates the subclass layout, binds the optional child views and creates the view
 * model. On attach, each view that is present is subscribed to the matching view model stream, the
 * subclass then adds its own subscriptions through bindSubscriptions, and on detach all of them
 * are cleared. The view also turns emitted copy text into a share intent and, for event info that
 * has an event type, loads a content banner whose target and format depend on the event, the team
 * side and the competition.
 */
package de.rensavo.hsv.views.ticker;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvimex.andhambourg.R;
import com.smartadserver.android.library.ui.SASBannerView;

import de.rensavo.hsv.common.AdUtil;
import de.rensavo.hsv.network.models.TickerItem;
import de.rensavo.hsv.utils.DeveloperPreferences;
import de.rensavo.hsv.utils.HSVIntentFactory;
import de.rensavo.hsv.viewmodels.matchcenter.BaseTickerItemViewModel;
import de.rallalor.core.utils.MatchUtils;
import de.rallalor.core.utils.Triple;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public abstract class AbstractTickerItemView<T extends BaseTickerItemViewModel> extends LinearLayout {

    /**
     * Every bound view is optional, so a layout may omit any of them, and onAttachedToWindow skips
     * the subscriptions for views that are null.
     */
    @Nullable
    @BindView(R.id.ticker_posted_time)
    public TextView postedAtTextView;

    @Nullable
    @BindView(R.id.ticker_title)
    public TextView titleTextView;

    @Nullable
    @BindView(R.id.ticker_text)
    public TextView contentTextView;

    @Nullable
    @BindView(R.id.ticker_minutes_elapsed)
    public TextView minutesElapsedTextView;

    @Nullable
    @BindView(R.id.ticker_symbol)
    public ImageView tickerSymbolImageView;

    @Nullable
    @BindView(R.id.ticker_share)
    public ImageView shareImageview;

    @Nullable
    @BindView(R.id.ticker_sidebar)
    public View sideBar;

    @Nullable
    @BindView(R.id.contentPresenterBannerView)
    public SASBannerView contentPresenterBannerView;

    // region Members

    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * When true, onAttachedToWindow skips all base subscriptions and the share click listener, but
     * it still calls bindSubscriptions.
     */
    protected boolean subscribed;
    /**
     * Set once in the constructor from createViewModel and never replaced.
     */
    private T viewModel;

    // endregion

    // region Init

    public AbstractTickerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        // getLayoutResId and createViewModel are called from this constructor, before a subclass's
        // own field initialisers run, so implementations must not depend on subclass instance
        // state.
        super(context, attrs, defStyleAttr);

        // Inflate layout.
        LinearLayout.inflate(ViewPumpContextWrapper.wrap(context), getLayoutResId(), this);

        // Bind.
        ButterKnife.bind(this);

        // Setup and adjustments.
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.card_background);
        // AbsListView layout params let the card sit in list-type parents at full width and
        // content height.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        // Animates layout changes such as the visibility toggles driven by the view model.
        setLayoutTransition(new LayoutTransition());

        // Create view model.
        viewModel = createViewModel();
    }

    // endregion

    /**
     * Determine layout resource id for concrete view.
     *
     * @return The layout resource id.
     */
    public abstract int getLayoutResId();

    /**
     * Picks the banner target id from the competition id. League competitions, or any competition
     * while staging is enabled, share one id; cup competitions get another; any other competition
     * yields -1.
     */
    private int getBannerTargetId(int compId) {
        if (MatchUtils.isLeagueCompetition(compId) || DeveloperPreferences.getInstance(getContext()).isStagingEnabled()) {
            return 584852;
        } else if (MatchUtils.isCupCompetition(compId)) {
            return 584862;
        } else {
            return -1; // UNKNOWN
        }
    }

    /**
     * While this developer preference is on, showBannerAd replaces both the target id and the
     * format id with fixed debug values.
     */
    private boolean isDebugBannerEnabled() {
        return DeveloperPreferences.getInstance(getContext()).isLivePresenterEnabled();
    }

    // region Subscriptions

    private void onShareClicked(View view) {
        // Only asks the view model to copy the description; any share intent is started by the
        // copyText subscription set up on attach, not here.
        getViewModel().copyDescription();
    }
    // endregion Subscriptions

    private int getDebugFormatId() {
        return AdUtil.BannerFormat.FORMAT_ID_BANNER.getFormatId();
    }

    private Intent createShareIntent(String copyText) {
        // Uses an empty subject, so only copyText carries the content.
        return HSVIntentFactory.createTextShareIntentWithSubject(getContext(), "", copyText);
    }

    private void startIntent(Intent intent) {
        getContext().startActivity(intent);
    }

    private void showBannerAd(Triple<TickerItem.EventType, Boolean, Integer> it) {

        // a is the event type and b says whether the event concerns the home side; the target of
        // this format is used in both branches below.
        final AdUtil.LivePresenterFormat livePresenterFormat = getLivePresenterFormat(it.a, it.b);

        // Example: with the debug preference off, a cup competition id and a home-team GOAL_EVENT
        // load target 584862 with the GOAL_EVENT_HOME format id. With the preference on, 584830
        // and FORMAT_ID_BANNER are used instead, but the target still comes from GOAL_EVENT_HOME.
        AdUtil.loadContentBannerAd(contentPresenterBannerView,
                isDebugBannerEnabled() ? 584830 : getBannerTargetId(it.c),
                isDebugBannerEnabled() ? getDebugFormatId() : livePresenterFormat.getFormatId(),
                livePresenterFormat.getTarget());
    }

    /**
     * Card, card comment, goal, goal comment, substitution and substitution comment events each
     * have a separate home-team format; the other types ignore homeTeam. Both corner types map to
     * CORNER_EVENT, and any type not listed gives NONE. Subclasses may override this mapping.
     */
    protected AdUtil.LivePresenterFormat getLivePresenterFormat(TickerItem.EventType it, boolean homeTeam) {
        switch (it) {
            case CARD_EVENT : return homeTeam ? AdUtil.LivePresenterFormat.CARD_EVENT_HOME : AdUtil.LivePresenterFormat.CARD_EVENT;
            case CARD_COMMENT_EVENT: return homeTeam ? AdUtil.LivePresenterFormat.CARD_COMMENT_EVENT_HOME : AdUtil.LivePresenterFormat.CARD_COMMENT_EVENT;
            case TIMETABLE_ACTION_EVENT:  return AdUtil.LivePresenterFormat.TIMETABLE_ACTION_EVENT;
            case LINEUP_COMPLETE_EVENT:  return AdUtil.LivePresenterFormat.LINEUP_COMPLETE_EVENT;
            case GOAL_EVENT: return homeTeam ? AdUtil.LivePresenterFormat.GOAL_EVENT_HOME : AdUtil.LivePresenterFormat.GOAL_EVENT;
            case SUBSTITUTION_EVENT: return homeTeam ? AdUtil.LivePresenterFormat.SUBSTITUTION_EVENT_HOME : AdUtil.LivePresenterFormat.SUBSTITUTION_EVENT;
            case SUBSTITUTION_COMMENT_EVENT: return homeTeam ? AdUtil.LivePresenterFormat.SUBSTITUTION_COMMENT_EVENT_HOME : AdUtil.LivePresenterFormat.SUBSTITUTION_COMMENT_EVENT;
            case GOAL_COMMENT_EVENT: return homeTeam ? AdUtil.LivePresenterFormat.GOAL_COMMENT_EVENT_HOME : AdUtil.LivePresenterFormat.GOAL_COMMENT_EVENT;
            case TIMETABLE_ACTION_COMMENT_EVENT: return AdUtil.LivePresenterFormat.TIMETABLE_ACTION_COMMENT_EVENT;
            case COMMENT_EVENT: return AdUtil.LivePresenterFormat.COMMENT_EVENT;
            case CORNER_EVENT: // fallthrough
            case CORNER_COMMENT_EVENT:
                return AdUtil.LivePresenterFormat.CORNER_EVENT;
            default:
                return AdUtil.LivePresenterFormat.NONE;
        }
    }

    /**
     * Creates the concrete view model for this view.
     *
     * @return The view model.
     */
    public abstract T createViewModel();

    // region Getters

    public T getViewModel() {
        return viewModel;
    }

    // endregion

    // region Lifecycle

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Don't re-subscribe.
        if (!subscribed) {
            if (shareImageview != null) {
                shareImageview.setOnClickListener(this::onShareClicked);
            }

            // Optional subscriptions.
            if (postedAtTextView != null) {
                // The posted time gets its text here and its color further down; both apply only
                // if the layout has the view.
                subscriptions.add(getViewModel().timeText
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(postedAtTextView::setText, e -> Timber.e(e, " onAttachedToWindow()")));
            }

            if (titleTextView != null) {
                // Schedulers.immediate() runs setVisibility on whichever thread the view model
                // emits on, while the color streams below switch to the main thread.
                subscriptions.add(getViewModel().showPlayerInfo
                        .observeOn(Schedulers.immediate())
                        .map(titleSeen -> titleSeen ? View.VISIBLE : View.GONE)
                        .subscribe(titleTextView::setVisibility, e -> Timber.e(e, " onAttachedToWindow()")));
            }

            if (contentTextView != null) {
                subscriptions.add(getViewModel().showDetails
                        .observeOn(Schedulers.immediate())
                        .map(detailsSeen -> detailsSeen ? View.VISIBLE : View.GONE)
                        .subscribe(contentTextView::setVisibility, e -> Timber.e(e, " onAttachedToWindow()")));
            }


            // Optional for colors.
            if (titleTextView != null) {
                subscriptions.add(getViewModel().cardTitleColor
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(titleTextView::setTextColor, e -> Timber.e(e, " onAttachedToWindow()")));
            }

            if (postedAtTextView != null) {
                // postedAtTextView uses the title color stream, so it always changes color
                // together with the title.
                subscriptions.add(getViewModel().cardTitleColor
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(postedAtTextView::setTextColor, e -> Timber.e(e, " onAttachedToWindow()")));
            }

            if (minutesElapsedTextView != null) {
                subscriptions.add(getViewModel().cardSubtitleColor
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(minutesElapsedTextView::setTextColor, e -> Timber.e(e, " onAttachedToWindow()")));
            }

            if (contentTextView != null) {
                subscriptions.add(getViewModel().cardTextColor
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(contentTextView::setTextColor, e -> Timber.e(e, " onAttachedToWindow()")));
            }

            // Other subscriptions.
            subscriptions.add(getViewModel().backgroundDrawable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::setBackground, e -> Timber.e(e, " onAttachedToWindow()")));

            if (titleTextView != null) {
                subscriptions.add(getViewModel().primaryText
                        .observeOn(Schedulers.immediate())
                        .subscribe(titleTextView::setText, e -> Timber.e(e, " onAttachedToWindow()")));
            }

            if (contentTextView != null) {
                subscriptions.add(getViewModel().secondaryText
                        .observeOn(Schedulers.immediate())
                        .subscribe(contentTextView::setText, e -> Timber.e(e, " onAttachedToWindow()")));
            }

            if (minutesElapsedTextView != null) {
                subscriptions.add(getViewModel().minuteText
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(minutesElapsedTextView::setText, e -> Timber.e(e, " onAttachedToWindow()")));
            }

            if (minutesElapsedTextView != null) {
                // Here map runs before observeOn, so only setVisibility is moved to the main
                // thread.
                subscriptions.add(getViewModel().showMinute
                        .map(minuteVisible -> minuteVisible ? View.VISIBLE : View.GONE)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(minutesElapsedTextView::setVisibility, e -> Timber.e(e, " onAttachedToWindow()")));
            }

            if (tickerSymbolImageView != null) {
                subscriptions.add(getViewModel().showIcon
                        .map(iconVisible -> iconVisible ? View.VISIBLE : View.GONE)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tickerSymbolImageView::setVisibility, e -> Timber.e(e, " onAttachedToWindow()")));
            }

            if (tickerSymbolImageView != null) {
                subscriptions.add(getViewModel().iconResId
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tickerSymbolImageView::setImageResource, e -> Timber.e(e, " onAttachedToWindow()")));
            }

            // Each emitted copy text is wrapped in a share intent and started right away from this
            // view's context.
            subscriptions.add(getViewModel().copyText
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(this::createShareIntent)
                    .subscribe(this::startIntent, e -> Timber.e(e, " onAttachedToWindow()")));

            // Only event info with a non-null event type reaches showBannerAd. There is no
            // observeOn here, so the ad loads on the thread the stream emits on, and errors are
            // logged only at debug level.
            subscriptions.add(getViewModel().eventInfo.filter(triple -> triple.a != null)
                    .subscribe(this::showBannerAd, e -> Timber.d(e, "onAttachedToWindow")));
        }

        // Bind subscriptions.
        bindSubscriptions(subscriptions);
    }

    /**
     * clear() unsubscribes everything but leaves the CompositeSubscription usable, so the next
     * attach can add fresh subscriptions to it.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Clear subscriptions.
        subscriptions.clear();
    }

    /**
     * Called on every attach after the base subscriptions, even when subscribed causes them to be
     * skipped; anything a subclass adds here is cleared on detach.
     */
    public abstract void bindSubscriptions(CompositeSubscription subscriptions);

    // endregion

}

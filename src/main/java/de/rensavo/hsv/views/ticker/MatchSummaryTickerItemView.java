/*
 * Shows a finished match summary as one ticker entry and lets the user share it as an image. The
 * constructor inflates and binds the layout, hides the inherited ticker views and routes clicks on
 * the button container to the view model's screenshot request. bindSubscriptions then feeds each
 * view model stream into the views. These cover the texts, the two emblems, one row per match
 * event, a share activity for each delivered bitmap, and extraSubject for each delivered match.
 */
package de.rensavo.hsv.views.ticker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvimex.andhambourg.R;

import de.rensavo.hsv.models.extras.MatchIntentExtra;
import de.rensavo.hsv.network.models.MatchEvent;
import de.rensavo.hsv.utils.HSVIntentFactory;
import de.rensavo.hsv.viewmodels.matchcenter.MatchSummaryTickerItemViewModel;
import de.rensavo.hsv.views.cards.MatchSummaryEventItem;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.android.view.OnClickEvent;
import rx.android.view.ViewObservable;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class MatchSummaryTickerItemView extends AbstractTickerItemView<MatchSummaryTickerItemViewModel> {

    @BindView(R.id.matchSummaryHomeTeamEmblemImageView)
    public ImageView homeEmblemImageView;

    @BindView(R.id.matchSummaryAwayTeamEmblemImageView)
    public ImageView awayEmblemImageView;

    @BindView(R.id.matchSummaryDateTextView)
    public TextView dateTextView;

    @BindView(R.id.matchSummaryMatchdayTextView)
    public TextView matchDayTextView;

    @BindView(R.id.matchSummaryFinalScoreTextView)
    public TextView finalScoreTextView;

    @BindView(R.id.matchSummaryHalftimeScoreTextView)
    public TextView halftimeScoreTextView;

    @BindView(R.id.matchSummaryEventsContainer)
    public LinearLayout matchEventsContainer;

    @BindView(R.id.mainContentContainer)
    public LinearLayout mainContentContainer;

    @BindView(R.id.itemButtonContainer)
    public LinearLayout mItemButtonContainer;

    /**
     * Public stream of MatchIntentExtra objects built in bindSubscriptions; because it is a
     * PublishSubject, a subscriber sees only the items emitted after it subscribes.
     */
    public PublishSubject<MatchIntentExtra> extraSubject = PublishSubject.create();

    public MatchSummaryTickerItemView(Context context) {
        this(context, null);
    }

    public MatchSummaryTickerItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchSummaryTickerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The context is wrapped by ViewPump before the parent receives it, so whatever the parent
        // does with it goes through that wrapper.
        super(ViewPumpContextWrapper.wrap(context), attrs, defStyleAttr);
        // Fills the @BindView fields; it has to run before mItemButtonContainer is used on the
        // next lines, which would otherwise still be null.
        ButterKnife.bind(this);
        subscribed = true;
        // The false argument means no click is emitted on subscribe. This subscription is not
        // added to the CompositeSubscription that bindSubscriptions fills, so unsubscribing that
        // set leaves it running.
        ViewObservable.clicks(mItemButtonContainer, false)
                .subscribe(this::onContainerClick);
        //  Hide the standard ticker item views
        titleTextView.setVisibility(GONE);
        contentTextView.setVisibility(GONE);
        minutesElapsedTextView.setVisibility(GONE);
        tickerSymbolImageView.setVisibility(GONE);
        shareImageview.setVisibility(GONE);
        sideBar.setVisibility(GONE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ticker_match_summary_item;
    }

    @Override
    public void bindSubscriptions(CompositeSubscription subscriptions) {

        // Every stream switches to the main thread before touching a view, and every subscription
        // goes into the caller's CompositeSubscription so the caller can drop them all at once.
        subscriptions.add(getViewModel().matchTitle
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this.dateTextView::setText));
        subscriptions.add(getViewModel().competitionName
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this.matchDayTextView::setText));
        subscriptions.add(getViewModel().homeEmblem
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::loadHomeEmblem));
        subscriptions.add(getViewModel().awayEmblem
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::loadAwayEmblem));
        subscriptions.add(getViewModel().halftimeScore
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this.halftimeScoreTextView::setText));
        subscriptions.add(getViewModel().finalScore
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this.finalScoreTextView::setText));
        subscriptions.add(getViewModel().matchEvents
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showMatchEvents));
        // Each bitmap from the view model becomes a share intent that is started right away.
        subscriptions.add(getViewModel().bitmapSubject
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::createBitmapShareIntent)
                .subscribe(this::launchShareActivity));
        // Each match is wrapped in a new MatchIntentExtra with only its match field set, then
        // pushed to extraSubject for whoever subscribed there.
        subscriptions.add(getViewModel().matchSubject
                .observeOn(AndroidSchedulers.mainThread())
                .map(m -> {
                    MatchIntentExtra extras = new MatchIntentExtra();
                    extras.match = m;
                    return extras;
                })
                .subscribe(extras -> extraSubject.onNext(extras)));
        subscriptions.add(getViewModel().showPlayerInfo
                .observeOn(AndroidSchedulers.mainThread())
                .map(aBoolean -> GONE)
                .subscribe(titleTextView::setVisibility));
        subscriptions.add(getViewModel().showDetails
                .observeOn(AndroidSchedulers.mainThread())
                .map(aBoolean -> GONE)
                .subscribe(titleTextView::setVisibility));
    }

    @Override
    public MatchSummaryTickerItemViewModel createViewModel() {
        return new MatchSummaryTickerItemViewModel(getContext());
    }

    /**
     * The click event itself is unused; only mainContentContainer is handed over as the area to
     * capture.
     */
    private void onContainerClick(OnClickEvent event) {
        getViewModel().shareScreenshot(mainContentContainer);
    }

    /**
     * Glide loads the emblem asynchronously into the image view; this runs on the main thread
     * because the stream is observed there.
     */
    private void loadHomeEmblem(Uri imageUri) {
        Glide.with(getContext())
                .load(imageUri)
                .into(homeEmblemImageView);
    }

    private void loadAwayEmblem(Uri imageUri) {
        Glide.with(getContext())
                .load(imageUri)
                .into(awayEmblemImageView);
    }

    /**
     * Old rows are removed first so each emitted list replaces the previous one. Three events
     * followed by a list of two leave two rows, and an empty list leaves the container empty.
     */
    private void showMatchEvents(List<MatchEvent> events) {
        matchEventsContainer.removeAllViews();
        for (MatchEvent event : events) {
            MatchSummaryEventItem eventItem = new MatchSummaryEventItem(getContext());
            eventItem.setContent(event);
            matchEventsContainer.addView(eventItem);
        }
    }

    /**
     * The screenshot is passed with two fixed strings and null as the fourth argument.
     */
    private Intent createBitmapShareIntent(Bitmap screenshot) {
        return HSVIntentFactory.createBitmapShareIntentFull(getContext(), "Spielzusammenfassung", screenshot, null, "MatchCenter");
    }

    private void launchShareActivity(Intent shareIntent) {
        getContext().startActivity(shareIntent);
    }
}

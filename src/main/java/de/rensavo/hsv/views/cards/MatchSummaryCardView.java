/*
 * Shows one match summary card. The constructor binds the views of match_summary_card with
 * ButterKnife. bindSubscriptions connects the view model's date, matchday, emblem, score and event
 * streams to those views on the main thread. Two taps send data back to the view model. The share
 * button passes the main content container to shareView, and each bitmap later emitted on
 * shareBitmap becomes a share intent that is started. A tap on the content calls onMatchClicked,
 * and each match then emitted on matchClicks is wrapped in a MatchIntentExtra and published on
 * matchIntentExtraSubject. Every subscription goes into the caller's CompositeSubscription.
 */
package de.rensavo.hsv.views.cards;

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
import de.rensavo.hsv.viewmodels.home.MatchSummaryViewModel;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.android.view.OnClickEvent;
import rx.android.view.ViewObservable;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class MatchSummaryCardView extends AbstractCardView<MatchSummaryViewModel> {

    @BindView(R.id.matchSummaryAwayTeamEmblemImageView)
    public ImageView awayEmblemImageView;

    @BindView(R.id.matchSummaryDateTextView)
    public TextView dateTextView;

    @BindView(R.id.matchSummaryFinalScoreTextView)
    public TextView finalScoreTextView;

    @BindView(R.id.matchSummaryHalftimeScoreTextView)
    public TextView halftimeScoreTextView;

    @BindView(R.id.matchSummaryHomeTeamEmblemImageView)
    public ImageView homeEmblemImageView;

    @BindView(R.id.matchSummaryMatchdayTextView)
    public TextView matchDayTextView;

    @BindView(R.id.itemButtonContainer)
    public LinearLayout mItemButtonContainer;

    @BindView(R.id.mainContentContainer)
    public LinearLayout mainContentContainer;

    @BindView(R.id.matchSummaryEventsContainer)
    public LinearLayout matchEventsContainer;

    /**
     * Outside code subscribes here to learn which match was opened. A PublishSubject only delivers
     * to observers subscribed at the moment of emission, so a click before anyone subscribes is
     * lost.
     */
    public PublishSubject<MatchIntentExtra> matchIntentExtraSubject = PublishSubject.create();

    public MatchSummaryCardView(Context context) {
        this(context, null);
    }

    public MatchSummaryCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchSummaryCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The context is wrapped with ViewPumpContextWrapper before it reaches super, so inflation
        // through this context passes ViewPump's interceptors.
        super(ViewPumpContextWrapper.wrap(context), attrs, defStyleAttr);

        // Binding runs after super returns. The binding class throws if any @BindView id is
        // missing from this view's hierarchy or has the wrong type.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id bound by the @BindView fields above.
        return R.layout.match_summary_card;
    }

    @Override
    public void bindSubscriptions(CompositeSubscription compositeSubscription) {
        // Observe share button clicks
        compositeSubscription.add(ViewObservable.clicks(mItemButtonContainer, false)
                .subscribe(this::onShareClicked));

        // Observe main content view clicks
        compositeSubscription.add(ViewObservable.clicks(mainContentContainer, false)
                .subscribe(this::onDetailsClicked));

        // Bind match date to text view
        compositeSubscription.add(getViewModel().timeText
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dateTextView::setText));

        // Bind matchday to text view
        compositeSubscription.add(getViewModel().tournamentText
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(matchDayTextView::setText));

        // Bind home team emblem to image view
        compositeSubscription.add(getViewModel().homeEmblem
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::loadHomeEmblem));

        // Bind away team emblem to image view
        compositeSubscription.add(getViewModel().awayEmblem
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::loadAwayEmblem));

        // Bind halftime score to text view
        compositeSubscription.add(getViewModel().halftimeScore
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(halftimeScoreTextView::setText));

        // Bind final score to text view
        compositeSubscription.add(getViewModel().finalScore
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(finalScoreTextView::setText));

        // Bind match events
        compositeSubscription.add(getViewModel().matchEvents
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showMatchEvents));

        // Observe bitmap to share
        compositeSubscription.add(getViewModel().shareBitmap
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::createShareIntent)
                .subscribe(this::startShareActivity));

        // Forward clicked match as intent extra
        compositeSubscription.add(getViewModel().matchClicks
                .observeOn(AndroidSchedulers.mainThread())
                .map(match -> {
                    // A new extra is built for every click, so listeners never share one mutable
                    // instance.
                    MatchIntentExtra extra = new MatchIntentExtra();
                    extra.match = match;
                    return extra;

                })
                .subscribe(matchIntentExtraSubject::onNext));
    }

    @Override
    public MatchSummaryViewModel createViewModel() {
        return new MatchSummaryViewModel(getContext());
    }

    private void onShareClicked(OnClickEvent ignored) {
        // Only mainContentContainer is handed to the view model, not the whole card with its
        // button container. The result comes back later on shareBitmap.
        getViewModel().shareView(mainContentContainer);
    }

    private void onDetailsClicked(OnClickEvent ignored) {
        getViewModel().onMatchClicked();
    }

    private void loadHomeEmblem(Uri url) {
        // Glide loads the Uri asynchronously and ties the request to the context's lifecycle.
        Glide.with(getContext()).load(url).into(homeEmblemImageView);
    }

    private void loadAwayEmblem(Uri url) {
        Glide.with(getContext()).load(url).into(awayEmblemImageView);
    }

    private void showMatchEvents(List<MatchEvent> matchEvents) {
        // Clearing first makes each emission replace the rows instead of adding to them. For
        // example, a list of 3 events followed by a list of 5 gives 5 rows, not 8. An empty list
        // leaves the container empty.
        matchEventsContainer.removeAllViews();

        Iterator matchEventIterator = matchEvents.iterator();

        while(matchEventIterator.hasNext()) {
            // The raw Iterator returns Object, so each element is cast back to MatchEvent.
            MatchEvent matchEvent = (MatchEvent) matchEventIterator.next();

            // Each event gets one new row, added in list order, so the list order is the order
            // shown on screen.
            MatchSummaryEventItem item = new MatchSummaryEventItem(getContext());
            item.setContent(matchEvent);

            matchEventsContainer.addView(item);
        }
    }

    private Intent createShareIntent(Bitmap bitmap) {
        return HSVIntentFactory.createImageShareIntent(getContext(),"Spielzusammenfassung", bitmap, null, "Home");
    }

    private void startShareActivity(Intent shareIntent) {
        getContext().startActivity(shareIntent);
    }
}

/*
 * Ticker card for goals that adds a result line, scorer name, scorer label and scorer photo to the
 * shared card bindings. On each attach, after the base subscriptions, it subscribes these views
 * and the base title and content views to the goal view model on the main thread, loading the
 * photo through Glide with a square transformation. The layout must provide every view used here,
 * including the title and content views that the base class treats as optional.
 */
package de.rensavo.hsv.views.ticker;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.SquareQuadratTransformation;
import de.rensavo.hsv.viewmodels.matchcenter.GoalTickerItemViewModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class GoalItemView extends AbstractTickerItemView<GoalTickerItemViewModel> {

    // region Views

    @BindView(R.id.ticker_result)
    public TextView resultTextView;

    @BindView(R.id.ticker_scorer_name)
    public TextView scorerNameTextView;

    @BindView(R.id.ticker_goal_by)
    public TextView scorerCommentTextView;

    @BindView(R.id.ticker_scorer_image)
    public ImageView scorerImageView;

    // endregion

    // region Init

    public GoalItemView(Context context) {
        this(context, null);
    }

    public GoalItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The binding of these fields and the creation of the GoalTickerItemViewModel both happen
        // inside this super call.
        super(context, attrs, defStyleAttr);
    }

    // endregion

    // region Helpers

    private void loadScorerImage(Uri uri) {
        // Runs on the main thread through the imageUri subscription; the uri is requested as a
        // bitmap.
        BitmapRequestBuilder bitmapRequest = Glide.with(getContext())
                .load(uri)
                .asBitmap();

        // The square transformation is set on the request before into() starts loading into
        // scorerImageView.
        bitmapRequest.transform(new SquareQuadratTransformation(getContext()));

        bitmapRequest.into(scorerImageView);
    }

    // endregion

    // region Overrides

    @Override
    public void bindSubscriptions(CompositeSubscription subscriptions) {
        // Scorer image.
        subscriptions.add(getViewModel().imageUri
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::loadScorerImage));

        // Text values.
        subscriptions.add(getViewModel().matchTime
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultTextView::setText));

        // These subscribe calls pass only a success callback, unlike the base class subscriptions.
        subscriptions.add(getViewModel().playerName
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(scorerNameTextView::setText));

        // titleTextView and contentTextView come from the base class; taking a method reference on
        // a null view throws at once, so this layout must contain both.
        subscriptions.add(getViewModel().subtitle
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(titleTextView::setText));

        // The base class also writes this view from secondaryText and the title from primaryText,
        // so the latest emission from either stream is what stays shown.
        subscriptions.add(getViewModel().description
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contentTextView::setText));

        subscriptions.add(getViewModel().scorerLabel
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(scorerCommentTextView::setText));

        // Visibilities.
        subscriptions.add(getViewModel().showPlayerInfo
                .observeOn(AndroidSchedulers.mainThread())
                .map(visible -> visible ? View.VISIBLE : View.GONE)
                .subscribe(titleTextView::setVisibility));

        // The base class binds showPlayerInfo and showDetails to the same views on the immediate
        // scheduler, so each visibility is set by two subscriptions.
        subscriptions.add(getViewModel().showDetails
                .observeOn(AndroidSchedulers.mainThread())
                .map(visible -> visible ? View.VISIBLE : View.GONE)
                .subscribe(contentTextView::setVisibility));

        // GONE also removes the scorer photo's space from the card.
        subscriptions.add(getViewModel().showScorer
                .observeOn(AndroidSchedulers.mainThread())
                .map(visible -> visible ? View.VISIBLE : View.GONE)
                .subscribe(scorerImageView::setVisibility));

    }

    @Override
    public GoalTickerItemViewModel createViewModel() {
        // Called from the base constructor before this class's fields are bound, so it may use
        // only the context.
        return new GoalTickerItemViewModel(getContext());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ticker_goal_item;
    }

    // endregion

}

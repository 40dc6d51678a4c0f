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

/**
 * Goal card that adds the result, scorer name, scorer label and scorer image to the base bindings.
 */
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
        super(context, attrs, defStyleAttr);
    }

    // endregion

    // region Helpers

    private void loadScorerImage(Uri uri) {
        BitmapRequestBuilder bitmapRequest = Glide.v(getContext())
                .s(uri)
                .K();

        bitmapRequest.F(new SquareQuadratTransformation(getContext()));

        // Each imageUri emission starts a new load into scorerImageView.
        bitmapRequest.m(scorerImageView);
    }

    // endregion

    // region Overrides

    @Override
    public void bindSubscriptions(CompositeSubscription subscriptions) {
        // Scorer image.
        subscriptions.a(getViewModel().imageUri
                .G(AndroidSchedulers.a())
                .c0(this::loadScorerImage));

        // Text values.
        subscriptions.a(getViewModel().matchTime
                .G(AndroidSchedulers.a())
                .c0(resultTextView::setText));

        subscriptions.a(getViewModel().playerName
                .G(AndroidSchedulers.a())
                .c0(scorerNameTextView::setText));

        // titleTextView and contentTextView are optional in the base class but used unchecked
        // here, so the goal layout must provide them.
        subscriptions.a(getViewModel().subtitle
                .G(AndroidSchedulers.a())
                .c0(titleTextView::setText));

        subscriptions.a(getViewModel().description
                .G(AndroidSchedulers.a())
                .c0(contentTextView::setText));

        subscriptions.a(getViewModel().scorerLabel
                .G(AndroidSchedulers.a())
                .c0(scorerCommentTextView::setText));

        // Visibilities.
        subscriptions.a(getViewModel().showPlayerInfo
                .G(AndroidSchedulers.a())
                .C(visible -> visible ? View.VISIBLE : View.GONE)
                .c0(titleTextView::setVisibility));

        // Like showPlayerInfo above, showDetails is also bound in the base onAttachedToWindow, so
        // each emission sets the same visibility twice.
        subscriptions.a(getViewModel().showDetails
                .G(AndroidSchedulers.a())
                .C(visible -> visible ? View.VISIBLE : View.GONE)
                .c0(contentTextView::setVisibility));

        subscriptions.a(getViewModel().showScorer
                .G(AndroidSchedulers.a())
                .C(visible -> visible ? View.VISIBLE : View.GONE)
                .c0(scorerImageView::setVisibility));

    }

    @Override
    public GoalTickerItemViewModel createViewModel() {
        // This is called from the base constructor; getContext is already available.
        return new GoalTickerItemViewModel(getContext());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ticker_goal_item;
    }

    // endregion

}

/*
 * Standings-table row that shows either a minimized or an expanded layout and takes all of its
 * text, colors, emblem and trend from a StandingItemViewModel. onAttachedToWindow subscribes each
 * view-model stream to its view, and onDetachedFromWindow drops those subscriptions so the next
 * attach subscribes afresh. expand and collapse both go through applyExpandedState, which sets the
 * height (animated or immediate), switches which container shows, rotates the arrow and swaps the
 * stream that drives the background color. That background stream is kept apart from the others,
 * so it can be replaced alone and rebound on reattach.
 */
package de.rensavo.hsv.views;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.AnimationUtils;
import de.rensavo.hsv.viewmodels.matchcenter.StandingItemViewModel;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class StandingItemView extends LinearLayout {

    //region Fields
    @BindView(R.id.standing_position_text_view)
    public TextView positionTextView;

    @BindView(R.id.standings_team_name_text_view)
    public TextView teamNameTextView;

    @BindView(R.id.standing_team_emblem_image_view)
    public ImageView teamEmblemImageView;

    @BindView(R.id.standings_exp_games_text_view)
    public TextView gamesExpTextView;

    @BindView(R.id.standings_exp_points_text_view)
    public TextView pointsExpTextView;

    @BindView(R.id.standing_exp_victories_text_view)
    public TextView victoriesExpTextView;

    @BindView(R.id.standing_exp_draw_text_view)
    public TextView drawExpTextView;

    @BindView(R.id.standing_exp_losses_text_view)
    public TextView lossesExpTextView;

    @BindView(R.id.standing_exp_goals_text_view)
    public TextView goalsExpTextView;

    @BindView(R.id.standing_exp_goal_difference_text_view)
    public TextView differenceExpTextView;

    @BindView(R.id.standings_exp_games_text_view_indicator)
    public TextView gamesExpTextViewIndicator;

    @BindView(R.id.standings_exp_points_text_view_indicator)
    public TextView pointsExpTextViewIndicator;

    @BindView(R.id.standing_exp_victories_text_view_indicator)
    public TextView victoriesExpTextViewIndicator;

    @BindView(R.id.standing_exp_draw_text_view_indicator)
    public TextView drawExpTextViewIndicator;

    @BindView(R.id.standing_exp_losses_text_view_indicator)
    public TextView lossesExpTextViewIndicator;

    @BindView(R.id.standing_exp_goals_text_view_indicator)
    public TextView goalsExpTextViewIndicator;

    @BindView(R.id.standing_exp_goal_difference_text_view_indicator)
    public TextView differenceExpTextViewIndicator;

    @BindView(R.id.standing_position_indicator_view)
    public View positionIndicatorView;

    @BindView(R.id.standing_container_min)
    public LinearLayout containerMin;

    @BindView(R.id.standing_container_exp)
    public LinearLayout containerExp;

    @BindView(R.id.standing_min_games_text_view)
    public TextView gamesMinTextView;

    @BindView(R.id.standing_min_points_text_view)
    public TextView pointsMinTextView;

    @BindView(R.id.standing_min_difference_text_view)
    public TextView differenceMinTextView;

    @BindView(R.id.standing_trend_image_view)
    public ImageView trendImageView;

    @BindView(R.id.standing_arrow_image_view)
    public ImageView arrowImageView;

    /**
     * Holds every subscription made on attach. It is cleared, not unsubscribed, on detach, so it
     * stays usable for the next attach.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Current background-color stream, replaced by each bindBackgroundColor. It stays non-null
     * after detach, which tells onAttachedToWindow to rebind it.
     */
    private Subscription backgroundSubscription;

    /**
     * State passed to the last bindBackgroundColor, re-applied on reattach.
     */
    private boolean backgroundExpanded;

    /**
     * Created in the constructor, so it exists before the first attach subscribes to its streams.
     */
    private StandingItemViewModel viewModel;
    //endregion

    //region Setters
    private void setPositionIndicatorColor(Integer colorId) {
        // Takes a color resource id and resolves it with the view's context.
        positionIndicatorView.setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
    }

    private void setTrendColor(Integer colorId) {
        // Also takes a resource id; the resolved color tints the trend image.
        trendImageView.setColorFilter(ContextCompat.getColor(getContext(), colorId));
    }

    private void setTrendRotation(Float rotation) {
        // Rotation in degrees, applied directly to the trend image.
        trendImageView.setRotation(rotation);
    }

    private void loadTeamEmblem(Uri emblemUri) {
        Glide.with(getContext()).load(emblemUri).into(teamEmblemImageView);
    }

    private void setTeamTextColor(Integer color) {
        // Unlike the two setters above, this takes an already-resolved color value, and it also
        // tints the arrow.
        teamNameTextView.setTextColor(color);
        positionTextView.setTextColor(color);
        arrowImageView.setColorFilter(color);
    }

    private void setExpMainTextColor(Integer color) {
        gamesExpTextView.setTextColor(color);
        pointsExpTextView.setTextColor(color);
        victoriesExpTextView.setTextColor(color);
        drawExpTextView.setTextColor(color);
        lossesExpTextView.setTextColor(color);
        goalsExpTextView.setTextColor(color);
        // Takes a resolved color value; each main value of the expanded container gets the same
        // color.
        differenceExpTextView.setTextColor(color);
    }

    private void setExpIndicatorTextColor(Integer color) {
        gamesExpTextViewIndicator.setTextColor(color);
        pointsExpTextViewIndicator.setTextColor(color);
        victoriesExpTextViewIndicator.setTextColor(color);
        drawExpTextViewIndicator.setTextColor(color);
        lossesExpTextViewIndicator.setTextColor(color);
        goalsExpTextViewIndicator.setTextColor(color);
        // Takes a resolved color value; every indicator label of the expanded container gets the
        // same color.
        differenceExpTextViewIndicator.setTextColor(color);
    }

    private void setLayoutParams(int dimensionRes) {
        // Overload that takes a dimension resource. The height is converted to pixels and wrapped
        // in full-width AbsListView params, so the row is sized as a list item.
        final int height = this.getResources().getDimensionPixelSize(dimensionRes);
        setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    private void animateArrow(boolean fromExpandedToMinimized, boolean animate) {
        // true gives -90 degrees and false gives 0; expand passes true and collapse passes false.
        final int rotation = !fromExpandedToMinimized ? 0 : -90;
        arrowImageView.animate()
                .rotation(rotation)
                .setDuration(animate ? 300 : 0)
                .start();
    }

    private void bindBackgroundColor(boolean expanded) {
        // The old stream is dropped first, so only one background stream sets the color at a time.
        if (backgroundSubscription != null) {
            backgroundSubscription.unsubscribe();
        }
        backgroundExpanded = expanded;
        // true follows matchesTextColor and false follows nameTextColor; updates arrive on the
        // main thread.
        backgroundSubscription = (expanded ? getStandingItemViewModel().matchesTextColor : getStandingItemViewModel().nameTextColor)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::setBackgroundColor);
    }

    private void applyExpandedState(boolean fromExpandedToMinimized, boolean animate) {
        if (animate) {
            // true targets the expanded height and shows containerExp; false targets the minimized
            // height and shows containerMin. Here this is done with fades, and in the else branch
            // with direct alpha.
            AnimationUtils.animateHeight(this, !fromExpandedToMinimized ? this.getResources().getDimensionPixelSize(R.dimen.standing_item_minimized_height) : this.getResources().getDimensionPixelSize(R.dimen.standing_item_expanded_height));


            if (fromExpandedToMinimized) {
                AnimationUtils.fadeIn(containerExp);
                AnimationUtils.fadeOut(containerMin);

                bindBackgroundColor(true);

            } else {
                AnimationUtils.fadeIn(containerMin);
                AnimationUtils.fadeOut(containerExp);

                bindBackgroundColor(false);
            }
        } else {
            // Without animation, the height is set through the dimension overload and the
            // containers switch at once.
            setLayoutParams(!fromExpandedToMinimized ? R.dimen.standing_item_minimized_height : R.dimen.standing_item_expanded_height);
            if (fromExpandedToMinimized) {
                containerExp.setAlpha(1);
                containerMin.setAlpha(0);

                bindBackgroundColor(true);
            } else {
                containerExp.setAlpha(0);
                containerMin.setAlpha(1);

                bindBackgroundColor(false);
            }
        }
        // The arrow turns in both paths, but is animated only when requested.
        animateArrow(fromExpandedToMinimized, animate);
    }

    public void collapse(boolean animate) {
        // Passing false gives the minimized height, containerMin, the nameTextColor background and
        // an arrow at 0 degrees.
        applyExpandedState(false, animate);
    }

    public void expand(boolean animate) {
        // Passing true gives the expanded height, containerExp, the matchesTextColor background
        // and an arrow at -90 degrees.
        applyExpandedState(true, animate);
    }
    //endregion

    //region Getters
    public StandingItemViewModel getStandingItemViewModel() {
        return viewModel;
    }
    //endregion

    //region Constructors
    public StandingItemView(Context context) {
        this(context, null);
    }

    public StandingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandingItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflation adds the layout's children to this row, and ButterKnife.bind below must come
        // after it to find them.
        LinearLayout.inflate(getContext(), R.layout.standing_item, this);

        this.setOrientation(LinearLayout.HORIZONTAL);
        // Rows start at the minimized height.
        setLayoutParams(R.dimen.standing_item_minimized_height);

        ButterKnife.bind(this);

        // The background is white until a color stream emits.
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        viewModel = new StandingItemViewModel(getContext());
    }
    //endregion

    //region Overriden view methods
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        StandingItemViewModel model = getStandingItemViewModel();

        // Each stream is observed on the main thread and written into one view; the subscription
        // is kept so detach can drop it.
        subscriptions.add(model.rankIndicatorColor
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setPositionIndicatorColor));

        subscriptions.add(model.trendColor
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setTrendColor));

        subscriptions.add(model.trendRotation
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setTrendRotation));

        subscriptions.add(model.rank
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(positionTextView::setText));

        subscriptions.add(model.teamName
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(teamNameTextView::setText));

        subscriptions.add(model.emblemUri
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::loadTeamEmblem));

        // combineLatest emits once all three sources have emitted, then again on any change. The
        // first 3 characters of matchesPlayedLabel take goalDifferenceTextColor and the rest take
        // pointsTextColor, so "ABCDEF" splits into "ABC" and "DEF". The label needs at least 3
        // characters, as setSpan rejects an end past the text.
        subscriptions.add(Observable.combineLatest(
                model.pointsTextColor, model.matchesPlayedLabel, model.goalDifferenceTextColor,
                (pointsTextColor, pointsLabel, goalDifferenceTextColor) -> {
                    Spannable word = new SpannableString(pointsLabel);
                    word.setSpan(new ForegroundColorSpan(goalDifferenceTextColor), 0, 3, 33);
                    word.setSpan(new ForegroundColorSpan(pointsTextColor), 3, pointsLabel.length(), 33);

                    return word;
                }
        ).subscribe(gamesMinTextView::setText));

        // Same pattern for goalDifference, but only its first character takes
        // goalDifferenceTextColor, so it needs at least one character.
        subscriptions.add(Observable.combineLatest(
                model.pointsTextColor, model.goalDifference, model.goalDifferenceTextColor,
                (pointsTextColor, pointsLabel, goalDifferenceTextColor) -> {
                    Spannable word = new SpannableString(pointsLabel);
                    word.setSpan(new ForegroundColorSpan(goalDifferenceTextColor), 0, 1, 33);
                    word.setSpan(new ForegroundColorSpan(pointsTextColor), 1, pointsLabel.length(), 33);

                    return word;
                }
        ).subscribe(differenceMinTextView::setText));

        // For pointsLabel the first two characters take goalDifferenceTextColor, so it needs at
        // least two.
        subscriptions.add(Observable.combineLatest(
                model.pointsTextColor, model.pointsLabel, model.goalDifferenceTextColor,
                (pointsTextColor, pointsLabel, goalDifferenceTextColor) -> {
                    Spannable word = new SpannableString(pointsLabel);
                    word.setSpan(new ForegroundColorSpan(goalDifferenceTextColor), 0, 2, 33);
                    word.setSpan(new ForegroundColorSpan(pointsTextColor), 2, pointsLabel.length(), 33);

                    return word;
                }
        ).subscribe(pointsMinTextView::setText));

        subscriptions.add(model.matchesPlayed
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(gamesExpTextView::setText));

        subscriptions.add(model.standingPoints
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pointsExpTextView::setText));

        subscriptions.add(model.wins
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(victoriesExpTextView::setText));

        subscriptions.add(model.ties
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(drawExpTextView::setText));

        subscriptions.add(model.losses
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lossesExpTextView::setText));

        subscriptions.add(model.goalsLabel
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(goalsExpTextView::setText));

        subscriptions.add(model.goalDifferenceLabel
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(differenceExpTextView::setText));

        // Default background from nameTextColor; the background stream rebound below also writes
        // the background color.
        subscriptions.add(model.nameTextColor
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setBackgroundColor));

        subscriptions.add(model.goalsTextColor
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setTeamTextColor));

        subscriptions.add(model.pointsTextColor
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setExpMainTextColor));

        subscriptions.add(model.goalDifferenceTextColor
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setExpIndicatorTextColor));

        // A background stream exists only after expand or collapse has run. Rebinding it
        // re-applies the remembered state's stream to a reattached row.
        if (backgroundSubscription != null) {
            bindBackgroundColor(backgroundExpanded);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // clear unsubscribes and empties the composite while leaving it open for adds on the next
        // attach.
        subscriptions.clear();
        if (backgroundSubscription != null) {
            // Not set to null, so the next attach can detect it and rebind.
            backgroundSubscription.unsubscribe();
        }
    }
    //endregion
}

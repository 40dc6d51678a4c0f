/*
 * Shows one row of a scorer table: rank, team emblem, player name and three counters, on a
 * background colored from the view model. The constructor inflates the layout, gives the row full
 * width and a height of 70 dp, binds the children and creates a ScorerItemViewModel, exposed
 * through getViewModel. While the view is attached, it renders the model's streams on the main
 * thread. Each of the three counters is combined with a highlight color into a styled string.
 * Detaching clears every subscription.
 */
package de.rensavo.hsv.views;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvimex.andhambourg.R;

import de.rensavo.hsv.viewmodels.matchcenter.ScorerItemViewModel;
import de.rallalor.core.utils.DeviceUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class ScorerItemView extends LinearLayout {

    @BindView(R.id.scorer_position_textview) public TextView positionTextView;
    @BindView(R.id.scorer_team_embleme_imageview) public ImageView emblemeImageView;
    @BindView(R.id.scorer_name_textview) public TextView nameTextView;
    @BindView(R.id.scorer_goals_textview) public TextView goalsTextView;
    @BindView(R.id.scorer_assists_textview) public TextView assistsTextView;
    @BindView(R.id.scorer_points_textview) public TextView pointsTextView;

    private ScorerItemViewModel viewModel;
    /**
     * Emptied on detach but still usable, so the subscriptions are made again on each new attach.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public ScorerItemView(Context context) {
        this(context, null);
    }

    public ScorerItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScorerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(ViewPumpContextWrapper.wrap(context), attrs, defStyleAttr);
        inflate(getContext(), R.layout.scorer_item, this);
        // These are AbsListView params, the type a ListView or GridView expects for its item
        // views. DeviceUtils.dpToPx turns the 70 dp height into pixels for this device.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                DeviceUtils.dpToPx(getContext(), 70.0F)));
        // White only until attach; from then on, primaryColor sets the background.
        setBackgroundColor(getResources().getColor(R.color.white));
        setOrientation(LinearLayout.HORIZONTAL);
        // Must follow inflate, because the bound views are children of the layout that was just
        // inflated.
        ButterKnife.bind(this);
        viewModel = new ScorerItemViewModel(getContext());
    }

    private void loadEmblem(Uri uri) {
        // Glide drops any earlier request into emblemeImageView, so the latest emitted uri wins.
        Glide.with(getContext())
                .load(uri)
                .into(emblemeImageView);
    }

    public ScorerItemViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // observeOn is needed because setText must run on the main thread, whatever thread the
        // model emits on.
        subscriptions.add(getViewModel().rank
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(positionTextView::setText));
        subscriptions.add(getViewModel().emblemUri
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uri -> ScorerItemView.this.loadEmblem(uri)));
        subscriptions.add(getViewModel().playerName
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(nameTextView::setText));

        // Each value is colored after its three-letter label
        subscriptions.add(
                Observable.combineLatest(
                        getViewModel().secondaryColor, getViewModel().goals, (highlightColor, goals) -> {
                            // combineLatest emits only after both secondaryColor and goals have
                            // emitted once, and then again whenever either one changes. A new
                            // color therefore recolors the text without a new count.
                            String string = "Tor" + goals;
                            Spannable spannable = new SpannableString(string);
                            // The span runs from index 3 to the end, so it covers just the number.
                            // For goals 12, the string is Tor12, length 5, and the color covers
                            // indices 3 to 5, which is 12. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
                            // inserted at either edge out of the color.
                            spannable.setSpan(new ForegroundColorSpan(highlightColor), 3, string
                                    .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            return spannable;
                        }
                )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(goalsTextView::setText));
        subscriptions.add(
                Observable.combineLatest(
                        getViewModel().secondaryColor, getViewModel().assists,
                        (highlightColor, assists) -> {
                            // Built the same way as the goals counter. The prefix must stay
                            // exactly three characters, or the fixed start index 3 colors the
                            // wrong text.
                            String string = "Ass" + assists;
                            Spannable spannable = new SpannableString(string);
                            spannable.setSpan(new ForegroundColorSpan(highlightColor), 3, string
                                    .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            return spannable;
                        }
                )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(assistsTextView::setText));
        subscriptions.add(
                Observable.combineLatest(
                        getViewModel().secondaryColor, getViewModel().points, (highlightColor, points) -> {
                            // Points follow the same pattern. Each of the three counters keeps its
                            // own combineLatest subscription on secondaryColor.
                            String string = "Pkt" + points;
                            Spannable spannable = new SpannableString(string);
                            spannable.setSpan(new ForegroundColorSpan(highlightColor), 3, string
                                    .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            return spannable;
                        }
                )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(pointsTextView::setText));

        subscriptions.add(getViewModel().rank
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(positionTextView::setText));
        // Replaces the white background set in the constructor each time primaryColor emits while
        // the view is attached.
        subscriptions.add(getViewModel().primaryColor
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setBackgroundColor));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops all combined and direct streams, so a detached row no longer changes its text or
        // background.
        subscriptions.clear();
    }
}

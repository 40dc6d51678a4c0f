/*
 * Shows one match as a row in a match-day list, with status text, emblems, scores and team names
 * fed by a MatchDayItemViewModel that the row creates itself. Subscriptions are made on attach and
 * cleared on detach. Highlighting is one-way through the stream: a true value applies the
 * blue-gray selected style. deselect restores the white background and the saved name colours
 * itself and then pushes false, which the row's filter discards.
 */
package de.rensavo.hsv.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvimex.andhambourg.R;

import de.rensavo.hsv.viewmodels.matchcenter.MatchDayItemViewModel;
import de.rallalor.core.rx.RxItemView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class MatchDayItemView extends RelativeLayout implements RxItemView<MatchDayItemViewModel> {

    private CompositeSubscription windowSubscriptions = new CompositeSubscription();

    @BindView(R.id.matchDayTimeTextView) public TextView timeTextView;
    @BindView(R.id.matchDayHomeTeamEmblemImageView) public ImageView homeTeamEmblemImageView;
    @BindView(R.id.matchDayAwayTeamEmblemImageView) public ImageView awayTeamEmblemImageView;
    @BindView(R.id.matchDayFinalScoreTextView) public TextView finalScoreTextView;
    @BindView(R.id.matchDayHalftimeScoreTextView) public TextView halfTimeScoreTextView;
    @BindView(R.id.matchDayHomeTeamNameTextView) public TextView homeTeamNameTextView;
    @BindView(R.id.matchDayAwayTeamNameTextView) public TextView awayTeamNameTextView;
    @BindView(R.id.matchDayArrow) public ImageView mMatchDayArrow;

    private MatchDayItemViewModel viewModel;

    /**
     * Captured right after binding and before any highlight, so deselect can restore the layout's
     * original colour state lists, including their state variants.
     */
    private ColorStateList homeTeamNameDefaultColors;
    private ColorStateList awayTeamNameDefaultColors;

    public MatchDayItemView(Context context) {
        this(context, null);
    }

    public MatchDayItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchDayItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(ViewPumpContextWrapper.wrap(context), attrs, defStyleAttr);

        inflate(getContext(), R.layout.match_day_item, this);
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        ButterKnife.bind(this);

        // Tints the arrow through a colour filter on the image rather than changing the drawable.
        mMatchDayArrow.setColorFilter(ContextCompat.getColor(context, R.color.taupe_gray));
        homeTeamNameDefaultColors = homeTeamNameTextView.getTextColors();
        awayTeamNameDefaultColors = awayTeamNameTextView.getTextColors();

        viewModel = new MatchDayItemViewModel(getContext());
    }

    /*
     * Getters and setters.
     */

    @Override
    public MatchDayItemViewModel getItemViewModel() {
        return viewModel;
    }

    /*
     * Public methods
     */

    public void deselect() {

        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        homeTeamNameTextView.setTextColor(homeTeamNameDefaultColors);
        awayTeamNameTextView.setTextColor(awayTeamNameDefaultColors);

        // Removes any click listener, so a deselected row no longer runs a click action until a
        // new listener is set.
        if (this.hasOnClickListeners()) {
            this.setOnClickListener(null);
        }

        // The row's own highlight subscription filters false out, which is why the plain style is
        // restored directly above instead of through the stream.
        getItemViewModel().highlightedSubject.onNext(false);
    }

    /*
     * Lifecycle.
     */

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // These subscriptions have no error handlers, so in RxJava 1 an error on any subject
        // surfaces as OnErrorNotImplementedException instead of being logged.
        windowSubscriptions.add(getItemViewModel().statusSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(timeTextView::setText));

        windowSubscriptions.add(getItemViewModel().homeEmblemSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(this::loadHomeEmblem));

        windowSubscriptions.add(getItemViewModel().awayEmblemSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(this::loadAwayEmblem));

        windowSubscriptions.add(getItemViewModel().halftimeScoreSubject.observeOn(AndroidSchedulers.mainThread()).subscribe
                (halfTimeScoreTextView::setText));

        windowSubscriptions.add(getItemViewModel().scoreSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(finalScoreTextView::setText));

        windowSubscriptions.add(getItemViewModel().homeTeamNameSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(homeTeamNameTextView::setText));

        windowSubscriptions.add(getItemViewModel().awayTeamNameSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(awayTeamNameTextView::setText));

        windowSubscriptions.add(getItemViewModel().statusColorSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(this::setScoreColor));

        // Only highlighted states pass through
        windowSubscriptions.add(getItemViewModel().highlightedSubject.observeOn(AndroidSchedulers.mainThread()).filter(highlighted -> highlighted).subscribe(this::applySelectionStyle));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // One clear() ends every subscription from attach and keeps the composite reusable for the
        // next attach.
        windowSubscriptions.clear();
    }

    /*
     * Private methods
     */

    private void applySelectionStyle(Boolean selected) {

        // setBackgroundDrawable is the deprecated form of setBackground; here it replaces the
        // plain white colour with a selector drawable.
        setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.background_selector_blue_gray));

        homeTeamNameTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        awayTeamNameTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    private void loadAwayEmblem(Uri imageUri) {
        Glide.with(getContext()).load(imageUri).into(awayTeamEmblemImageView);
    }

    private void loadHomeEmblem(Uri imageUri) {
        Glide.with(getContext()).load(imageUri).into(homeTeamEmblemImageView);
    }

    /**
     * One status colour goes to the time, final score and halftime score, which leaves the team
     * name colours to the highlight logic.
     */
    private void setScoreColor(Integer color) {
        timeTextView.setTextColor(color);
        finalScoreTextView.setTextColor(color);
        halfTimeScoreTextView.setTextColor(color);
    }
}

/*
 * Shows one match row: kickoff time, both teams' names and emblems, final and half-time score, and
 * a tinted arrow. The constructor inflates the layout, binds the child views and creates a
 * ScheduleItemViewModel, which callers reach through getViewModel. While the view is attached to a
 * window, it subscribes to the model's streams and pushes each value into its widget on the main
 * thread. Detaching drops all of those subscriptions.
 */
package de.rensavo.hsv.views;

import android.content.Context;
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

import de.rensavo.hsv.viewmodels.matchcenter.ScheduleItemViewModel;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class ScheduleItemView extends RelativeLayout {

    @BindView(R.id.scheduleDateTime) public TextView dateTimeTextView;
    @BindView(R.id.scheduleHomeTeamEmblemImageView) public ImageView homeTeamEmblemImageView;
    @BindView(R.id.scheduleHomeTeamNameTextView) public TextView homeTeamNameTextView;
    @BindView(R.id.scheduleAwayTeamEmblemImageView) public ImageView awayTeamEmblemImageView;
    @BindView(R.id.scheduleAwayTeamNameTextView) public TextView awayTeamNameTextView;
    @BindView(R.id.scheduleFinalScoreTextView)
    public TextView finalScoreTextView;
    @BindView(R.id.scheduleHalftimeScoreTextView)
    public TextView halfTimeScoreTextView;
    @BindView(R.id.scheduleArrow)
    public ImageView mScheduleArrow;
    /**
     * Created once in the constructor and never replaced, so callers supply data through
     * getViewModel() rather than by assigning a new model.
     */
    private ScheduleItemViewModel viewModel;
    /**
     * Holds the subscriptions made on attach. clear() in onDetachedFromWindow empties it but
     * leaves it usable, so a view that is attached again can subscribe again.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public ScheduleItemView(Context context) {
        this(context, null);
    }

    public ScheduleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScheduleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The wrapped context becomes what getContext() returns, so the inflation below and the
        // Glide requests go through it.
        super(ViewPumpContextWrapper.wrap(context), attrs, defStyleAttr);
        RelativeLayout.inflate(getContext(), R.layout.schedule_item, this);
        setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.background_selector_white_gray));
        // Must run after inflate, because binding looks the views up among the children just
        // added; mScheduleArrow is still null before this line.
        ButterKnife.bind(this);
        mScheduleArrow.setColorFilter(ContextCompat.getColor(context, R.color.taupe_gray));
        viewModel = new ScheduleItemViewModel(getContext());
    }

    private void loadHomeEmblem(Uri uri) {
        // Glide replaces any earlier request into the same ImageView, so a later emblem emission
        // overrides an earlier one that has not finished loading.
        Glide.with(getContext())
                .load(uri)
                .into(homeTeamEmblemImageView);
    }

    private void loadAwayEmblem(Uri uri) {
        Glide.with(getContext())
                .load(uri)
                .into(awayTeamEmblemImageView);
    }

    public ScheduleItemViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Subscribing on attach rather than in the constructor means the widgets are only updated
        // while the view is on screen. observeOn moves each value to the main thread, because
        // setText and Glide's into() must touch views there.
        subscriptions.add(getViewModel().startDate
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dateTimeTextView::setText));
        subscriptions.add(getViewModel().homeEmblem
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uri -> ScheduleItemView.this.loadHomeEmblem(uri)));
        subscriptions.add(getViewModel().homeTeamName
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(homeTeamNameTextView::setText));
        subscriptions.add(getViewModel().awayEmblem
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uri -> ScheduleItemView.this.loadAwayEmblem(uri)));
        subscriptions.add(getViewModel().awayTeamName
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(awayTeamNameTextView::setText));
        subscriptions.add(getViewModel().finalScore
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(finalScoreTextView::setText));
        subscriptions.add(getViewModel().halftimeScore
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(halfTimeScoreTextView::setText));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Unsubscribes every stream added in onAttachedToWindow, so a detached row stops receiving
        // updates.
        subscriptions.clear();
    }
}

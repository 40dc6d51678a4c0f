/*
 * Shows one statistic row: a title and two value labels whose text, background colour and layout
 * weight follow streams from a StatisticRowItemViewModel that the constructor creates. The
 * constructor inflates the row layout into itself, fixes the height at 60 dp and binds the three
 * text views, so the model and the fields exist before any attach. Each attach subscribes to the
 * model's streams on the main thread and gathers the subscriptions in one CompositeSubscription.
 * Detach clears them, so repeated attach and detach cycles do not stack subscriptions.
 */
package de.rensavo.hsv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.viewmodels.matchcenter.StatisticRowItemViewModel;
import de.rallalor.core.utils.DeviceUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class StatisticRowItemView extends RelativeLayout {
    /**
     * Lives as long as the view; it is cleared rather than unsubscribed on detach, so it stays
     * usable for the next attach.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @BindView(R.id.statistics_home_value) public TextView homeValueTextView;
    @BindView(R.id.statistics_away_value) public TextView awayValueTextView;
    @BindView(R.id.statistics_title) public TextView titleTextView;

    private StatisticRowItemViewModel viewModel;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        subscriptions.add(getViewModel().labelText
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(titleTextView::setText));

        subscriptions.add(getViewModel().leftValueText
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(homeValueTextView::setText));

        subscriptions.add(getViewModel().rightValueText
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(awayValueTextView::setText));

        subscriptions.add(getViewModel().leftColor
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(homeValueTextView::setBackgroundColor));

        subscriptions.add(getViewModel().rightColor
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(awayValueTextView::setBackgroundColor));

        // The same barValues stream is subscribed twice, once to set each label's weight.
        subscriptions.add(getViewModel().barValues
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> this.setHomeValueWeight(pair)));

        subscriptions.add(getViewModel().barValues
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> this.setAwayValueWeight(pair)));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // clear() unsubscribes everything added during the last attach while keeping the composite
        // open for new additions.
        subscriptions.clear();
    }

    public StatisticRowItemView(Context context) {
        this(context, null);
    }

    public StatisticRowItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatisticRowItemView(Context context, AttributeSet attrs, int defStyle) {
        // The context is wrapped before reaching super, so getContext() in the following lines
        // returns the ViewPump wrapper, and inflation goes through it.
        super(ViewPumpContextWrapper.wrap(context), attrs, defStyle);
        inflate(getContext(), R.layout.statistic_row_item, this);
        // 60 dp is converted to pixels for the current screen; AbsListView.LayoutParams suit a
        // list-style parent.
        setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(getContext(), 60.0f)));
        setBackgroundColor(getResources().getColor(R.color.white));
        // Has to follow inflate, because the ids are searched among the children that inflate just
        // added.
        ButterKnife.bind(this);
        viewModel = new StatisticRowItemViewModel(getContext());
    }

    public StatisticRowItemViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The weight is unboxed from the pair, so an element that is not an Integer throws
     * ClassCastException and a null one throws NullPointerException; a weight is only honoured
     * when the label's parent is a LinearLayout.
     */
    private void setHomeValueWeight(Pair pair) {
        homeValueTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, (Integer)pair.second));
    }

    private void setAwayValueWeight(Pair pair) {
        awayValueTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, (Integer)pair.first));
    }
}

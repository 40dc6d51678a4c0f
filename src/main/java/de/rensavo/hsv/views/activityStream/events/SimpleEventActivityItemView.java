/*
 * Shows comment and timetable events with an icon above the inner comment text. On attach, it
 * hides the inherited comment widgets and binds the view model's comment3 text, icon resource,
 * minute label and label visibility. Share taps push the view model into selectedItem, which is
 * passed to ShareableImageFactory together with this view. The view model is built lazily from the
 * context and the inherited match field.
 */
package de.rensavo.hsv.views.activityStream.events;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.AdUtil;
import de.rensavo.hsv.utils.ShareableImageFactory;
import de.rensavo.hsv.viewmodels.live.events.SimpleEventActivityItemViewModel;
import de.rensavo.hsv.views.activityStream.AbstractActivityItemView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import rx.Subscription;
import rx.android.view.OnClickEvent;
import rx.android.view.ViewObservable;

public class SimpleEventActivityItemView extends AbstractActivityItemView<SimpleEventActivityItemViewModel> {
    @BindView(R.id.shareContentContainer)
    FrameLayout mContentContainer;
    @BindView(R.id.timeElapsedTextView)
    TextView mTimeElapsedTextView;
    @BindView(R.id.innerCommentTextView)
    TextView mInnerCommentTextView;

    private SimpleEventActivityItemViewModel itemViewModel;

    public SimpleEventActivityItemView(Context context) {
        this(context, null);
    }

    public SimpleEventActivityItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleEventActivityItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(ViewPumpContextWrapper.wrap(context), attrs, defStyleAttr);
    }

    /**
     * res is unboxed, so a null emission throws. An id of 0 leaves the top slot empty, because
     * setCompoundDrawablesWithIntrinsicBounds treats 0 as no drawable.
     */
    private void setIconResource(Integer res) {
        mInnerCommentTextView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.goal_card_drawable_padding));
        mInnerCommentTextView.setCompoundDrawablesWithIntrinsicBounds(0, res.intValue(), 0, 0);
    }

    private void onShareClick(OnClickEvent event) {
        // Publishes the view model itself on selectedItem. The click event is not used.
        getItemViewModel().selectedItem.onNext(getItemViewModel());
    }

    @Override
    public SimpleEventActivityItemViewModel getItemViewModel() {
        // Created from match on the first call. Later changes to match do not replace it.
        if (itemViewModel == null) {
            itemViewModel = new SimpleEventActivityItemViewModel(getContext(), match);
        }

        return itemViewModel;
    }

    @Override
    protected AdUtil.LivePresenterFormat getPresenterFormat(final boolean home) {
        // A null item type is left to the superclass, because a switch on a null enum throws.
        if (activityItemType == null) {
            return super.getPresenterFormat(home);
        }

        // All three types here ignore the home flag and map to a single format each. Other types
        // fall back to the superclass.
        switch (activityItemType) {
            case COMMENT_EVENT:
                return AdUtil.LivePresenterFormat.COMMENT_EVENT;
            case TIMETABLE_ACTION_EVENT:
                return AdUtil.LivePresenterFormat.TIMETABLE_ACTION_EVENT;
            case TIMETABLE_ACTION_COMMENT_EVENT:
                return AdUtil.LivePresenterFormat.TIMETABLE_ACTION_COMMENT_EVENT;
            default:
                return super.getPresenterFormat(home);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.md_event_simple_activity_item_view;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        mCommentContainer.setVisibility(View.GONE);
        mCommentTextView.setVisibility(View.GONE);
        mCommentTextViewTitle.setVisibility(View.GONE);

        // Comment text goes to the inner comment view, because the inherited comment widgets above
        // are hidden.
        Subscription commentTextSubscription = getItemViewModel().comment3.subscribe(mInnerCommentTextView::setText);
        subscriptions.add(commentTextSubscription);

        Subscription innerCommentSubscription = getItemViewModel().iconResId
                .subscribe(this::setIconResource);

        subscriptions.add(innerCommentSubscription);

        Subscription minutesTextSubscription = getItemViewModel().minutesText
                .subscribe(mTimeElapsedTextView::setText);

        subscriptions.add(minutesTextSubscription);

        // False maps to GONE, so the label takes no space.
        Subscription minutesVisibilitySubscription = getItemViewModel().hasMinutesElapsed
                .map(b -> b.booleanValue() ? View.VISIBLE : View.GONE)
                .subscribe(mTimeElapsedTextView::setVisibility);

        subscriptions.add(minutesVisibilitySubscription);

        Subscription shareContainerSubscription = ViewObservable.clicks(mShareContainer).subscribe(this::onShareClick);
        subscriptions.add(shareContainerSubscription);

        // Registers this view for sharing with the card-event file name resource and the
        // selectedItem subject fed by onShareClick.
        ShareableImageFactory.shareActivityItem(this, getContext(), R.string.md_cardevent_sharing_filename, getItemViewModel().selectedItem);
    }

}

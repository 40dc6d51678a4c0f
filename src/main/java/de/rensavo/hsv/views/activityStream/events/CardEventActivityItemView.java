/*
 * Shows a card event in the live activity stream. When the view is attached, it hides the
 * inherited comment widgets. It then binds the view model's card type, comment2 text, minute label
 * and label visibility to its child views. Taps on the share container push the view model into
 * its selectedItem subject, and that subject goes to ShareableImageFactory.shareActivityItem along
 * with this view. The view model is created lazily from the context and the inherited match field,
 * so match must be set before getItemViewModel is first called.
 */
package de.rensavo.hsv.views.activityStream.events;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.AdUtil;
import de.rensavo.hsv.utils.ShareableImageFactory;
import de.rensavo.hsv.viewmodels.live.events.CardEventActivityItemViewModel;
import de.rensavo.hsv.views.activityStream.AbstractActivityItemView;
import de.rallalor.core.api.models.network.matchday.activityItems.events.CardEventActivityItem;
import de.rallalor.core.rx.RxBindView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import rx.android.view.OnClickEvent;
import rx.android.view.ViewObservable;

import timber.log.Timber;

public class CardEventActivityItemView extends AbstractActivityItemView<CardEventActivityItemViewModel> {
    @BindView(R.id.timeElapsedTextView)
    protected TextView mTimeElapsedTextView;
    @BindView(R.id.contentTextView)
    protected TextView mContentTextView;
    @BindView(R.id.cardSmallIcon)
    protected ImageView mCardSmallIcon;
    @BindView(R.id.itemActionImageView)
    protected ImageView mItemActionImageView;

    /**
     * Cached view model. It stays null until getItemViewModel first runs, and after that every
     * binding in onAttachedToWindow reuses the same instance.
     */
    private CardEventActivityItemViewModel itemViewModel;

    public CardEventActivityItemView(Context context) {
        this(context, null);
    }

    public CardEventActivityItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardEventActivityItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The context is wrapped with ViewPump before the superclass sees it, so inflation through
        // this view's context goes through ViewPump.
        super(ViewPumpContextWrapper.wrap(context), attrs, defStyleAttr);
    }

    /**
     * The click event is ignored. The view model itself is what gets published on selectedItem.
     */
    private void onShareClick(OnClickEvent event) {
        getItemViewModel().selectedItem.onNext(getItemViewModel());
    }

    @Override
    public CardEventActivityItemViewModel getItemViewModel() {
        // Built once from the match field as it is at the first call. A later change to match does
        // not replace this instance.
        if (itemViewModel == null) {
            itemViewModel = new CardEventActivityItemViewModel(getContext(), match);
        }

        return itemViewModel;
    }

    @Override
    protected AdUtil.LivePresenterFormat getPresenterFormat(final boolean home) {
        // A null item type is passed to the superclass, because a switch on a null enum throws
        // NullPointerException.
        if (activityItemType == null) {
            return super.getPresenterFormat(home);
        }

        // The home flag picks the variant. For example, CARD_EVENT with home true gives
        // CARD_EVENT_HOME, and with false gives CARD_EVENT. Any other type falls back to the
        // superclass.
        switch (activityItemType) {
            case CARD_EVENT:
                return home ? AdUtil.LivePresenterFormat.CARD_EVENT_HOME : AdUtil.LivePresenterFormat.CARD_EVENT;
            case CARD_COMMENT_EVENT:
                return home ? AdUtil.LivePresenterFormat.CARD_COMMENT_EVENT_HOME : AdUtil.LivePresenterFormat.CARD_COMMENT_EVENT;
            default:
                return super.getPresenterFormat(home);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Card text goes into mContentTextView through the comment2 binding below, so the
        // inherited comment widgets are removed from the layout.
        mCommentContainer.setVisibility(View.GONE);
        mCommentTextView.setVisibility(View.GONE);
        mCommentTextViewTitle.setVisibility(View.GONE);

        mShareContainer.setBackgroundColor(getResources().getColor(R.color.transparent));

        // Every card type emission reapplies colours and icon through applyCardType. Errors are
        // only logged.
        RxBindView.bindToViewImmediate(this, getItemViewModel().cardType)
                .subscribe(this::applyCardType, e -> Timber.e(e, "onAttachedToWindow"));

        RxBindView.bindToViewImmediate(this, getItemViewModel().comment2)
                .subscribe(mContentTextView::setText, CardEventActivityItemView::logCommentError);

        RxBindView.bindToViewMainThread(this, getItemViewModel().minutesText)
                .subscribe(mTimeElapsedTextView::setText);

        // False becomes GONE rather than INVISIBLE, so a missing minute value also frees the
        // label's space.
        RxBindView.bindToViewMainThread(this, getItemViewModel().hasMinutesElapsed)
                .map(b -> b.booleanValue() ? View.VISIBLE : View.GONE)
                .subscribe(mTimeElapsedTextView::setVisibility, CardEventActivityItemView::logVisibilityError);

        // Share taps are bound through RxBindView to this view, like the other streams here.
        RxBindView.bindToViewMainThread(this, ViewObservable.clicks(mShareContainer))
                .subscribe(this::onShareClick, CardEventActivityItemView::logClickError);

        // Registers this view for sharing with the card-event file name resource and the same
        // selectedItem subject that onShareClick feeds.
        ShareableImageFactory.shareActivityItem(this, getContext(), R.string.md_cardevent_sharing_filename, getItemViewModel().selectedItem);
    }

    /**
     * Error handlers for the subscriptions in onAttachedToWindow. All three log under the same
     * "onAttachedToWindow" tag.
     */
    static void logCommentError(Throwable throwable) {
        Timber.e(throwable, "onAttachedToWindow");
    }

    static void logVisibilityError(Throwable e) {
        Timber.e(e, "onAttachedToWindow");
    }

    static void logClickError(Throwable e) {
        Timber.e(e, "onAttachedToWindow");
    }

    @Override
    public int getLayoutId() {
        return R.layout.md_event_card_activity_item_view;
    }

    /**
     * Derives three values from one card type: background colour, icon, and one text colour. That
     * text colour is applied to the time label, content text, action button, separator background
     * and action icon tint.
     */
    private void applyCardType(CardEventActivityItem.CardType cardType) {
        mBackgroundImageContainerView.setBackgroundColor(CardEventActivityItemViewModel.getCardColor(getContext(), cardType));
        mCardSmallIcon.setImageResource(CardEventActivityItemViewModel.getCardDrawable(cardType));

        int textColor = CardEventActivityItemViewModel.getCardTextColor(getContext(), cardType);

        mTimeElapsedTextView.setTextColor(textColor);
        mContentTextView.setTextColor(textColor);
        mActionButton.setTextColor(textColor);
        mSeparator.setBackgroundColor(textColor);
        mItemActionImageView.setColorFilter(textColor);
    }

}

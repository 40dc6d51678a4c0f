/*
 * Ticker card for plain comments: it supplies the comment layout and a base view model and relies
 * entirely on the subscriptions AbstractTickerItemView sets up on attach.
 */
package de.rensavo.hsv.views.ticker;

import android.content.Context;
import android.util.AttributeSet;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.viewmodels.matchcenter.BaseTickerItemViewModel;

import rx.subscriptions.CompositeSubscription;

public class CommentItemView extends AbstractTickerItemView<BaseTickerItemViewModel> {

    // region Init
    public CommentItemView(Context context) {
        // Chains into the three-argument constructor with default style 0; the base class inflates
        // the layout and creates the view model there.
        this(context, null);
    }

    public CommentItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    // endregion

    // region AbstractTickerItemView
    @Override
    public int getLayoutResId() {
        return R.layout.ticker_comment_item;
    }

    @Override
    public BaseTickerItemViewModel createViewModel() {
        // Called once from the base constructor, so each view gets its own view model.
        return new BaseTickerItemViewModel(getContext());
    }

    @Override
    public void bindSubscriptions(CompositeSubscription subscriptions) {
        // Nothing to do. Bindings are already done in AbstractTickerItemView.onAttachedToWindow().
    }
    // endregion
}

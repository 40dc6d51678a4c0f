/*
 * Shows a corner event in the live activity stream. On attach, it hides the base card's comment
 * views and shows the view model's type and comment text. It wires the share area to push the view
 * model into its selections subject and loads a content banner ad into its own banner view. The
 * presenter format is fixed to CORNER_EVENT whatever the home flag.
 */
package de.rensavo.hsv.views.activityStream;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.galvimex.andhambourg.R;
import com.smartadserver.android.library.ui.SASBannerView;

import de.rensavo.hsv.common.AdUtil;
import de.rensavo.hsv.utils.ShareableImageFactory;
import de.rensavo.hsv.viewmodels.live.CornerActivityItemViewModel;
import de.rallalor.core.rx.RxBindView;

import rx.android.schedulers.AndroidSchedulers;
import rx.android.view.OnClickEvent;
import rx.android.view.ViewObservable;

import timber.log.Timber;

public class CornerActivityItemView extends AbstractActivityItemView<CornerActivityItemViewModel> {

    @BindView(R.id.innerCommentTextView)
    TextView mInnerCommentTextView;

    @BindView(R.id.contentPresenterBannerView)
    protected SASBannerView contentPresenterBannerView;

    private CornerActivityItemViewModel itemViewModel;

    public CornerActivityItemView(Context context) {
        this(context, null);
    }

    /**
     * Ignores isHome, so home and away corners use the same format.
     */
    @Override
    protected AdUtil.LivePresenterFormat getPresenterFormat(final boolean isHome) {
        return AdUtil.LivePresenterFormat.CORNER_EVENT;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // hide all not needed views
        mCommentContainer.setVisibility(GONE);
        mCommentTextView.setVisibility(GONE);
        mCommentTextViewTitle.setVisibility(GONE);

        // Observed on the main thread so setText runs there.
        RxBindView.bindToViewImmediate(this, getItemViewModel().typeAndComment)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mInnerCommentTextView::setText,
                        (e) -> {Timber.e(e, "onAttachedToWindow"); });

        subscriptions.add(ViewObservable.clicks(mShareContainer)
                .subscribe(this::onShareClicked,
                        CornerActivityItemView::logClickError));

        // Share clicks feed this selections subject through onShareClicked.
        ShareableImageFactory.shareActivityItem(this, getContext(), R.string.md_live_event_comment_header, getItemViewModel().selections);

        // Uses the same CORNER_EVENT format that getPresenterFormat returns, with its target; a
        // new banner load starts on every attach.
        AdUtil.loadContentBannerAd(contentPresenterBannerView,
                80681,
                AdUtil.LivePresenterFormat.CORNER_EVENT.getFormatId(),
                AdUtil.LivePresenterFormat.CORNER_EVENT.getTarget());
    }

    /**
     * Emits the view model, not the click event.
     */
    private void onShareClicked(OnClickEvent e) {
        getItemViewModel().selections.onNext(getItemViewModel());
    }

    static void logClickError(Throwable throwable) {
        Timber.e(throwable, "onAttachedToWindow");
    }

    public CornerActivityItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Built once from the context and match, then reused.
     */
    @Override
    public CornerActivityItemViewModel getItemViewModel() {
        if (itemViewModel == null) {
            itemViewModel = new CornerActivityItemViewModel(getContext(), match);
        }

        return itemViewModel;
    }
    public CornerActivityItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * CornerCommentActivityItemView uses this same layout.
     */
    @Override
    public int getLayoutId() { return R.layout.md_corner_activity_item_view; }
}

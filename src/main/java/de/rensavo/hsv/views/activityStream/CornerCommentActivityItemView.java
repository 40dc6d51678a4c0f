/*
 * Shows a corner event with a title in the live activity stream, using the same layout as
 * CornerActivityItemView. On attach, it hides the base card's comment views and shows the view
 * model's title and comment text. It lets the share area push the view model into its selections
 * subject and loads a content banner ad with the CORNER_EVENT format. The presenter format does
 * not depend on the home flag.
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
import de.rensavo.hsv.viewmodels.live.CornerCommentActivityItemViewModel;
import de.rallalor.core.rx.RxBindView;

import rx.android.schedulers.AndroidSchedulers;
import rx.android.view.OnClickEvent;
import rx.android.view.ViewObservable;

import timber.log.Timber;

public class CornerCommentActivityItemView extends AbstractActivityItemView<CornerCommentActivityItemViewModel> {

    @BindView(R.id.innerCommentTextView)
    TextView mInnerCommentTextView;

    @BindView(R.id.contentPresenterBannerView)
    protected SASBannerView contentPresenterBannerView;

    private CornerCommentActivityItemViewModel itemViewModel;

    public CornerCommentActivityItemView(Context context) {
        this(context, null);
    }

    /**
     * Returns CORNER_EVENT for both home and away.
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

        // Binds titleAndComment where CornerActivityItemView binds typeAndComment; the text is set
        // on the main thread.
        RxBindView.bindToViewImmediate(this, getItemViewModel().titleAndComment)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(mInnerCommentTextView::setText,
                    (e) -> {
                        Timber.e(e, "onAttachedToWindow");
                    });

        subscriptions.add(ViewObservable.clicks(mShareContainer)
                .subscribe(this::onShareClicked,
                        CornerCommentActivityItemView::logClickError));

        // onShareClicked feeds this subject with the view model.
        ShareableImageFactory.shareActivityItem(this, getContext(), R.string.md_live_event_comment_header, getItemViewModel().selections);

        // Same id, format and target as the corner card, so both request the same kind of banner;
        // a load starts on each attach.
        AdUtil.loadContentBannerAd(contentPresenterBannerView,
                80681,
                AdUtil.LivePresenterFormat.CORNER_EVENT.getFormatId(),
                AdUtil.LivePresenterFormat.CORNER_EVENT.getTarget());
    }

    private void onShareClicked(OnClickEvent e) {
        getItemViewModel().selections.onNext(getItemViewModel());
    }

    static void logClickError(Throwable throwable) {
        Timber.e(throwable,"onAttachedToWindow");
    }

    public CornerCommentActivityItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Created lazily from the context and match, then reused.
     */
    @Override
    public CornerCommentActivityItemViewModel getItemViewModel() {
        if (itemViewModel == null) {
            itemViewModel = new CornerCommentActivityItemViewModel(getContext(), match);
        }

        return itemViewModel;
    }

    public CornerCommentActivityItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shared with CornerActivityItemView, so the layout must hold innerCommentTextView and
     * contentPresenterBannerView for both.
     */
    @Override
    public int getLayoutId() { return R.layout.md_corner_activity_item_view; }
}

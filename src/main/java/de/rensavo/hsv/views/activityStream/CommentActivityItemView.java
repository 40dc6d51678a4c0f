/*
 * Shows a comment entry in the live activity stream. On attach, it hides the base card's comment
 * views and binds the view model's comment text and elapsed-minutes label to its own text views.
 * It also switches between the posted-at view and the elapsed-time view. Tapping the share area
 * pushes the view model into its selections subject, which ShareableImageFactory is also given.
 */
package de.rensavo.hsv.views.activityStream;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.utils.ShareableImageFactory;
import de.rensavo.hsv.viewmodels.live.CommentActivityItemViewModel;
import de.rallalor.core.rx.RxBindView;

import rx.android.schedulers.AndroidSchedulers;
import rx.android.view.OnClickEvent;
import rx.android.view.ViewObservable;

import timber.log.Timber;

public class CommentActivityItemView extends AbstractActivityItemView<CommentActivityItemViewModel> {
    @BindView(R.id.timeElapsedTextView)
    TextView mTimeElapsedTextView;

    @BindView(R.id.innerCommentTextView)
    TextView mInnerCommentTextView;

    private CommentActivityItemViewModel itemViewModel;

    public CommentActivityItemView(Context context) {
        this(context, null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // hide all not needed views
        mCommentContainer.setVisibility(GONE);
        mCommentTextView.setVisibility(GONE);
        mCommentTextViewTitle.setVisibility(GONE);

        // Each stream is observed on the main thread so the text views are only touched there.
        RxBindView.bindToViewImmediate(this, getItemViewModel().commentText)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mInnerCommentTextView::setText,
                    CommentActivityItemView::logTextError);

        // Posted-at shows only when no minutes have elapsed, and the binding below does the
        // opposite, so the two views swap. Example: hasMinutesElapsed true gives posted-at GONE
        // and the elapsed label VISIBLE.
        RxBindView.bindToViewMainThread(this, getItemViewModel().hasMinutesElapsed)
                .map(d -> !d ? VISIBLE : GONE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mPostedAtTextView::setVisibility,
                    CommentActivityItemView::logClickError);

        RxBindView.bindToViewMainThread(this, getItemViewModel().minutesLabel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mTimeElapsedTextView::setText, throwable -> { Timber.e(throwable,"onAttachedToWindow");

                });

        RxBindView.bindToViewMainThread(this, getItemViewModel().hasMinutesElapsed)
                .map(d -> d ? VISIBLE : GONE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mTimeElapsedTextView::setVisibility, throwable -> { Timber.e(throwable,"onAttachedToWindow");
                });

        // Share Binding

        subscriptions.add(ViewObservable.clicks(mShareContainer)
                .subscribe(this::onShareClicked,
                        throwable -> {
                            Timber.e(throwable, "onAttachedToWindow");
                        }));

        // The factory receives the same selections subject that onShareClicked feeds.
        ShareableImageFactory.shareActivityItem(this, getContext(), R.string.md_live_event_comment_header, getItemViewModel().selections);
    }

    /**
     * Emits the view model itself, not the click event, to whatever listens on selections.
     */
    private void onShareClicked(OnClickEvent e) {
        getItemViewModel().selections.onNext(getItemViewModel());
    }

    static void logTextError(Throwable throwable) {
        Timber.e(throwable,"onAttachedToWindow");
    }

    /**
     * Also serves as the error handler of the posted-at visibility binding.
     */
    static void logClickError(Throwable throwable) {
        Timber.e(throwable,"onAttachedToWindow");
    }

    public CommentActivityItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Lazily built from the context and match on first use, then reused.
     */
    @Override
    public CommentActivityItemViewModel getItemViewModel() {
        if (itemViewModel == null) {
            itemViewModel = new CommentActivityItemViewModel(getContext(), match);
        }

        return itemViewModel;
    }
    public CommentActivityItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutId() { return R.layout.md_comment_activity_item_view; }
}

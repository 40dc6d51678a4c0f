/*
 * Shows a marketing entry of the activity stream: an image and a URL text, both fed by a
 * MarketingActivityItemViewModel that is created lazily. On attach, the view-model streams are
 * wired to the views, and clicks on the URL and on the image are pushed into the view model's
 * clicks subject. Image URLs become bitmaps on the IO scheduler and are set on the main thread.
 * Intents emitted by the view model are started from the view's context.
 */
package de.rensavo.hsv.views.activityStream;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.utils.BitmapFetcher;
import de.rensavo.hsv.viewmodels.live.MarketingActivityItemViewModel;
import de.rallalor.core.rx.RxBindView;

import rx.android.schedulers.AndroidSchedulers;
import rx.android.view.OnClickEvent;
import rx.android.view.ViewObservable;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class MarketingActivityItemView extends AbstractActivityItemView<MarketingActivityItemViewModel> {

    @BindView(R.id.contentImage)
    protected FixedAspectRatioImageView mContentImageView;

    @BindView(R.id.contentUrl)
    protected TextView mUrlTextView;

    /**
     * Created on the first getItemViewModel call and reused after that, so every stream subscribed
     * in onAttachedToWindow comes from the same instance.
     */
    private MarketingActivityItemViewModel cachedViewModel;

    public MarketingActivityItemView(Context context) {
        this(context, null);
    }

    public MarketingActivityItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketingActivityItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.md_marketing_activity_item_view;
    }

    @Override
    public MarketingActivityItemViewModel getItemViewModel() {
        if (cachedViewModel == null) {
            // match is inherited state and must already be set here. The view model is built once,
            // with whatever value match holds at that moment.
            cachedViewModel = new MarketingActivityItemViewModel(getContext(), match);
        }

        return cachedViewModel;
    }

    /**
     * Called on the IO scheduler inside the image pipeline. A null result is dropped by the filter
     * that follows, so the image view keeps whatever it showed before.
     */
    private Bitmap loadBitmap(Uri url) {
        return BitmapFetcher.fetchBitmap(getContext(), url);
    }

    private void launchShareIntent(Intent intent) {
        getContext().startActivity(intent);
    }

    private void launchLinkIntent(Intent intent) {
        getContext().startActivity(intent);
    }

    private void onUrlClicked(OnClickEvent onClickEvent) {
        // Both click handlers send the same null event, so the view model gets an identical signal
        // for URL and image clicks.
        getItemViewModel().clicks.onNext(null);
    }

    private void onImageClicked(OnClickEvent onClickEvent) {
        getItemViewModel().clicks.onNext(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        subscriptions.add(
                getItemViewModel().imageGeometry
                        .subscribe(mContentImageView::setGeom)
        );

        subscriptions.add(ViewObservable.clicks(mUrlTextView).subscribe(this::onUrlClicked));

        subscriptions.add(ViewObservable.clicks(mContentImageView).subscribe(this::onImageClicked));

        // The fetch moves to Schedulers.io() so it stays off the main thread, then moves back to
        // the main thread before the bitmap is set. Errors go to logCommentError instead of ending
        // without a handler.
        RxBindView.bindToViewMainThread(this, getItemViewModel().imageUrl)
                .observeOn(Schedulers.io())
                .map(this::loadBitmap)
                .filter(bitmap -> bitmap != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mContentImageView::setImageBitmap, MarketingActivityItemView::logCommentError);

        RxBindView.bindToViewImmediate(this, getItemViewModel().url)
                .subscribe(mUrlTextView::setText);

        // Each intent helper only calls startActivity on the view's context, so each stream's
        // intents are launched as they are emitted.
        RxBindView.bindToViewMainThread(this, getItemViewModel().openIntent)
                .subscribe(this::launchShareIntent);

        RxBindView.bindToViewMainThread(this, getItemViewModel().shareIntent)
                .subscribe(this::launchLinkIntent);
    }

    static void logCommentError(Throwable e) {
        Timber.e(e, "Failed to load marketing image");
    }
}

/*
 * Shows a news entry of the activity stream (title, text and image) from a
 * NewsActivityItemViewModel that is created lazily. On attach, each view-model stream is
 * subscribed and the subscription is added to the inherited subscriptions collection. Title and
 * text are set as values arrive, and each view is hidden when its value is empty. Image URLs are
 * resolved to bitmaps on the IO scheduler and applied on the main thread. Container clicks go into
 * the view model's clicks subject. Any non-null intent from openIntent or shareIntent is started
 * from the view's context.
 */
package de.rensavo.hsv.views.activityStream;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.utils.BitmapFetcher;
import de.rensavo.hsv.viewmodels.live.NewsActivityItemViewModel;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.android.view.OnClickEvent;
import rx.android.view.ViewObservable;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class NewsActivityItemView extends AbstractActivityItemView<NewsActivityItemViewModel> {

    @BindView(R.id.titleText)
    TextView mTitleTextView;

    @BindView(R.id.contentImage)
    FixedAspectRatioImageView mContentImageView;

    @BindView(R.id.contentText)
    TextView mContentTextView;

    @BindView(R.id.newsContainer)
    RelativeLayout mNewsContainer;

    /**
     * Created on the first getItemViewModel call and reused, so all the subscriptions made on
     * attach read the same view model.
     */
    private NewsActivityItemViewModel cachedViewModel;

    public NewsActivityItemView(Context context) {
        this(context, null);
    }

    public NewsActivityItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsActivityItemView(Context context, AttributeSet attrs, int defStyle) {
        // The context is wrapped by ViewPumpContextWrapper before it reaches the superclass, so
        // inflation through it passes through ViewPump.
        super(ViewPumpContextWrapper.wrap(context), attrs, defStyle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.md_news_activity_item_view;
    }

    @Override
    public NewsActivityItemViewModel getItemViewModel() {
        if (cachedViewModel == null) {
            // match is inherited and is captured only once, when the view model is first built.
            cachedViewModel = new NewsActivityItemViewModel(getContext(), match);
        }

        return cachedViewModel;
    }

    /**
     * The argument is ignored. The method is reached only for empty titles, through the filter in
     * onAttachedToWindow. Nothing in this class sets the view back to visible.
     */
    private void hideTitle(String title) {
        mTitleTextView.setVisibility(GONE);
    }

    private void hideContentText(String text) {
        mContentTextView.setVisibility(GONE);
    }

    private Bitmap loadBitmap(Uri url) {
        return BitmapFetcher.fetchBitmap(getContext(), url);
    }

    private void launchIntent(Intent intent) {
        getContext().startActivity(intent);
    }

    private void onNewsContainerClicked(OnClickEvent onClickEvent) {
        getItemViewModel().clicks.onNext(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        Subscription imageGeometrySubscription = getItemViewModel()
                .imageGeometry
                .subscribe(mContentImageView::setGeom);

        subscriptions.add(imageGeometrySubscription);


        Subscription clickSubscription = ViewObservable.clicks(mNewsContainer).subscribe(this::onNewsContainerClicked);
        subscriptions.add(clickSubscription);

        Subscription titleSubscription = getItemViewModel()
                .title
                .subscribe(mTitleTextView::setText);

        subscriptions.add(titleSubscription);

        // This is a second subscription to title. The first one sets the text; this one sees only
        // values that TextUtils.isEmpty accepts (null or zero length) and hides the view.
        Subscription hideTitleSubscription = getItemViewModel().
                title
                .filter(TextUtils::isEmpty)
                .subscribe(this::hideTitle);

        subscriptions.add(hideTitleSubscription);

        Subscription contentTextSubscription = getItemViewModel()
                .text
                .subscribe(mContentTextView::setText);

        subscriptions.add(contentTextSubscription);

        // Works the same way as the title pair: the text view is hidden whenever an empty text
        // arrives.
        Subscription contentTextVisibilitySubscription = getItemViewModel()
                .text
                .filter(TextUtils::isEmpty)
                .subscribe(this::hideContentText);

        subscriptions.add(contentTextVisibilitySubscription);


        // The bitmap is fetched on Schedulers.io() and set on the main thread. Null bitmaps are
        // dropped, and errors are logged rather than left without a handler.
        Subscription imageUrlSubscription = getItemViewModel()
                .imageUrl
                .observeOn(Schedulers.io())
                .map(this::loadBitmap)
                .filter(bitmap -> bitmap != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mContentImageView::setImageBitmap, e -> Timber.e(e, "onAttachedToWindow"));

        subscriptions.add(imageUrlSubscription);

        // merge interleaves both intent streams. The null filter drops empty emissions, so
        // startActivity is never handed null.
        Subscription intentSubscription = Observable.merge(getItemViewModel().openIntent, getItemViewModel().shareIntent)
                .filter(intent -> intent != null)
                .subscribe(this::launchIntent);

        subscriptions.add(intentSubscription);
    }
}

/*
 * Shows an external content item as a clickable card with a title and an image. On attach, clicks
 * on the whole card send a signal to the view model. The view model's name text, image URI and two
 * intent streams then drive the card. The image is fetched off the main thread and set on the
 * card, and each emitted intent starts an activity. The constructor wraps the context with
 * ViewPump before passing it to the base card.
 */
package de.rensavo.hsv.views.activityStream;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.utils.BitmapFetcher;
import de.rensavo.hsv.viewmodels.live.ExternalActivityItemViewModel;
import de.rallalor.core.rx.RxBindView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import rx.android.schedulers.AndroidSchedulers;
import rx.android.view.OnClickEvent;
import rx.android.view.ViewObservable;
import rx.schedulers.Schedulers;

public class ExternalActivityItemView extends AbstractActivityItemView<ExternalActivityItemViewModel> {

    @BindView(R.id.titleText)
    protected TextView mTitleText;

    @BindView(R.id.imageView)
    protected ImageView mContentImageView;


    private ExternalActivityItemViewModel itemViewModel;

    public ExternalActivityItemView(Context context) {
        this(context, null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // bindView ties the click stream to this view; the constructor's setClickable makes the
        // card deliver clicks.
        ViewObservable.bindView(this, ViewObservable.clicks(this)).subscribe(this::onItemClicked);

        RxBindView.bindToViewMainThread(this, getItemViewModel().nameText)
                .subscribe(mTitleText::setText);

        // fetchBitmap runs after the Schedulers.io() step, and setImageBitmap runs after
        // AndroidSchedulers.mainThread(). Null bitmaps are filtered out and errors are ignored, so the
        // image view keeps its current content.
        RxBindView.bindToViewMainThread(this, getItemViewModel().imageUri)
                .observeOn(Schedulers.io())
                .map(this::fetchBitmap)
                .filter((bmp -> bmp != null))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mContentImageView::setImageBitmap, (e) -> { });

        // Each intent emitted here starts an activity from the view's context, and the share
        // intents below do the same.
        RxBindView.bindToViewMainThread(this, getItemViewModel().detailIntent)
                .subscribe(this::launchIntent);

        RxBindView.bindToViewMainThread(this, getItemViewModel().shareIntent)
                .subscribe(this::launchSecondaryIntent);

    }

    private void onItemClicked(OnClickEvent e) {
        // The signal carries null; only its emission is sent.
        getItemViewModel().tapSignal.onNext(null);
    }


    /**
     * Runs on the io scheduler in the image pipeline, and a null result is dropped by its filter.
     */
    private Bitmap fetchBitmap(final Uri uri) {
        return BitmapFetcher.fetchBitmap(getContext(), uri);
    }

    private void launchIntent(final Intent intent) {
        getContext().startActivity(intent);
    }

    private void launchSecondaryIntent(final Intent intent) {
        getContext().startActivity(intent);
    }


    public ExternalActivityItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public ExternalActivityItemViewModel getItemViewModel() {
        if (itemViewModel == null) {
            itemViewModel = new ExternalActivityItemViewModel(getContext(), match);
        }

        return itemViewModel;
    }

    public ExternalActivityItemView(Context context, AttributeSet attrs, int defStyle) {
        // The base card receives the ViewPump-wrapped context instead of the given one.
        super(ViewPumpContextWrapper.wrap(context), attrs, defStyle);
        // Makes the whole card respond to taps.
        setClickable(true);
    }


    @Override
    public int getLayoutId() { return R.layout.md_external_activity_item_view; }
}

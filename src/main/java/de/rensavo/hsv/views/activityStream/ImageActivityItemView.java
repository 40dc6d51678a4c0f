/*
 * Shows an activity item whose content is a single image. The view model supplies the image URI,
 * its geometry, a click subject and intents to start. Geometry goes into the fixed-aspect image
 * view so it can size itself, and the bitmap is fetched off the main thread and set on it. Taps on
 * the image are pushed into the view model's clicks subject, and any intent the view model emits
 * is started from this view's context. Sharing is registered with ShareableImageFactory using the
 * view model's itemClicks stream.
 */
package de.rensavo.hsv.views.activityStream;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;

import butterknife.BindView;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.utils.BitmapFetcher;
import de.rensavo.hsv.utils.ShareableImageFactory;
import de.rensavo.hsv.viewmodels.live.ImageActivityItemViewModel;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.android.view.OnClickEvent;
import rx.android.view.ViewObservable;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ImageActivityItemView extends AbstractActivityItemView<ImageActivityItemViewModel> {
  private ImageActivityItemViewModel itemViewModel;

  /**
   * Creates the view model lazily and caches it for this view's lifetime. It uses the audience and
   * match values present at the first call.
   */
  @Override
  public ImageActivityItemViewModel getItemViewModel() {
    if (itemViewModel == null) {
      itemViewModel = new ImageActivityItemViewModel(getContext(), audience, match);
    }
    return itemViewModel;
  }

  @BindView(R.id.imageView)
  protected FixedAspectRatioImageView mContentImageView;

  public ImageActivityItemView(Context context) {
    this(context, null);
  }

  public ImageActivityItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ImageActivityItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(ViewPumpContextWrapper.wrap(context), attrs, defStyleAttr);
  }

  @Override
  public int getLayoutId() {
    return R.layout.md_image_activity_item_view;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // The image view needs the geometry before it measures; otherwise its height is computed from
    // the default geometry.
    subscriptions.add(getItemViewModel().imageGeometry.subscribe(geom -> {
      mContentImageView.setGeom(geom);
    }));

    Subscription imageClicks = ViewObservable.clicks(mContentImageView).subscribe(this::onImageClicked);
    subscriptions.add(imageClicks);

    // URI emissions move to the IO scheduler for the blocking fetch. Null results are dropped, and
    // only real bitmaps reach the main thread, where setImageBitmap also starts the fade-in.
    Subscription imageSubscription = getItemViewModel().imageUri
            .observeOn(Schedulers.io())
            .map(this::loadBitmap)
            .filter(bm -> bm != null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(mContentImageView::setImageBitmap, throwable -> {
              Timber.e(throwable, "onAttachedToWindow");
            });
    subscriptions.add(imageSubscription);

    Subscription imageGeomSubscription = getItemViewModel().imageGeometry.subscribe(geom -> {
      mContentImageView.setGeom(geom);
    });
    subscriptions.add(imageGeomSubscription);

    Subscription intents = getItemViewModel().intents.subscribe((intent) -> startIntent(intent));
    subscriptions.add(intents);

    ShareableImageFactory.shareActivityItem(this, getContext(), R.string.md_image_sharing_filename, getItemViewModel().itemClicks);
  }

  private void onImageClicked(OnClickEvent ev) {
    // Sends null as a bare signal, so anything reading clicks gets no payload.
    getItemViewModel().clicks.onNext(null);
  }

  private Bitmap loadBitmap(Uri path) {
    // Blocking fetch; it is reached only through the IO-scheduled map above.
    return BitmapFetcher.fetchBitmap(getContext(), path);
  }

  private void startIntent(Intent intent) {
    // Started from this view's context, which is the ViewPump-wrapped one passed to super.
    getContext().startActivity(intent);
  }
}

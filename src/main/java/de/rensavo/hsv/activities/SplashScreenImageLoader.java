package de.rensavo.hsv.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.network.factories.HsvApiFactory;
import de.rallalor.core.api.models.network.SplashImageData;
import de.rallalor.core.utils.SplashScreenUtils;

import java.io.File;
import java.io.IOException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Requests splash image data for the current orientation. It shows a stored copy or the bundled
 * fallback. imageSubject emits once on every outcome (shown, no data, fetch error, display error),
 * so the caller always proceeds.
 */
class SplashScreenImageLoader {

    /**
     * Not replayed: observers must subscribe before loadSplashImage is called.
     */
    final PublishSubject<Void> imageSubject = PublishSubject.create();

    // region Private Methods

    private void bindSplashImage(
            Context context,
            String type,
            ImageView mainSplashImage,
            View shadowContainer,
            SplashImageData imageData) {
        String url = imageData.getURL();
        // The cache key is the last path segment of the URL. For example, ".../splash/img_42.png"
        // gives "img_42.png", looked up inside the type directory.
        String fileName = url.substring(url.lastIndexOf(File.separator) + 1);

        if (SplashScreenUtils.isImageStored(context, type, fileName)) {
            Bitmap bitmap;

            try {
                bitmap = SplashScreenUtils.loadImage(context, type, fileName);
                mainSplashImage.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
                mainSplashImage.setImageResource(R.drawable.hsv_splash);
            }
        } else {
            // Not stored yet. The bundled drawable is shown now and the URL is handed to
            // downloadImage; this launch does not wait for it.
            mainSplashImage.setImageResource(R.drawable.hsv_splash);

            SplashScreenUtils.downloadImage(
                    context,
                    type,
                    url,
                    fileName
            );
        }

        // Shown whether the stored image loaded or the fallback drawable was used.
        shadowContainer.setVisibility(View.VISIBLE);
    }

    private void displaySplashImage(
            Context context,
            boolean isLandscape,
            ImageView mainSplashImage,
            View shadowContainer,
            SplashImageData imageData
    ) {
        // The same directory name is used for the API request, so stored files always match the
        // orientation they were fetched for.
        String imagesDirName =
                SplashScreenUtils.getImagesDirName(context, isLandscape);

        bindSplashImage(context, imagesDirName, mainSplashImage, shadowContainer, imageData);

        imageSubject.onNext(null);
    }

    private void onSplashImageDisplayError(Throwable throwable) {
        imageSubject.onNext(null);
    }

    private void onNoSplashImageData(SplashImageData ignore) {
        imageSubject.onNext(null);
    }

    private void onSplashImageFetchError(Throwable throwable) {
        imageSubject.onNext(null);
    }

    // endregion

    // region Public Methods

    void loadSplashImage(Context context, boolean isLandscape, ImageView mainSplashImage, View shadowContainer) {
        // One subject feeds two complementary filters. Data with a URL goes to display; null data
        // or a null URL goes to onNoSplashImageData. Each item reaches exactly one path.
        PublishSubject<SplashImageData> splashImageDataSubject = PublishSubject.create();

        splashImageDataSubject
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .filter(imageData -> imageData != null && imageData.getURL() != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(imageData -> displaySplashImage(context, isLandscape, mainSplashImage, shadowContainer, imageData), this::onSplashImageDisplayError);

        splashImageDataSubject
                .filter(imageData -> imageData == null || imageData.getURL() == null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNoSplashImageData);

        // A failed request reaches neither filtered stream. onSplashImageFetchError then emits
        // instead, so the caller still continues.
        HsvApiFactory
                .getInstance(context)
                .getSplashImageData(SplashScreenUtils.getImagesDirName(context, isLandscape))
                .subscribeOn(Schedulers.io())
                .subscribe(
                        splashImageDataSubject::onNext,
                        this::onSplashImageFetchError
                );
    }

    // endregion
}

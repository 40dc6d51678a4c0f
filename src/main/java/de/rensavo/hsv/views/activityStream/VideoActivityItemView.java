/*
 * Video card that, when attached, binds geometry, a description and a thumbnail from its view
 * model, and reacts to taps on the video container. A tap takes the first non-null YouTube video
 * id and forwards it to the adapter's event subject. It also takes the first non-null chooser URI,
 * turns it into a chooser intent and starts that intent on the main thread. The view model is
 * created lazily with the context and the current match, and cached in this view.
 */
package de.rensavo.hsv.views.activityStream;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.adapter.compass.ActivityItemsRecyclerViewAdapter;
import de.rensavo.hsv.utils.BitmapFetcher;
import de.rensavo.hsv.utils.HSVIntentFactory;
import de.rensavo.hsv.viewmodels.live.VideoActivityItemViewModel;
import de.rallalor.core.rx.RxBindView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * This view represents a video post.
 */
public class VideoActivityItemView extends AbstractActivityItemView<VideoActivityItemViewModel> {

    /**
     * Binds the image view to the view model.
     */
    @BindView(R.id.imageView)
    protected FixedAspectRatioImageView mContentImageView;

    /**
     * Binds the title view to the view model.
     */
    @BindView(R.id.titleText)
    protected TextView mTitleTextView;

    /**
     * Binds the content text view to the view model.
     */
    @BindView(R.id.contextText)
    protected TextView mContentTextView;

    /**
     * Binds the view to the video container
     */
    @BindView(R.id.videoContainer)
    protected FrameLayout mVideoContainer;

    /**
     * Stays null until the first getItemViewModel call.
     */
    private VideoActivityItemViewModel videoItemViewModel;

    /**
     * Receives video ids through its eventSubject when the video container is tapped.
     */
    private ActivityItemsRecyclerViewAdapter adapter;

    public VideoActivityItemView(Context context, ActivityItemsRecyclerViewAdapter adapter) {
        super(ViewPumpContextWrapper.wrap(context));
        this.adapter = adapter;
    }

    private void startIntent(Intent intent) {
        getContext().startActivity(intent);
    }

    /**
     * Each tap adds two new one-shot subscriptions. take(1) ends each one after its first non-null
     * value, so a tap acts once and does not react to later emissions. When both values are
     * present, the id is forwarded and the chooser is started.
     */
    private void onVideoClicked(View view) {
        // Forward the video id to the adapter and open the video chooser.
        subscriptions.add(getItemViewModel().youtubeVideoId
            .filter(url -> url != null)
            .take(1)
            .subscribe(adapter.eventSubject::onNext));

        // The intent may be built on whichever thread the URI arrives on, but startActivity is
        // moved to the main thread.
        subscriptions.add(getItemViewModel().chooserVideoUri
            .filter(uri -> uri != null)
            .take(1)
            .map(this::createVideoIntent)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::startIntent));
    }

    private Bitmap loadVideoThumbnail(Uri input) {
        return BitmapFetcher.fetchBitmap(getContext(), input);
    }

    private Intent createVideoIntent(Uri input) {
        return HSVIntentFactory.createVideoChooserIntent(getContext(), input);
    }

    @Override
    public int getLayoutId() {
        return R.layout.md_video_activity_item_view;
    }

    /**
     * Called when the view gets attached to a window.
     */
    @Override
    protected void onAttachedToWindow() {
        // The thumbnail chain below decodes on the io scheduler, drops null bitmaps and ignores
        // errors with an empty handler, so a failed thumbnail leaves the image view unchanged.
        super.onAttachedToWindow();

        // Apply the aspect ratio.
        subscriptions.add(getItemViewModel().imageGeometry.subscribe(mContentImageView::setGeom));

        // Setting the listener on every attach replaces the previous one rather than adding a
        // second.
        mVideoContainer.setOnClickListener(this::onVideoClicked);

        // Apply the description.
        RxBindView
            .bindToViewImmediate(this, getItemViewModel().description)
            .subscribe(mContentTextView::setText);

        // Apply the thumbnail image.
        RxBindView
            .bindToViewMainThread(this, getItemViewModel().thumbnailUri)
            .observeOn(Schedulers.io())
            .map(this::loadVideoThumbnail)
            .filter(bitmap -> bitmap != null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(mContentImageView::setImageBitmap, e -> {});
    }

    /**
     * Unlike the social base class, this override is not final and builds the view model inline.
     * The match passed is whatever the field holds on the first call.
     */
    @Override
    public VideoActivityItemViewModel getItemViewModel() {
        if (videoItemViewModel == null)
            videoItemViewModel = new VideoActivityItemViewModel(getContext(), match);

        return videoItemViewModel;
    }
}

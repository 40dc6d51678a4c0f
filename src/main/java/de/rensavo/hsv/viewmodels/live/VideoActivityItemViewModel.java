/*
 * Turns a video activity item into observable fields for a list row: thumbnail, image geometry,
 * title, description, a playable video and a share intent. Every pipeline hangs off the inherited
 * modelSubject, so each model it emits updates all the subjects together. The first video source's
 * URL goes to openVideo, which publishes either a YouTube video id or a URI to open with a
 * chooser. Item clicks combined with the model through CachedSample produce the share intent on
 * videoIntent.
 */
package de.rensavo.hsv.viewmodels.live;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;

import de.rensavo.hsv.utils.HSVIntentFactory;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.matchday.activityItems.VideoActivityItem;
import de.rallalor.core.rx.CachedSample;
import de.rallalor.core.utils.ui.ImageGeometry;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class VideoActivityItemViewModel extends AbstractActivityItemViewModel<VideoActivityItem> {
    public final BehaviorSubject<Uri> thumbnailUri = BehaviorSubject.create();
    public final BehaviorSubject<ImageGeometry> imageGeometry = BehaviorSubject.create();

    public final BehaviorSubject<String> description = BehaviorSubject.create();
    public final BehaviorSubject<String> title = BehaviorSubject.create();

    /**
     * A PublishSubject, so a share intent reaches only the subscribers present when it is emitted
     * and is not replayed to later ones.
     */
    public final PublishSubject<Intent> videoIntent = PublishSubject.create();
    /**
     * For each opened video, openVideo feeds only one of this subject and chooserVideoUri, so a
     * view should listen to both.
     */
    public final BehaviorSubject<String> youtubeVideoId = BehaviorSubject.create();
    public final BehaviorSubject<Uri> chooserVideoUri = BehaviorSubject.create();

    /**
     * In the video-source chain, take(1) sits on the flattened stream, so across the object's
     * whole life only the very first source of the first non-null list is used, and later models
     * never open another video. Because take(1) comes before the null checks, a null first source
     * or a null url opens nothing, even when later sources exist. The thumbnail uses only
     * previewImages.large, and a missing image set or URL leaves thumbnailUri on its previous
     * value.
     */
    public VideoActivityItemViewModel(Context context, Match match) {
        super(context, match);

        // Image Geometry.

        modelSubject.map(ImageGeometry::fromActivityItem).subscribe(imageGeometry::onNext);

        // Open the first video source.
        modelSubject
                .map((videoActivityItem) -> videoActivityItem.videoSources)
                .filter(videoSources -> videoSources != null)
                .flatMap(Observable::from)
                .take(1)
                .doOnNext(videoSource -> Timber.d("URL: " + videoSource))
                .filter(videoSource -> videoSource != null)
                .map((videoSource) -> videoSource.url)
                .filter((url) -> url != null)
                .subscribe(this::openVideo);

        // Thumbnail and image geometry.

        modelSubject
            .map((videoActivityItem) -> videoActivityItem.previewImages)
            .filter(previewImages -> previewImages != null)
            .map((previewImages) -> previewImages.large)
            .filter(url -> url != null)
            .map(Uri::parse)
            .subscribe(thumbnailUri::onNext);

        modelSubject
            .map(ImageGeometry::fromActivityItem)
            .subscribe(imageGeometry::onNext);

        // Title and description.

        modelSubject
                .map((videoActivityItem) -> videoActivityItem.title)
                .subscribe(title::onNext);

        // Title and description are passed through without filtering, so a null field reaches its
        // subject as null.
        modelSubject
                .map((videoActivityItem) -> videoActivityItem.description)
                .subscribe(description::onNext);

        // Share Intent.
        CachedSample.sampleWith(modelSubject, itemClicks)
            .filter((videoActivityItem) -> videoActivityItem.videoLinks != null && !videoActivityItem.videoLinks.isEmpty())
            .map((videoActivityItem) -> videoActivityItem.videoLinks.get(0).url)
                .map(this::createVideoIntent)
            .subscribe(videoIntent::onNext);
    }

    /**
     * Only the first entry of videoLinks is shared, and the filter before this step makes sure the
     * list is non-empty so get(0) cannot fail.
     */
    private Intent createVideoIntent(String videoLink) {
        return HSVIntentFactory.createShareIntent(getContext(), videoLink);
    }

    /**
     * The YouTube service check runs on every call, so the route depends on the device state at
     * the moment the first source arrives.
     */
    private void openVideo(String url) {
        // Check if YouTube player is available.
        if (YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(getContext()) != YouTubeInitializationResult.SUCCESS || VideoActivityItem.getVideoId(url) == null) {
            // Open the youtube link with a chooser.
            Timber.d("Open video with chooser. URL: " + url);
            // Any result other than SUCCESS (service missing, disabled or outdated), or a URL without
            // an embed id, hands the full URL to the view instead of an id.
            chooserVideoUri.onNext(Uri.parse(url));
        } else {
            // getVideoId is called again here, and the condition above has already made sure it
            // returns non-null for this URL.
            Timber.d("Open video with Youtube. URL: " + url);
            youtubeVideoId.onNext(VideoActivityItem.getVideoId(url));
        }
    }
}

/*
 * Card model for video activity items. It decides how a tap plays the video and handles sharing
 * the video URL. bindItem publishes image, title and text from the item. play and share read the
 * same item later and emit on PublishSubjects, so only views subscribed at that moment react. play
 * sends either a YouTube video id or a chooser URI, never both, and share emits the raw URL.
 */
package de.rensavo.hsv.viewmodels.home;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;

import de.rensavo.hsv.common.tracking.EventName;
import de.rensavo.hsv.common.tracking.EventPath;
import de.rensavo.hsv.common.tracking.FirebaseEventTracker;
import de.rensavo.hsv.network.models.activityItems.VideoActivityItem;
import de.rensavo.hsv.utils.HSVTrackingMap;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class VideoCardViewModel extends AbstractCardViewModel<VideoActivityItem> {
    // General
    public BehaviorSubject<String> title = BehaviorSubject.create();
    /**
     * Receives a value only when the YouTube API service reports SUCCESS and the item has a video
     * id.
     */
    public PublishSubject<String> youtubeVideoId = PublishSubject.create();
    /**
     * The fallback: receives the full video URL parsed as a Uri.
     */
    public PublishSubject<Uri> chooserUri = PublishSubject.create();
    public PublishSubject<String> shareUrl = PublishSubject.create();

    public VideoCardViewModel(final Context context) {
        super(context);
    }

    // Presentation of Data
    private void clearImage(final Throwable aThrowable) {
        imageUrl.onNext(null);
    }

    private void setTitle(final String aTitle) {
        title.onNext(aTitle);
    }

    /**
     * Reports one share as a click labelled "Video " plus the title, and as a Firebase share event
     * of type video.
     */
    private void trackShare() {
        HSVTrackingMap
                .getTrackingMap(getContext())
                .trackClick("Content Interaction", "Share", "Video " + item.getTitle());

        final Bundle bundle = new Bundle();
        bundle.putString("type", "video");
        bundle.putString("id", item.id);
        bundle.putString("title", item.getTitle());

        FirebaseEventTracker.getInstance(getContext())
                .trackPathWithBundle(EventPath.share, EventName.share, bundle);
    }

    // User-Interaction
    public void play() {
        final String videoUrl = item.getVideoURL();

        // A null URL returns before any emission or tracking, even if the item has a video id.
        if (videoUrl == null) return;

        // Any result other than SUCCESS, or a URL without a video id, falls back to the chooser
        // with the full URL. Otherwise the view receives only the video id.
        boolean hasYoutubeInstalled = YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(getContext()) == YouTubeInitializationResult.SUCCESS;

        if (!hasYoutubeInstalled || item.getVideoId() == null) {
            Timber.d("Open video with chooser. URL: " + videoUrl);
            chooserUri.onNext(Uri.parse(videoUrl));
        } else {
            Timber.d("Open video with Youtube. URL: " + videoUrl);
            youtubeVideoId.onNext(item.getVideoId());
        }

        // Runs after either branch, so every play produces two click events: one with the item id
        // and one with the video URL.
        HSVTrackingMap.getTrackingMap(getContext()).trackClick("video", "play", item.id);
        HSVTrackingMap.getTrackingMap(getContext()).trackClick("Content Interaction", "View", item.getVideoURL());
    }

    @Override
    public void bindItem(final VideoActivityItem anItem, final String aCategory) {
        super.bindItem(anItem, aCategory);

        // As on the other cards, Uri.parse throws on a null URL and clearImage publishes null.
        Observable
                .just(item.getImageURL())
                .map(Uri::parse)
                .subscribe(imageUrl::onNext, this::clearImage);

        // Title and text are passed through as they are; a null value is emitted as null.
        Observable
                .just(item.getTitle())
                .subscribe(this::setTitle);

        Observable
                .just(item.getContentText())
                .subscribe(text::onNext);
    }

    public void share() {
        // A null URL skips both the emission and the share tracking.
        final String videoUrl = item.getVideoURL();

        if (videoUrl == null) return;

        shareUrl.onNext(videoUrl);

        trackShare();
    }

    @Override
    public void restoreState(final Bundle aSavedInstanceState) {
    }

    @Override
    public void saveState(final Bundle aBundle) {
    }
}

/*
 * Card for a video activity item. It shows the title, plays or shares the video on tap, and
 * reports the YouTube id to the recycler adapter. Taps on the video area call play and taps on the
 * button row call share on the view model. chooserUri and shareUrl emissions are turned into
 * intents and started from the view's context on the main thread. Non-null youtubeVideoId values
 * are pushed into the adapter's selectedIdSubject.
 */
package de.rensavo.hsv.views.cards;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.adapter.ActivityItemsRecyclerAdapter;
import de.rensavo.hsv.utils.HSVIntentFactory;
import de.rensavo.hsv.viewmodels.home.VideoCardViewModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class VideoCardView extends AbstractCardView<VideoCardViewModel> {

    @BindView(R.id.contentTitleText) public TextView contentTitleTextView;

    /**
     * Supplied at construction; bindSubscriptions reads its selectedIdSubject, so it must be
     * non-null before binding.
     */
    private ActivityItemsRecyclerAdapter adapter;

    public VideoCardView(final Context context, final ActivityItemsRecyclerAdapter adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override public void bindSubscriptions(final CompositeSubscription compositeSubscription) {
        compositeSubscription.add(getViewModel().title.subscribe(contentTitleTextView::setText));

        // Play video.
        compositeSubscription.add(getViewModel()
                .chooserUri
                .map(this::createVideoUriIntent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::startVideoIntent));
        // Null ids are filtered out after the thread switch, so only real ids reach the adapter's
        // subject.
        compositeSubscription.add(getViewModel()
                .youtubeVideoId
                .observeOn(AndroidSchedulers.mainThread())
                .filter(s -> s != null)
                .subscribe(adapter.selectedIdSubject::onNext));

        // Share
        compositeSubscription.add(getViewModel()
                .shareUrl
                .map(this::createShareIntent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::startShareIntent, throwable -> Timber.e(throwable, "onAddSubscriptions()")));
    }

    /**
     * The generated binding calls this for clicks on videoLayout.
     */
    @OnClick(R.id.videoLayout)
    public void playVideo() {
        getViewModel().play();
    }

    private Intent createVideoUriIntent(final Uri uri) {
        return HSVIntentFactory.createVideoChooserIntent(getContext(), uri);
    }

    private void startVideoIntent(final Intent intent) {
        getContext().startActivity(intent);
    }

    @Override
    public VideoCardViewModel createViewModel() {
        return new VideoCardViewModel(getContext());
    }

    @OnClick(R.id.itemButtonContainer)
    public void shareVideo() {
        getViewModel().share();
    }

    /**
     * Wraps the share URL string as plain text in a share intent from HSVIntentFactory.
     */
    private Intent createShareIntent(final String text) {
        return HSVIntentFactory.createTextShareIntent(getContext(), text);
    }

    private void startShareIntent(final Intent intent) {
        getContext().startActivity(intent);
    }

    @Override public int getLayoutId() {
        return R.layout.video_card_item;
    }
}

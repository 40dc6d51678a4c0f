/*
 * Twitter variant of the social card. It sets the Twitter icon and an open-in label, and forwards
 * taps on the button row to the view model's openTweet. Each pair emitted on shareIntent is opened
 * through SocialAppOpenerHelper with the TWITTER app type. The shared light and dark styles are
 * extended by tinting the network icon to match.
 */
package de.rensavo.hsv.views.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.social.SocialAppOpenerHelper;
import de.rensavo.hsv.viewmodels.home.TwitterCardViewModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.android.view.OnClickEvent;
import rx.android.view.ViewObservable;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Card view for tweet social network activity items.
 */
public class TwitterCardView extends SocialNetworkCardView<TwitterCardViewModel> {

    /**
     * The shorter constructors delegate with null attributes and style 0, so all setup happens in
     * the three-argument one.
     */
    public TwitterCardView(final Context context) {
        this(context, null);
    }

    public TwitterCardView(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwitterCardView(final Context context, @Nullable final AttributeSet attrs, final int defaultStyleAttr) {
        super(context, attrs, defaultStyleAttr);

        socialNetworkIconImageView.setImageResource(R.drawable.ic_twitter);
        final String twitter = getResources().getString(R.string.twitter);

        // The network name is passed as the format argument of the social_open_in_social string.
        mOpenInSocialText.setText(getResources().getString(R.string.social_open_in_social, twitter));

        // false means no click event is emitted on subscribe. This subscription is not added to a
        // composite, so it lasts as long as the view rather than one bind cycle.
        ViewObservable.clicks(mOpenInSocialLayout, false)
            .subscribe(this::onOpenClicked, throwable -> Timber.d(throwable, "TwitterCardView"));
    }

    private void onOpenClicked(final OnClickEvent event) {
        getViewModel().openTweet();
    }

    private void openTwitterApp(final Pair uriStringPair) {
        new SocialAppOpenerHelper(getContext(), SocialAppOpenerHelper.AppType.TWITTER, uriStringPair).openSocialApp();
    }

    @Override
    public TwitterCardViewModel createViewModel() {
        return new TwitterCardViewModel(getContext());
    }

    /**
     * The shared header subscriptions are added first, then the share stream joins the same
     * composite so all are released together.
     */
    @Override public void bindSubscriptions(final CompositeSubscription compositeSubscription) {
        super.bindSubscriptions(compositeSubscription);

        // Share intent.
        compositeSubscription.add(getViewModel()
                .shareIntent
                .map(pair -> pair)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::openTwitterApp, TwitterCardView::logSubscriptionError));
    }

    static void logSubscriptionError(final Throwable throwable) {
        Timber.d(throwable, "onAddSubscriptions");
    }

    /**
     * super runs first so the icon tint is applied on top of the shared light palette; the dark
     * override mirrors this with white.
     */
    @Override
    protected void applyLightStyle() {
        super.applyLightStyle();
        socialNetworkIconImageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.taupe_gray));
    }

    @Override
    protected void applyDarkStyle() {
        super.applyDarkStyle();
        socialNetworkIconImageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
    }
}

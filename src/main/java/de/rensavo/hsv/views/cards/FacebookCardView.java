/*
 * Social-network card for Facebook. The constructor sets the Facebook icon and the "open in" label
 * and subscribes taps on the open-in layout to the view model's onItemClicked. Once attached, it
 * opens the Facebook app for each pair that the view model's linkClicks stream emits, and it shows
 * or hides the description as it changes. The light and dark style hooks tint the icon to match.
 */
package de.rensavo.hsv.views.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.social.SocialAppOpenerHelper;
import de.rensavo.hsv.viewmodels.home.FacebookCardViewModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.android.view.OnClickEvent;
import rx.android.view.ViewObservable;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class FacebookCardView extends SocialNetworkCardView<FacebookCardViewModel> {
    public FacebookCardView(Context context) {
        this(context, null);
    }

    public FacebookCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FacebookCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        socialNetworkIconImageView.setImageResource(R.drawable.ic_facebook);
        String socialName = getResources().getString(R.string.facebook);
        mOpenInSocialText.setText(getResources().getString(R.string.social_open_in_social, socialName));

        // This click subscription is made in the constructor and is not added to the card's
        // subscriptions. It is therefore not cleared on detach and lasts as long as the view.
        ViewObservable.clicks(mOpenInSocialLayout, false)
                .subscribe(this::onOpenInSocialClicked, throwable -> Timber.d(throwable, "FacebookCardView"));
    }

    private void onOpenInSocialClicked(OnClickEvent event) {
        getViewModel().onItemClicked();
    }

    private void openFacebook(Pair pair) {
        new SocialAppOpenerHelper(getContext(), SocialAppOpenerHelper.AppType.FACEBOOK, pair).openSocialApp();
    }

    /**
     * descriptionTextView is nullable in the base class but is used here without a check, so the
     * layout must contain descriptionText. A null description hides the view, while an empty
     * string keeps it visible.
     */
    private void setDescription(String description) {
        descriptionTextView.setText(description);
        descriptionTextView.setVisibility(description == null ? View.GONE : View.VISIBLE);
    }

    static void logSubscriptionError(Throwable throwable) {
        Timber.d(throwable, "onAddSubscriptions");
    }

    @Override
    public void bindSubscriptions(CompositeSubscription subscriptions) {
        // Keeps the base social-card bindings before adding the Facebook-specific ones.
        super.bindSubscriptions(subscriptions);

        // The pair is passed on unchanged to SocialAppOpenerHelper on the main thread. Errors are
        // only logged.
        subscriptions.add(
                getViewModel().linkClicks
                        .map(pair -> pair)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::openFacebook, FacebookCardView::logSubscriptionError));

        subscriptions.add(
                getViewModel().description.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setDescription, throwable -> Timber.d(throwable, "onAddSubscriptions")));
    }

    @Override
    protected void applyLightStyle() {
        super.applyLightStyle();
        // Each style first applies the base styling and then tints the icon: taupe gray for the
        // light style and white for the dark style.
        socialNetworkIconImageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.taupe_gray));
    }

    @Override
    protected void applyDarkStyle() {
        super.applyDarkStyle();
        socialNetworkIconImageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
    }

    @Override
    public FacebookCardViewModel createViewModel() {
        return new FacebookCardViewModel(getContext());
    }
}

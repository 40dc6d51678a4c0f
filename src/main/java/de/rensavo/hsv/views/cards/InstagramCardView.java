/*
 * Shows an Instagram card on top of the shared social-network card. The constructor sets the brand
 * icon and the "open in" link text, and sends taps on the open-in layout to the view model's
 * onSeeNowClicked. bindSubscriptions listens to the view model's linkClicks stream. Each pair of
 * post details it emits is handed, on the main thread, to SocialAppOpenerHelper to open the
 * Instagram app. Light and dark styles tint the icon after the base class has applied its own
 * style.
 */
package de.rensavo.hsv.views.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;

import androidx.core.content.ContextCompat;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.social.SocialAppOpenerHelper;
import de.rensavo.hsv.viewmodels.home.InstagramCardViewModel;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.android.view.OnClickEvent;
import rx.android.view.ViewObservable;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class InstagramCardView extends SocialNetworkCardView<InstagramCardViewModel> {
    public InstagramCardView(Context context) {
        this(context, null);
    }

    public InstagramCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InstagramCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The superclass constructor must run first, because the lines below use the icon, text
        // and layout fields it holds.
        super(context, attrs, defStyleAttr);

        // Set brand icons
        socialNetworkIconImageView.setImageResource(R.drawable.ic_instagram);
        final String socialNetworkName = getResources().getString(R.string.instagram);
        // The string resource is a format string, and the network name is filled in as its
        // argument.
        final String cardLinkText = getResources().getString(R.string.social_open_in_social,
                socialNetworkName);
        mOpenInSocialText.setText(cardLinkText);

        // Observe open in social clicks
        ViewObservable.clicks(mOpenInSocialLayout, false)
                .subscribe(this::onOpenClicked, error -> Timber.d(error, "InstagramCardView"));
    }

    @Override
    public InstagramCardViewModel createViewModel() {
        return new InstagramCardViewModel(getContext());
    }

    @Override
    public void bindSubscriptions(CompositeSubscription subscriptions) {
        // Calling super first keeps the base class's own bindings before this card adds its link
        // handling.
        super.bindSubscriptions(subscriptions);

        // bind card link clicks to logic
        final Subscription linkClicksSubscription = getViewModel().linkClicks
                .map(InstagramCardView::asPair)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::openInstagramApp, InstagramCardView::logSubscriptionError);
        subscriptions.add(linkClicksSubscription);
    }

    /**
     * An error ends the linkClicks subscription. It is only logged, so later link clicks are not
     * handled until bindSubscriptions runs again.
     */
    static void logSubscriptionError(Throwable error) {
        Timber.d(error, "onAddSubscriptions");
    }

    private void openInstagramApp(Pair<String, String> socialPostDetails) {
        new SocialAppOpenerHelper(getContext(), SocialAppOpenerHelper.AppType.INSTAGRAM, socialPostDetails).openSocialApp();
    }

    /**
     * The click event's content is not used. Only the fact of a tap is passed to the view model.
     */
    private void onOpenClicked(OnClickEvent onClickEvent) {
        getViewModel().onSeeNowClicked();
    }

    @Override
    protected void applyLightStyle() {
        super.applyLightStyle();
        // Runs after super so that this tint overrides any tint the base style may have set on the
        // icon.
        socialNetworkIconImageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.taupe_gray));
    }

    @Override
    protected void applyDarkStyle() {
        super.applyDarkStyle();
        socialNetworkIconImageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
    }

    // Passes the clicked post details through unchanged
    static Pair asPair(Pair pair) {
        return pair;
    }
}

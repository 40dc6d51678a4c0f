/*
 * Abstract card for social activity items that fills the shared header (post time, user name,
 * profile image) and switches the whole card between a light and a dark palette. bindSubscriptions
 * sends the view model's time and userName streams into text views. It combines profileImageUri
 * with hidden to choose a Glide transformation for the user logo. The hidden stream also calls
 * applyDarkStyle when true and applyLightStyle when false. Subclasses extend the style methods and
 * add their own subscriptions after calling super.
 */
package de.rensavo.hsv.views.cards;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.DefaultTransformation;
import de.rensavo.hsv.common.SquareTransformation;
import de.rensavo.hsv.viewmodels.home.SocialActivityItemViewModel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Base card view for social network activity items. Provides posted at, image and username views.
 */
public abstract class SocialNetworkCardView<T extends SocialActivityItemViewModel<?>> extends AbstractCardView<T> {

    @BindView(R.id.socialNetworkIcon) public ImageView socialNetworkIconImageView;
    @BindView(R.id.socialNetworkPostedTime) public TextView postedAtTextView;
    @BindView(R.id.userTitle) public TextView usernameTextView;
    @BindView(R.id.userLogo) public ImageView userImageView;
    @BindView(R.id.itemButtonContainer) public LinearLayout mOpenInSocialLayout;
    @BindView(R.id.itemAction) public TextView mOpenInSocialText;
    @BindView(R.id.itemActionImageView) public ImageView mItemActionImageView;
    @BindView(R.id.horizontal_social_button_divider) public View mHorizontal_social_button_divider;

    /**
     * The bound fields are used directly after super, so the superclass constructor must already
     * have bound the views. The action icon is hidden so that only the label shows in the button
     * row.
     */
    public SocialNetworkCardView(final Context context, @Nullable final AttributeSet attrs, final int defaultStyleAttr) {
        super(context, attrs, defaultStyleAttr);

        // getDimension returns pixels already scaled for the display, so the size is applied as
        // COMPLEX_UNIT_PX to avoid scaling it a second time.
        mOpenInSocialText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.social_networks_share_text_size));
        mItemActionImageView.setVisibility(View.GONE);
    }

    /**
     * All subscriptions go into the caller's composite and are released together. combineLatest
     * emits only after both profileImageUri and hidden have emitted, then again on every change of
     * either. For example, a Uri u with hidden true loads u with SquareTransformation, and a later
     * hidden false reloads the same u with DefaultTransformation.
     */
    @Override public void bindSubscriptions(final CompositeSubscription compositeSubscription) {
        // Post time
        compositeSubscription.add(getViewModel()
                .time
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(postedAtTextView::setText, throwable -> Timber.d(throwable, "onAddSubscriptions")));

        // User image view
        compositeSubscription.add(Observable.combineLatest(
                getViewModel().profileImageUri,
                getViewModel().hidden,
                Pair::create)
                .map(this::buildUserImagePair)
                .subscribe(this::loadUserImage, throwable -> Timber.d(throwable, "onAddSubscriptions")));

        // User name
        compositeSubscription.add(getViewModel()
                .userName
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(usernameTextView::setText, SocialNetworkCardView::logSubscriptionError));

        // hidden is split into two filtered streams so that true and false each reach their own
        // handler, and every toggle repaints the card.
        compositeSubscription.add(getViewModel().hidden
                .observeOn(AndroidSchedulers.mainThread())
                .filter(aBoolean -> aBoolean)
                .subscribe(this::onPlayerStateChanged, throwable -> Timber.d(throwable, "onAddSubscriptions")));

        compositeSubscription.add(getViewModel().hidden
                .observeOn(AndroidSchedulers.mainThread())
                .filter(aBoolean -> !aBoolean)
                .subscribe(this::onNotPlayerStateChanged, throwable -> Timber.d(throwable, "onAddSubscriptions")));
    }

    /**
     * Turns the (Uri, Boolean) pair from combineLatest into a (Uri, Transformation) pair that
     * loadUserImage can pass straight to Glide.
     */
    private Pair buildUserImagePair(final Pair pair) {
        return Pair.create((Uri) pair.first, (boolean) pair.second ? new SquareTransformation(getContext()) : new DefaultTransformation());
    }

    /**
     * Each emission starts a new Glide bitmap request into the user logo, so the latest pair
     * decides the image shown.
     */
    private void loadUserImage(final Pair pair) {
        final BitmapRequestBuilder request = Glide.with(getContext()).load((Uri) pair.first).asBitmap();
        request.transform((Transformation) pair.second);
        request.into(userImageView);
    }

    static void logSubscriptionError(final Throwable throwable) {
        Timber.d(throwable, "onAddSubscriptions");
    }

    private void onPlayerStateChanged(final Boolean aBoolean) {
        applyDarkStyle();
    }

    private void onNotPlayerStateChanged(final Boolean aBoolean) {
        applyLightStyle();
    }

    /**
     * White background with dark text and the dark button background. TwitterCardView calls this
     * via super before tinting its icon.
     */
    protected void applyLightStyle() {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        usernameTextView.setTextColor(getResources().getColor(R.color.dark_cerulean));
        postedAtTextView.setTextColor(getResources().getColor(R.color.taupe_gray));
        contentTextView.setTextColor(getResources().getColor(R.color.dark_cerulean));

        mOpenInSocialText.setTextColor(ContextCompat.getColor(getContext(), R.color.card_view_hsv_share_text));
        mHorizontal_social_button_divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.card_view_hsv_share_text_highlighted));
        mOpenInSocialLayout.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.md_card_item_button_background_dark));
    }

    /**
     * Inverse of applyLightStyle. Each view recolored here is also recolored there, so toggling
     * fully restores the other look.
     */
    protected void applyDarkStyle() {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dark_cerulean));
        usernameTextView.setTextColor(getResources().getColor(R.color.white));
        postedAtTextView.setTextColor(getResources().getColor(R.color.white));
        contentTextView.setTextColor(getResources().getColor(R.color.white));

        mOpenInSocialText.setTextColor(ContextCompat.getColor(getContext(), R.color.card_view_player_share_text));
        mHorizontal_social_button_divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.card_view_player_share_text_highlighted));
        mOpenInSocialLayout.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.md_card_item_button_background_light));
    }

    /**
     * Every id bound in the fields above must exist in this layout, because the required-view
     * lookups fail on a missing id.
     */
    @Override public int getLayoutId() {
        return R.layout.social_card_item;
    }
}

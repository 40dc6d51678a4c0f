/*
 * Shared base for social post cards that, once attached to a window, feeds view-model streams into
 * the bound views: an image geometry for the content image, a pinned flag that picks one of two
 * colour themes, a content image URL, and a profile image chosen from a verified flag plus a
 * profile URL. Bitmap loads run on the io scheduler and their results are applied on the main
 * thread, with null inputs and null bitmaps dropped before they reach the views. The view model is
 * created lazily through the subclass hook createItemViewModel and then cached. subscribeToItem
 * runs last, so subclass bindings start after the base ones.
 */
package de.rensavo.hsv.views.activityStream;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.SquareQuadratTransformation;
import de.rensavo.hsv.utils.BitmapFetcher;
import de.rensavo.hsv.viewmodels.live.SocialMediaActivityBaseItemViewModel;
import de.rallalor.core.api.models.network.matchday.activityItems.AbstractActivityItem;
import de.rallalor.core.rx.RxBindView;
import de.rallalor.core.utils.DeviceUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

/**
 * Base view for social media posts.
 */
public abstract class SocialMediaActivityBaseItemView<TViewModel extends SocialMediaActivityBaseItemViewModel<? extends AbstractActivityItem>> extends
    AbstractActivityItemView<TViewModel> {

    /**
     * Binds the title views to the view model.
     */
    @BindView(R.id.titleText)
    protected TextView mTitleTextView;

    /**
     * Binds the content
     */
    @BindView(R.id.contentText)
    protected TextView mContentTextView;

    /**
     * Binds the description text optional which doesnt have to be defined
     */
    @BindView(R.id.descriptionText)
    protected @Nullable TextView mDescriptionText;

    /**
     * Binds the image views to the view model.
     */
    @BindView(R.id.contentImage)
    protected FixedAspectRatioImageView mContentImageView;

    /**
     * Binds the profile image view.
     */
    @BindView(R.id.profileImage)
    protected ImageView mProfileImageView;

    /**
     * Binds the view background.
     */
    @BindView(R.id.backgroundImageContainerView)
    protected LinearLayout mBackgroundImageContainerView;

    /**
     * Binds the separator view.
     */
    @BindView(R.id.separator)
    protected View mSeparator;

    /**
     * Binds the item action text view.
     */
    @BindView(R.id.itemAction)
    protected TextView mItemAction;

    /**
     * Binds the item action image view (if necessary).
     */
    @BindView(R.id.itemActionImageView)
    protected ImageView mItemActionImageView;

    /**
     * Binds the social media icon.
     */
    @BindView(R.id.socialMediaIcon)
    protected ImageView mSocialMediaIcon;

    /**
     * Stays null until the first getItemViewModel call, which fills it from createItemViewModel
     * and returns the same instance afterwards.
     */
    protected TViewModel itemViewModel;

    /**
     * The text size is passed as raw pixels because getDimension already converts the dimension
     * resource to pixels. Both calls need mItemAction and mItemActionImageView to be non-null by
     * the time the superclass constructor returns.
     */
    public SocialMediaActivityBaseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(ViewPumpContextWrapper.wrap(context), attrs, defStyleAttr);
        mItemAction.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.social_networks_share_text_size));
        mItemActionImageView.setVisibility(View.GONE);
    }

    /**
     * The pair is ignored. This runs for verified items and shows the launcher icon whatever
     * profile URL came with the flag.
     */
    private void showDefaultProfileImage(Pair<Boolean, Uri> value) {
        mProfileImageView.setImageResource(R.drawable.ic_launcher);
    }

    /**
     * Runs on the io scheduler inside the content image chain. A null result is filtered out
     * downstream, so a failed fetch leaves the content image unchanged.
     */
    private Bitmap loadContentBitmap(Uri input) {
        return BitmapFetcher.fetchBitmap(getContext(), input);
    }

    /**
     * Runs on the main thread once a content bitmap is ready. Besides showing the image, it moves
     * the profile image up with a negative top margin so that it overlaps the image, and turns the
     * social icon and the posted-at text white.
     */
    private void applyContentImage(Bitmap value) {
        mContentImageView.setImageBitmap(value);

        // The cast needs the profile image's parent to be a RelativeLayout; with any other parent
        // layout type it throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mProfileImageView.getLayoutParams();
        // The 32 dp offset becomes device pixels, for example 64 px on a screen of density 2, and
        // the minus sign turns it into a negative margin.
        layoutParams.topMargin = -DeviceUtils.dpToPx(getContext(), 32.0F);

        // Changing the layout params object in place does not lay the view out again by itself, so
        // requestLayout is what applies the new margin.
        mProfileImageView.requestLayout();
        mSocialMediaIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
        mPostedAtTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    /**
     * Blocking load that must stay off the main thread; it is only called after
     * observeOn(Schedulers.io()). Glide loads the URI in the pair's second slot as a bitmap of
     * md_profile_image_size by md_profile_image_size pixels, with SquareQuadratTransformation
     * applied and the memory cache bypassed.
     */
    private Bitmap loadProfileBitmap(Pair<Boolean, Uri> input) {
        try {
            int imageSize = getContext().getResources().getDimensionPixelSize(R.dimen.md_profile_image_size);
            BitmapTypeRequest bitmapRequest = Glide.with(getContext()).load(input.second).asBitmap();
            bitmapRequest.transform(new SquareQuadratTransformation(getContext()));
            bitmapRequest.skipMemoryCache(true);

            // into(width, height) returns a future, and get() blocks this io thread until the
            // bitmap is ready or the load fails.
            return (Bitmap) bitmapRequest.into(imageSize, imageSize).get();

        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        // Reached after interruption or a failed load. The caller's null filter drops this result,
        // so the profile image keeps whatever it showed before.
        return null;
    }

    /**
     * Sets white backgrounds with black and taupe gray text; used when isPinned emits false.
     */
    private void applyDarkTheme() {
        Context context = getContext();

        // Apply card view background styling.
        mCommentContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        mCommentTextViewTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        mCommentTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        mContentTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        mContentImageView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        mShareContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        // Apply button styling.
        mButtonContainer.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.md_card_item_button_background_dark));

        // Apply background image view styling.
        mTitleTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
        mBackgroundImageContainerView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        // Apply social media text styling.
        mSeparator.setBackgroundColor(ContextCompat.getColor(context, R.color.card_view_hsv_share_text_highlighted));
        mCommentTextViewTitle.setTextColor(ContextCompat.getColor(context, R.color.black));
        mCommentTextView.setTextColor(ContextCompat.getColor(context, R.color.black));
        mContentTextView.setTextColor(ContextCompat.getColor(context, R.color.black));
        // This black overrides the white set on the title a few steps earlier, so the title ends
        // up black in this theme.
        mTitleTextView.setTextColor(ContextCompat.getColor(context, R.color.black));
        mItemAction.setTextColor(ContextCompat.getColor(context, R.color.card_view_hsv_share_text));
        // These two colours compete with applyContentImage, which sets the same views to white.
        // Whichever of the two runs last decides the colour, so a theme applied after the content
        // image replaces the white.
        mPostedAtTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.taupe_gray));
        mSocialMediaIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.taupe_gray));

        // The description view is optional in the layout, so it is only styled when the binding
        // found it.
        if (mDescriptionText != null) {
            mDescriptionText.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
    }

    /**
     * Sets navy blue backgrounds with white text; used when isPinned emits true.
     */
    private void applyLightTheme() {
        Context context = getContext();

        // Apply card view background styling.
        mCommentContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.navy_blue));
        mCommentTextViewTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.navy_blue));
        mCommentTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.navy_blue));
        mContentTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.navy_blue));
        mContentImageView.setBackgroundColor(ContextCompat.getColor(context, R.color.navy_blue));
        mShareContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.navy_blue));

        // Apply button styling.
        mButtonContainer.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.md_card_item_button_background_light));

        // Apply background image view styling.
        mTitleTextView.setTextColor(ContextCompat.getColor(context, R.color.navy_blue));
        mBackgroundImageContainerView.setBackgroundColor(ContextCompat.getColor(context, R.color.navy_blue));

        // Apply social media text styling.
        mSeparator.setBackgroundColor(ContextCompat.getColor(context, R.color.card_view_player_share_text_highlighted));
        mItemAction.setTextColor(ContextCompat.getColor(context, R.color.card_view_player_share_text));
        mCommentTextViewTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
        mCommentTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
        mContentTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
        // Set after the navy title colour above, so the title ends up white in this theme.
        mTitleTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
        // As in the other theme, these colours and the white from applyContentImage overwrite each
        // other, and the later call wins.
        mPostedAtTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.card_view_player_share_text));
        mSocialMediaIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.card_view_player_share_text));

        if (mDescriptionText != null) {
            mDescriptionText.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    /**
     * Called when the view gets attached to a window.
     */
    @Override
    protected void onAttachedToWindow() {
        // getItemViewModel is called for the first time no later than here, so the subclass's
        // createItemViewModel runs at attach time at the latest.
        super.onAttachedToWindow();

        // Apply the aspect ratio.
        subscriptions.add(getItemViewModel().imageGeometry.subscribe(mContentImageView::setGeom, e -> Timber.d(e, "onAttachedToWindow")));

        // Apply the theme.
        RxBindView
            .bindToViewImmediate(this, getItemViewModel().isPinned)
            .map(this::applyTheme)
            .subscribe();

        // BehaviorSubjects replay their latest value to each new subscriber. Both combineLatest
        // chains below therefore emit as soon as both subjects hold a value, and again on every
        // later change of either subject.
        final BehaviorSubject<Boolean> _itemVerifiedObservable = getItemViewModel().isVerified;
        final BehaviorSubject<Uri> _profileUrlObservable = getItemViewModel().profileImageUrl;
        // Pairs the verified flag (first) with the profile URL (second). Example: (false, uri) is
        // loaded from uri; (true, anything) shows the launcher icon; (false, null) passes neither
        // chain and leaves the profile image as it was.
        final Func2<Boolean, Uri, Pair<Boolean, Uri>> pairFunction = Pair::create;

        // If we have a content image, show it
        subscriptions.add(getItemViewModel().imageUrl
            .filter(uri -> uri != null)
            .observeOn(Schedulers.io())
            .map(this::loadContentBitmap)
            .filter(bitmap -> bitmap != null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::applyContentImage, SocialMediaActivityBaseItemView::logVisibilityError));

        // Load the profile image.
        subscriptions.add(Observable.combineLatest(_itemVerifiedObservable, _profileUrlObservable, pairFunction)
            .filter(value -> !value.first)
            .filter(value -> value.second != null)
            .observeOn(Schedulers.io())
            .map(this::loadProfileBitmap)
            .filter(bitmap -> bitmap != null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(mProfileImageView::setImageBitmap, e -> Timber.e(e, "load Profile image")));

        // Otherwise show the app icon as profile image.
        subscriptions.add(Observable.combineLatest(_itemVerifiedObservable, _profileUrlObservable, pairFunction)
            .filter(value -> value.first)
            .subscribe(this::showDefaultProfileImage, e -> Timber.d(e, "onAttachedToWindow")));

        // Runs after every base subscription is in place, so subclasses add their bindings on top
        // of the base ones.
        subscribeToItem();
    }

    /**
     * Hook for subclass bindings, invoked at the end of onAttachedToWindow.
     */
    protected abstract void  subscribeToItem();

    /**
     * Logs failures from the content image chain, which can come from fetching or from applying
     * the bitmap.
     */
    static void logVisibilityError(Throwable e) {
        Timber.e(e, "load Preview image");
    }

    /**
     * Map step for the isPinned binding: true gives the navy theme and false the white one. The
     * return value carries nothing; map needs a result, and false is returned for every input.
     */
    private Boolean applyTheme(Boolean isLightTheme) {
        if(isLightTheme)
            applyLightTheme();
        else
            applyDarkTheme();
        return false;
    }

    /**
     * Final, so every subclass gets the same create-once caching and supplies its instance only
     * through createItemViewModel.
     */
    @Override
    public final TViewModel getItemViewModel() {
        if (itemViewModel == null)
            itemViewModel = createItemViewModel();
        return itemViewModel;
    }

    /**
     * Called the first time getItemViewModel finds no cached instance, and again on later calls
     * only if it returned null.
     */
    protected abstract TViewModel createItemViewModel();
}

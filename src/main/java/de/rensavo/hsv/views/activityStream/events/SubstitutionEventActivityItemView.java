/*
 * Renders one substitution event in the live activity stream. It shows the names and shirt numbers
 * of the outgoing and incoming players and, for the own club, their portraits. All work starts in
 * onAttachedToWindow, which subscribes to the lazily built view model's streams and adds every
 * subscription to the inherited subscriptions container. The isOwnClub stream picks the branch. A
 * true value binds the fixed own-club text and the portrait loading. A false value binds a comment
 * that names the opposing club. Share clicks push the view model into its selectedItem stream, and
 * that same stream is handed to ShareableImageFactory when the view attaches.
 */
package de.rensavo.hsv.views.activityStream.events;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.AdUtil;
import de.rensavo.hsv.common.SquareQuadratTransformation;
import de.rensavo.hsv.utils.ShareableImageFactory;
import de.rensavo.hsv.viewmodels.live.events.SubstitutionEventActivityItemViewModel;
import de.rensavo.hsv.views.activityStream.AbstractActivityItemView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.concurrent.ExecutionException;

import rx.android.schedulers.AndroidSchedulers;
import rx.android.view.OnClickEvent;
import rx.android.view.ViewObservable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SubstitutionEventActivityItemView extends AbstractActivityItemView<SubstitutionEventActivityItemViewModel> {
    private SubstitutionEventActivityItemViewModel itemViewModel;
    @BindView(R.id.innerCommentTextView)
    protected TextView mInnerCommentTextView;
    @BindView(R.id.originalPlayerTextView)
    protected TextView mOriginalPlayerTextView;
    @BindView(R.id.replacingPlayerTextView)
    protected TextView mReplacePlayerTextView;
    @BindView(R.id.originalPlayerImageView)
    protected ImageView mOriginalPlayerImageView;
    @BindView(R.id.replacingPlayerImageView)
    protected ImageView mReplacingPlayerImageView;
    @BindView(R.id.originalPlayerNumberTextView)
    protected TextView mOriginalPlayerNumberTextView;
    @BindView(R.id.replacingPlayerNumberTextView)
    protected TextView mReplacingPlayerNumberTextView;
    @BindView(R.id.timeElapsedTextView)
    protected TextView mTimeElapsedTextView;

    public SubstitutionEventActivityItemView(Context context) {
        this(context, null);
    }

    public SubstitutionEventActivityItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubstitutionEventActivityItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(ViewPumpContextWrapper.wrap(context), attrs, defStyleAttr);
    }

    /**
     * Picks the ad presenter format from the item type and the club flag. For example,
     * SUBSTITUTION_COMMENT_EVENT with isOwnClub true gives SUBSTITUTION_COMMENT_EVENT_HOME. A null
     * type or any other type falls through to the base class.
     */
    @Override
    protected AdUtil.LivePresenterFormat getPresenterFormat(boolean isOwnClub) {
        if (activityItemType != null) {
            switch (activityItemType) {
                case SUBSTITUTION_EVENT:
                    return isOwnClub ? AdUtil.LivePresenterFormat.SUBSTITUTION_EVENT_HOME : AdUtil.LivePresenterFormat.SUBSTITUTION_EVENT;
                case SUBSTITUTION_COMMENT_EVENT:
                    return isOwnClub ? AdUtil.LivePresenterFormat.SUBSTITUTION_COMMENT_EVENT_HOME : AdUtil.LivePresenterFormat.SUBSTITUTION_COMMENT_EVENT;
            }
        }
        return super.getPresenterFormat(isOwnClub);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The inherited comment views are hidden. This layout shows its comment in
        // mInnerCommentTextView instead.
        mCommentContainer.setVisibility(GONE);
        mCommentTextView.setVisibility(GONE);
        mCommentTextViewTitle.setVisibility(GONE);

        // Each true value from isOwnClub runs bindHomeSubstitution again, which adds two more
        // portrait subscriptions. Each false value adds another clubName subscription.
        subscriptions.add(getItemViewModel().isOwnClub
                .filter(isOwnClub -> isOwnClub)
                .subscribe(this::onHomeFlagChanged));
        subscriptions.add(getItemViewModel().isOwnClub
                .filter(isOwnClub -> !isOwnClub)
                .subscribe(this::onOpponentFlagChanged));
        subscriptions.add(getItemViewModel().minutesText
                .subscribe(mTimeElapsedTextView::setText));
        // Maps the flag to a visibility: true shows the elapsed-minutes text and false removes it
        // from the layout.
        subscriptions.add(getItemViewModel().hasMinutesElapsed
                .map(b -> b ? VISIBLE : GONE)
                .subscribe(mTimeElapsedTextView::setVisibility));
        // The name and number streams are subscribed on the computation scheduler. Their results
        // are moved back to the main thread before they touch the text views.
        subscriptions.add(getItemViewModel().originalName
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mOriginalPlayerTextView::setText));
        subscriptions.add(getItemViewModel().originalUniformNumber
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setOriginalPlayerNumber));
        subscriptions.add(getItemViewModel().replacingName
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mReplacePlayerTextView::setText));
        subscriptions.add(getItemViewModel().replacingUniformNumber
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setReplacingPlayerNumber));
        subscriptions.add(ViewObservable.clicks(mShareContainer)
                .subscribe(this::onShareClicked));

        // Passes the selectedItem stream, which onShareClicked feeds, together with the sharing
        // file-name resource.
        ShareableImageFactory.shareActivityItem(this, getContext(), R.string.md_substitution_sharing_filename, getItemViewModel().selectedItem);
    }

    @Override
    public SubstitutionEventActivityItemViewModel getItemViewModel() {
        // Built lazily from match on first use, so setMatch must be called before the first call.
        // Later changes to match are not picked up.
        if (itemViewModel == null) {
            itemViewModel = new SubstitutionEventActivityItemViewModel(getContext(), match);
        }
        return itemViewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.md_event_substitution_activity_item_view;
    }

    private void onOpponentFlagChanged(Boolean bool) {
        bindOpponentSubstitution();
    }

    private void setOriginalPlayerNumber(String number) {
        mOriginalPlayerNumberTextView.setText(number);
    }

    private void setReplacingPlayerNumber(String number) {
        mReplacingPlayerNumberTextView.setText(number);
    }

    /**
     * The click event itself is ignored. The emitted value is this item's view model.
     */
    private void onShareClicked(OnClickEvent event) {
        getItemViewModel().selectedItem.onNext(getItemViewModel());
    }

    private void setOriginalPlayerImage(Bitmap bitmap) {
        mOriginalPlayerImageView.setImageBitmap(bitmap);
    }

    private void setReplacingPlayerImage(Bitmap bitmap) {
        mReplacingPlayerImageView.setImageBitmap(bitmap);
    }

    /**
     * Blocks until Glide delivers the bitmap, so it must run off the main thread. The portrait
     * pipelines call it on the io scheduler. It returns null for placeholder URLs and for failed
     * or interrupted loads, and the caller's filter drops those nulls, so the image view keeps
     * whatever it showed before. A null url throws from contains, and that error goes to the
     * subscription's error handler.
     */
    private Bitmap loadPlayerImage(String url) {
        // placeholder portraits are not loaded
        if (url.contains("assets/missing-")) return null;

        try {
            // The bitmap is requested at md_player_image_size in both width and height.
            int imageSize = getResources().getDimensionPixelSize(R.dimen.md_player_image_size);

            BitmapTypeRequest<String> bitmapRequest = Glide.with(getContext())
                    .load(url)
                    .asBitmap();

            // Applies the square transformation and bypasses Glide's memory cache for this
            // request.
            bitmapRequest.transform(new SquareQuadratTransformation(getContext()));
            bitmapRequest.skipMemoryCache(true);
            return (Bitmap) bitmapRequest.into(imageSize, imageSize).get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void showOpponentComment(String clubName) {
        // Fills the club name into the substitution_for_opponent format string.
        mInnerCommentTextView.setText(getResources().getString(R.string.substitution_for_opponent, clubName));
    }

    private void bindHomeSubstitution() {
        mInnerCommentTextView.setText(getResources().getString(R.string.substitution_for_hsv));

        // One function reference is shared by both portrait pipelines.
        Func1<String, Bitmap> load = this::loadPlayerImage;

        // The URL is handled on the io scheduler for the blocking load. Only non-null bitmaps
        // reach the main thread, and errors are only logged.
        subscriptions.add(getItemViewModel().originalPortraitUrl
                .observeOn(Schedulers.io())
                .map(load)
                .filter(asset -> asset != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setOriginalPlayerImage, throwable -> Timber.e(throwable, "onAttachedToWindow")));
        subscriptions.add(getItemViewModel().replacingPortraitUrl
                .observeOn(Schedulers.io())
                .map(load)
                .filter(asset -> asset != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setReplacingPlayerImage, throwable -> Timber.e(throwable, "onAttachedToWindow")));
    }

    private void bindOpponentSubstitution() {
        subscriptions.add(getItemViewModel().clubName.subscribe(this::showOpponentComment));
    }

    private void onHomeFlagChanged(Boolean bool) {
        bindHomeSubstitution();
    }
}

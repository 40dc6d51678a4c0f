/*
 * Shows a goal event. On attach, the view model's isOwnClub stream picks one of two content
 * bindings. The Hsv binding bolds the score, colours the scorer name, and loads the player
 * portrait as a top drawable. The other-team binding styles the whole sentence and shows a whistle
 * icon. Text is built on the computation scheduler from combineLatest over view model streams and
 * set on the main thread, while the portrait is fetched on the io scheduler with a blocking Glide
 * call. Every subscription is added to the inherited subscriptions collection.
 */
package de.rensavo.hsv.views.activityStream.events;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.AdUtil;
import de.rensavo.hsv.common.SquareQuadratTransformation;
import de.rensavo.hsv.utils.ShareableImageFactory;
import de.rensavo.hsv.viewmodels.live.events.GoalEventActivityItemViewModel;
import de.rensavo.hsv.views.activityStream.AbstractActivityItemView;
import de.rallalor.core.utils.Quadruple;
import de.rallalor.core.utils.Triple;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.android.view.OnClickEvent;
import rx.android.view.ViewObservable;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GoalEventActivityItemView extends AbstractActivityItemView<GoalEventActivityItemViewModel> {
    @BindView(R.id.timeElapsedTextView)
    protected TextView mTimeElapsedTextView;
    @BindView(R.id.contentTextView)
    protected TextView mContentTextView;

    private GoalEventActivityItemViewModel itemViewModel;
    /**
     * Both spans are created once per view and reused for every SpannableString this view builds.
     */
    private final StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
    /**
     * Field initializers run after the superclass constructor returns, so getResources is usable
     * here.
     */
    private final ForegroundColorSpan teamColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.navy_blue));

    public GoalEventActivityItemView(Context context) {
        this(context, null);
    }

    public GoalEventActivityItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoalEventActivityItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(ViewPumpContextWrapper.wrap(context), attrs, defStyleAttr);
    }

    /**
     * The flag value is ignored. Each call adds a new content subscription, so every false
     * emission from isOwnClub adds another binding.
     */
    private void onOtherTeamFlagChanged(Boolean show) {
        bindOtherTeamContent();
    }

    private void bindHsvContent() {
        // combineLatest emits only after all three streams have emitted at least once, then emits
        // again whenever any of them changes.
        Subscription contentTextSubscription = Observable.combineLatest(
                getItemViewModel().scorerName,
                getItemViewModel().scoreText,
                getItemViewModel().isOwnGoal,
                Triple::of)
                .observeOn(Schedulers.computation())
                .map(this::buildHsvContentText)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mContentTextView::setText);

        subscriptions.add(contentTextSubscription);

        // loadPlayerBitmap blocks, so it runs on io. A null bitmap, from a placeholder URL or a
        // failed load, is filtered out and leaves the text without a portrait.
        Subscription contentDrawableSubscription = getItemViewModel().playerPortraitUrl
                .observeOn(Schedulers.io())
                .map(this::loadPlayerBitmap)
                .filter(bitmap -> bitmap != null)
                .map(this::toDrawable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setContentDrawable, error -> Timber.e(error, "onAttachedToWindow(): "));

        subscriptions.add(contentDrawableSubscription);
    }

    private void bindOtherTeamContent() {
        // Same pattern as bindHsvContent, but with four streams. The team name is needed for the
        // other-team sentence.
        Subscription otherTeamSubscription = Observable.combineLatest(
                getItemViewModel().scorerName,
                getItemViewModel().scorerTeamName,
                getItemViewModel().scoreText,
                getItemViewModel().isOwnGoal,
                Quadruple::of)
                .observeOn(Schedulers.computation())
                .map(this::buildOtherTeamContentText)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setContentText);

        subscriptions.add(otherTeamSubscription);
    }

    /**
     * The whistle is placed above the text, with the same padding used for the portrait.
     */
    private void setContentText(SpannableString text) {
        mContentTextView.setText(text);
        mContentTextView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.goal_card_drawable_padding));
        mContentTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.blue_whistle, 0, 0);
    }

    /**
     * Null or empty inputs become "". The bold span covers the first scoreText.length characters,
     * and the colour span covers the last playerName.length characters, so the format strings must
     * start with the score and end with the name. Example: a 3-character score and a 6-character
     * name in a 20-character sentence give bold over 0–3 and colour over 14–20.
     */
    private SpannableString buildHsvContentText(Triple stringStringBooleanTriple) {
        String playerName = !TextUtils.isEmpty((String) stringStringBooleanTriple.a) ? (String) stringStringBooleanTriple.a : "";
        String scoreText = !TextUtils.isEmpty((String) stringStringBooleanTriple.b) ? (String) stringStringBooleanTriple.b : "";
        String contentTextString;

        // Unboxes isOwnGoal, so a null emission throws here.
        if ((boolean) stringStringBooleanTriple.c) {
            contentTextString = getContext().getResources().getString(R.string.md_live_event_own_goal_content_hsv, scoreText, playerName);
        } else {
            contentTextString =
                    getContext().getResources().getString(R.string.md_live_event_goal_content_hsv, scoreText, playerName);
        }

        SpannableString contentText = new SpannableString(contentTextString);

        int playerNameLength = playerName.length();
        int scoreTextLength = scoreText.length();

        if (scoreTextLength > 0) {
            contentText.setSpan(boldSpan, 0, scoreTextLength + 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The colour span is skipped when the name is empty or as long as the whole sentence,
        // which keeps its start index inside the text.
        if (playerNameLength > 0 && playerNameLength < contentTextString.length()) {
            contentText.setSpan(teamColorSpan, contentTextString.length() - playerNameLength, contentTextString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return contentText;
    }

    /**
     * Null or empty inputs become "". Both spans cover the whole sentence, so nothing here depends
     * on where the format places each argument.
     */
    private SpannableString buildOtherTeamContentText(Quadruple stringStringStringBooleanQuadruple) {
        String playerName = !TextUtils.isEmpty((String) stringStringStringBooleanQuadruple.a) ? (String) stringStringStringBooleanQuadruple.a : "";
        String teamName = !TextUtils.isEmpty((String) stringStringStringBooleanQuadruple.b) ? (String) stringStringStringBooleanQuadruple.b : "";
        String scoreText = !TextUtils.isEmpty((String) stringStringStringBooleanQuadruple.c) ? (String) stringStringStringBooleanQuadruple.c : "";
        String contentTextString;

        if ((boolean) stringStringStringBooleanQuadruple.d) {
            contentTextString = getContext().getResources().getString(R.string.md_live_event_own_goal_content_other_team, scoreText, teamName, playerName);
        } else {
            contentTextString = getContext().getResources().getString(R.string.md_live_event_goal_content_other_team, scoreText, teamName, playerName);
        }

        int contentTextLength = contentTextString.length();
        SpannableString contentText = new SpannableString(contentTextString);
        contentText.setSpan(boldSpan, 0, contentTextLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setSpan(teamColorSpan, 0, contentTextLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return contentText;
    }

    private Drawable toDrawable(Bitmap bitmap) {
        Drawable drawable = new BitmapDrawable(getContext().getResources(), bitmap);
        // Bounds are set to the intrinsic size because setContentDrawable uses
        // setCompoundDrawables, which keeps the drawable's own bounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    /**
     * Returns null without loading when the URL contains "assets/missing-". A null URL throws at
     * contains.
     */
    private Bitmap loadPlayerBitmap(String url) {
        if (url.contains("assets/missing-")) return null;

        try {
            // The portrait is requested square, md_player_image_size pixels on each side, after
            // SquareQuadratTransformation, and skips Glide's memory cache.
            int imageSizePx = getContext().getResources().getDimensionPixelSize(R.dimen.md_player_image_size);
            BitmapTypeRequest<String> bitmapRequest = Glide.with(getContext()).load(url).asBitmap();
            bitmapRequest.transform(new SquareQuadratTransformation(getContext()));
            bitmapRequest.skipMemoryCache(true);

            // get() blocks the calling thread until Glide finishes. An interrupt or load failure
            // is printed and falls through to return null.
            return bitmapRequest.into(imageSizePx, imageSizePx).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        return null;
    }

    private void setContentDrawable(Drawable drawable) {
        mContentTextView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.goal_card_drawable_padding));
        // Places the portrait above the text, sized by the bounds set in toDrawable.
        mContentTextView.setCompoundDrawables(null, drawable,null,null);
    }

    /**
     * The flag value is ignored. Like onOtherTeamFlagChanged, each call adds a new set of content
     * subscriptions.
     */
    private void onHsvFlagChanged(Boolean show) {
        bindHsvContent();
    }

    private void onShareClick(OnClickEvent event) {
        // Publishes the view model, not the click event, on selectedItem.
        getItemViewModel().selectedItem.onNext(getItemViewModel());
    }

    @Override
    public GoalEventActivityItemViewModel getItemViewModel() {
        // Created lazily from the match field at the first call and reused afterwards.
        if (itemViewModel == null) {
            itemViewModel = new GoalEventActivityItemViewModel(getContext(), match);
        }

        return itemViewModel;
    }

    @Override
    protected AdUtil.LivePresenterFormat getPresenterFormat(final boolean home) {
        // A null item type goes to the superclass, because a switch on a null enum throws.
        if (activityItemType == null) {
            return super.getPresenterFormat(home);
        }

        // The home flag picks the variant, for example GOAL_EVENT with home true gives
        // GOAL_EVENT_HOME. Other types fall back to the superclass.
        switch (activityItemType) {
            case GOAL_EVENT:
                return home ? AdUtil.LivePresenterFormat.GOAL_EVENT_HOME : AdUtil.LivePresenterFormat.GOAL_EVENT;
            case GOAL_COMMENT_EVENT:
                return home ? AdUtil.LivePresenterFormat.GOAL_COMMENT_EVENT_HOME : AdUtil.LivePresenterFormat.GOAL_COMMENT_EVENT;
            default:
                return super.getPresenterFormat(home);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.md_event_goal_activity_item_view;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Goal text is shown in mContentTextView, so the inherited comment widgets are removed.
        mCommentContainer.setVisibility(View.GONE);
        mCommentTextView.setVisibility(View.GONE);
        mCommentTextViewTitle.setVisibility(View.GONE);

        // Each isOwnClub emission passes exactly one of these two filters. True binds the Hsv
        // content and false binds the other-team content.
        subscriptions.add(getItemViewModel().isOwnClub.filter(b -> b).subscribe(this::onHsvFlagChanged));
        subscriptions.add(getItemViewModel().isOwnClub.filter(b -> !b).subscribe(this::onOtherTeamFlagChanged));

        Subscription minutesTextSubscription = getItemViewModel().minutesText
                .subscribe(mTimeElapsedTextView::setText);

        subscriptions.add(minutesTextSubscription);

        // False maps to GONE, so the label also gives up its space.
        Subscription minutesVisibilitySubscription = getItemViewModel().hasMinutesElapsed
                .map(b -> b.booleanValue() ? View.VISIBLE : View.GONE)
                .subscribe(mTimeElapsedTextView::setVisibility);

        subscriptions.add(minutesVisibilitySubscription);

        Subscription shareContainerSubscription = ViewObservable.clicks(mShareContainer).subscribe(this::onShareClick);
        subscriptions.add(shareContainerSubscription);

        // Registers this view for sharing with the goal-event file name resource and the
        // selectedItem subject that onShareClick feeds.
        ShareableImageFactory.shareActivityItem(this, getContext(), R.string.md_goalevent_sharing_filename, getItemViewModel().selectedItem);
    }

}

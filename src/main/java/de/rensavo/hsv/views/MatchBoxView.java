/*
 * Renders one match as a vertical card whose scores, emblems, round text and live label follow
 * streams from a MatchBoxViewModel that the view creates itself. Subscriptions are opened in
 * onAttachedToWindow and cleared in onDetachedFromWindow, so the view reacts to the view model
 * only while attached. setSelected forwards selection to the view model and starts or stops its
 * automatic update. The view model's selection stream arrives at updateScoreAppearance, which
 * fades and reweights the content. Ad mode swaps the team container for a banner and drops the
 * content subscriptions until the view is next attached.
 */
package de.rensavo.hsv.views;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvimex.andhambourg.R;
import com.smartadserver.android.library.ui.SASBannerView;

import de.rensavo.hsv.common.AdUtil;
import de.rensavo.hsv.common.ScrollingHandler;
import de.rensavo.hsv.viewmodels.MatchBoxViewModel;

import io.github.inflationx.calligraphy3.TypefaceUtils;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Provides a view for a match box.
 */
public class MatchBoxView extends LinearLayout implements AdUtil.AdViewHolder {

    /**
     * Holds the content subscriptions opened on attach; clear() unsubscribes them but keeps the
     * composite usable, so the next attach can add to it again.
     */
    private CompositeSubscription windowSubscriptions = new CompositeSubscription();
    /**
     * Kept apart from windowSubscriptions so that entering ad mode, which clears only the content
     * subscriptions, leaves the selection-driven fading running.
     */
    private CompositeSubscription alphaSubscriptions = new CompositeSubscription();

    @BindView(R.id.matchBoxHomeTeamEmblemImageView) ImageView mHomeTeamEmblemImageView;
    @BindView(R.id.matchBoxAwayTeamEmblemImageView) ImageView mAwayTeamEmblemImageView;
    @BindView(R.id.matchBoxLiveTextView) TextView mLiveTextView;
    @BindView(R.id.matchBoxRoundDescriptionsTextView) TextView mRoundDescriptionTextView;
    @BindView(R.id.matchBoxFinalScoreHome) TextView mMatchBoxFinalScoreHome;
    @BindView(R.id.matchBoxFinalScoreAway) TextView mMatchBoxFinalScoreAway;
    @BindView(R.id.matchBoxFinalScoreSeparator) TextView mMatchBoxFinalScoreSeparator;
    @BindView(R.id.matchBoxHalftimeScoreTextView) TextView mHalfTimeScoreTextView;
    @BindView(R.id.match_box_team_container) ViewGroup mMatchBoxTeamContainer;
    @BindView(R.id.tipicoAdMatchBannerView) AdBannerView mTipicoAdMatchBannerView;

    /**
     * These views are faded together by updateScoreAppearance. The ad banner is in the list, so it
     * dims with the rest when the box is unselected outside ad mode.
     */
    @BindViews({R.id.matchBoxFinalScoreHome, R.id.matchBoxFinalScoreAway, R.id.matchBoxFinalScoreSeparator, R.id
            .matchBoxHalftimeScoreTextView, R.id.matchBoxRoundDescriptionsTextView, R.id.matchBoxAwayTeamEmblemImageView, R
            .id.matchBoxHomeTeamEmblemImageView, R.id.matchBoxLiveTextView, R.id.tipicoAdMatchBannerView }) List<View>
            matchBoxViewsWithAlpha;

    private MatchBoxViewModel viewModel;

    /**
     * While true, updateScoreAppearance uses full opacity and the heavier font whatever the
     * selection; it is set when ad mode starts and cleared by resetTipicoAdMode.
     */
    private boolean tipicoAdMode = false;

    public MatchBoxView(Context context) {
        this(context, null);
    }

    public MatchBoxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The context is wrapped before reaching super, so inflating the children goes through
        // ViewPump's interceptors; getContext() afterwards returns this wrapper.
        super(ViewPumpContextWrapper.wrap(context), attrs, defStyleAttr);

        inflate(getContext(), R.layout.match_box_view, this);
        // Binding must follow inflate, because it looks the annotated views up among the children
        // just added and fails on any required view it cannot find.
        ButterKnife.bind(this);

        setOrientation(LinearLayout.VERTICAL);
        // A colour of 0 is fully transparent, so whatever lies behind the box shows through.
        setBackgroundColor(0);

        viewModel = new MatchBoxViewModel(getContext());
    }

    /*
     * Getters and Setters
     */

    @Nullable
    public ActionBar getActionBar() {
        // No ActionBar for this view
        return null;
    }

    public TextView getHalfTimeScoreTextView() {
        return mHalfTimeScoreTextView;
    }

    public TextView getLiveTextView() {
        return mLiveTextView;
    }

    /**
     * Builds a new list on each call, home emblem first and away second, so callers can change the
     * list without affecting the view.
     */
    public List<ImageView> getLogosList() {
        List<ImageView> list = new ArrayList<>();
        list.add(mHomeTeamEmblemImageView);
        list.add(mAwayTeamEmblemImageView);
        return list;
    }

    public MatchBoxViewModel getMatchBoxViewModel() {
        return viewModel;
    }

    public TextView getRoundDescriptionTextView() {
        return mRoundDescriptionTextView;
    }

    /**
     * Satisfies AdUtil.AdViewHolder by handing out the bound banner, which is declared as
     * AdBannerView and returned as SASBannerView.
     */
    @Override
    public
    @NonNull
    SASBannerView getBannerView() {
        return mTipicoAdMatchBannerView;
    }

    /**
     * Builds a new list on each call, in the order home score, away score, separator.
     */
    public List<TextView> getScoreTextViewList() {
        List<TextView> list = new ArrayList<>();
        list.add(mMatchBoxFinalScoreHome);
        list.add(mMatchBoxFinalScoreAway);
        list.add(mMatchBoxFinalScoreSeparator);
        return list;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Each stream is moved to the main thread before it touches a view. An error is only
        // logged at debug level and ends that subscription, so the field keeps its last value
        // until the next attach.
        windowSubscriptions.add(viewModel.homeEmblem.observeOn(AndroidSchedulers.mainThread()).subscribe(this::loadHomeEmblem, throwable -> Timber
                .d("onAttachedToWindow", throwable)));
        windowSubscriptions.add(viewModel.awayEmblem.observeOn(AndroidSchedulers.mainThread()).subscribe(this::loadAwayEmblem, throwable -> Timber
                .d("onAttachedToWindow", throwable)));

        windowSubscriptions.add(viewModel.homeScore.observeOn(AndroidSchedulers.mainThread()).subscribe(mMatchBoxFinalScoreHome::setText,
                throwable -> Timber
                .d("onAttachedToWindow", throwable)));
        windowSubscriptions.add(viewModel.awayScore.observeOn(AndroidSchedulers.mainThread()).subscribe(mMatchBoxFinalScoreAway::setText,
                throwable -> Timber
                        .d("onAttachedToWindow", throwable)));
        // first() takes only the first final score and ignores its text; it just reveals the
        // separator once. If the stream completes without a value, first() raises an error, which
        // the logging handler receives.
        windowSubscriptions.add(viewModel.finalScore.observeOn(AndroidSchedulers.mainThread()).first().subscribe(this::showScoreSeparator, throwable ->
                Timber
                .d("onAttachedToWindow", throwable)));

        windowSubscriptions.add(viewModel.halftimeScore.observeOn(AndroidSchedulers.mainThread()).subscribe(mHalfTimeScoreTextView::setText,
                throwable -> Timber
                        .d("onAttachedToWindow", throwable)));
        windowSubscriptions.add(viewModel.liveLabel.observeOn(AndroidSchedulers.mainThread()).subscribe(mLiveTextView::setText, throwable -> Timber
                .d("onAttachedToWindow", throwable)));
        windowSubscriptions.add(viewModel.tournamentInfo.observeOn(AndroidSchedulers.mainThread()).subscribe(mRoundDescriptionTextView::setText, throwable -> Timber
                .d("onAttachedToWindow", throwable)));

        // throttleFirst passes a value and then drops any others for 100 ms. A burst of live-state
        // changes therefore collapses to its first value, and a later value inside that window is
        // lost.
        windowSubscriptions.add(viewModel.isLiveSubject
                .observeOn(AndroidSchedulers.mainThread())
                .throttleFirst(100, TimeUnit.MILLISECONDS)
                .subscribe(this::setLiveVisibility, throwable -> Timber.d(throwable, "onAttachedToWindow")));

        // Goes into alphaSubscriptions rather than windowSubscriptions so that clearing for ad
        // mode does not stop it. In each pair, the first element is the selected flag and the
        // second is the animated flag.
        alphaSubscriptions.add(viewModel.selectionSubject
                .observeOn(AndroidSchedulers.mainThread())
                .throttleFirst(100, TimeUnit.MILLISECONDS)
                .subscribe(this::onAlphaPairReceived, throwable -> Timber.d(throwable, "onAttachedToWindow")));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops the view model's automatic update so it does not keep running for a detached view,
        // then drops both subscription groups.
        getMatchBoxViewModel().stopAutomaticUpdate();

        windowSubscriptions.clear();

        alphaSubscriptions.clear();
    }

    @Override
    public void setSelected(boolean selected) {
        // Does not call super, so View's own selected and drawable state stay unchanged here; the
        // view model is told instead, with true as the second argument.
        getMatchBoxViewModel().onSelect(selected, true);

        if (selected) {
            // Only a selected box keeps its view model updating automatically, and deselecting
            // stops it again.
            getMatchBoxViewModel().startAutomaticUpdate();
        } else {
            getMatchBoxViewModel().stopAutomaticUpdate();
        }
    }

    public void setSmallLayout(boolean smallLayout) {
        // Builds a new handler on every call and animates this view towards the small or the full
        // layout, as the flag says.
        ScrollingHandler handler = new ScrollingHandler(getContext(), this);
        handler.animateToggleWithDuration(smallLayout, true);
    }

    /**
     * Hides the team content, shows a white banner and loads a banner for the given page id into
     * it. Clearing windowSubscriptions stops score and emblem updates, but a later detach and
     * attach subscribes them again while ad mode stays set.
     */
    public void setTipicoAdMode(int pageId) {
        mMatchBoxTeamContainer.setVisibility(GONE);
        mTipicoAdMatchBannerView.setVisibility(VISIBLE);

        mTipicoAdMatchBannerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));

        tipicoAdMode = true;

        windowSubscriptions.clear();

        AdUtil.loadBanner(this, pageId, AdUtil.BannerFormat.FORMAT_ID_BANNER_BET_INTEGRATION.getFormatId());
    }

    /**
     * Restores the flag and the visibilities, but neither resubscribes the content streams nor
     * reapplies alpha; those wait for the next attach or selection value.
     */
    public void resetTipicoAdMode() {
        tipicoAdMode = false;
        mTipicoAdMatchBannerView.setVisibility(GONE);
        mMatchBoxTeamContainer.setVisibility(VISIBLE);
    }

    /*
     * Private methods
     */

    private void loadAwayEmblem(Uri imageUri) {
        Glide.with(getContext()).load(imageUri).into(mAwayTeamEmblemImageView);
    }

    private void loadHomeEmblem(Uri imageUri) {
        Glide.with(getContext()).load(imageUri).into(mHomeTeamEmblemImageView);
    }

    private void onAlphaPairReceived(Pair<Boolean, Boolean> selectedPair) {

        updateScoreAppearance(selectedPair.first, selectedPair.second);
    }

    private void setLiveVisibility(Boolean isLive) {
        // INVISIBLE rather than GONE keeps the live label's space in the layout, so hiding it does
        // not shift neighbouring views.
        mLiveTextView.setVisibility(isLive ? VISIBLE : INVISIBLE);
    }

    /**
     * The score text is ignored; only the arrival of a final score matters.
     */
    private void showScoreSeparator(String ignored) {
        mMatchBoxFinalScoreSeparator.setVisibility(VISIBLE);
    }

    /**
     * Example: selected false outside ad mode gives alpha 0.2 and the bold font, while selected
     * true or ad mode gives alpha 1 and the ultrabold font. With animated true each view animates
     * with the default ViewPropertyAnimator duration; otherwise alpha is set at once.
     */
    public void updateScoreAppearance(boolean selected, boolean animated) {

        float alpha;
        Typeface typefaceToUse;

        if (selected || tipicoAdMode) {
            alpha = 1f;
            typefaceToUse = TypefaceUtils.load(getContext().getAssets(), "fonts/HsvSlab-Ultrabold.ttf");
        } else {
            alpha = 0.2f;
            typefaceToUse = TypefaceUtils.load(getContext().getAssets(), "fonts/HsvSlab-Bold.ttf");
        }

        for (View matchBoxViewWithAlpha : matchBoxViewsWithAlpha) {
            if (animated) {
                matchBoxViewWithAlpha.animate().alpha(alpha);
            } else {
                matchBoxViewWithAlpha.setAlpha(alpha);
            }
        }

        // Only the three score texts and the round description change weight; the halftime score,
        // live label and emblems only fade.
        mMatchBoxFinalScoreHome.setTypeface(typefaceToUse);
        mMatchBoxFinalScoreAway.setTypeface(typefaceToUse);
        mMatchBoxFinalScoreSeparator.setTypeface(typefaceToUse);
        mRoundDescriptionTextView.setTypeface(typefaceToUse);
    }
}

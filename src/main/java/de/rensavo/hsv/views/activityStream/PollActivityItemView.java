/*
 * Shows a poll entry of the activity stream: its status, question and choices list, a presenter
 * banner, and a second betting banner for open polls. The constructor uses the bound views right
 * after super returns, so they must already be bound by then. On attach, the inherited comment
 * area is hidden. Each poll item then updates the status view and is loaded into
 * PollQuestionsAdapter. Each question sets the text and records an analytics event. Sharing is
 * hooked to itemClicks, and the presenter banner is requested for the current audience.
 */
package de.rensavo.hsv.views.activityStream;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galvimex.andhambourg.R;
import com.smartadserver.android.library.ui.SASBannerView;

import de.rensavo.hsv.adapter.compass.PollQuestionsAdapter;
import de.rensavo.hsv.common.AdUtil;
import de.rensavo.hsv.common.tracking.EventName;
import de.rensavo.hsv.common.tracking.EventPath;
import de.rensavo.hsv.common.tracking.FirebaseEventTracker;
import de.rensavo.hsv.models.preferences.UserPreferences;
import de.rensavo.hsv.utils.ShareableImageFactory;
import de.rensavo.hsv.viewmodels.live.PollActivityItemViewModel;
import de.rensavo.hsv.views.AdBannerView;
import de.rallalor.core.api.models.network.polls.PollActivityItem;

import rx.android.schedulers.AndroidSchedulers;
import rx.android.view.ViewObservable;

import timber.log.Timber;

public class PollActivityItemView extends AbstractActivityItemView<PollActivityItemViewModel> implements AdUtil.AdViewHolder {

    @BindView(R.id.pollBannerView)

    AdBannerView pollBannerView;

    @BindView(R.id.pollStatusTextView)
    TextView mPollStatusTextView;

    @BindView(R.id.questionTextView)
    TextView mQuestionTextView;

    @BindView(R.id.choicesList)
    RecyclerView mChoicesRecyclerView;

    @BindView(R.id.pollTipicoBannerView)
    AdBannerView mPollTipicoBannerView;

    private PollActivityItemViewModel cachedViewModel;

    /**
     * One adapter per view, created with the field. showPollItem reloads it with each poll item.
     */
    private PollQuestionsAdapter questionsAdapter = new PollQuestionsAdapter();

    public PollActivityItemView(Context context) {
        this(context, null);
    }

    public PollActivityItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PollActivityItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mChoicesRecyclerView.setHasFixedSize(false);
        mChoicesRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mChoicesRecyclerView.setAdapter(questionsAdapter);
        mChoicesRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(context));

        // Gives the main banner the presenter format. onAttachedToWindow later requests an ad with
        // the same format id.
        pollBannerView.setType(AdUtil.BannerFormat.FORMAT_ID_PRESENTER_BANNER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.md_poll_activity_item_view;
    }

    @Override
    public PollActivityItemViewModel getItemViewModel() {
        // match is inherited and must be set before this first call, because the view model keeps
        // the value it receives here.
        if (cachedViewModel == null) {
            cachedViewModel = new PollActivityItemViewModel(getContext(), match);
        }

        return cachedViewModel;
    }

    private void showPollItem(PollActivityItem item) {
        questionsAdapter.loadPoll(getContext(), item);
    }

    private void trackPollView() {
        // Tracking happens only once a match is set and the question text is non-empty. It runs
        // after every question emission, so each new question logs again.
        if (match != null && mQuestionTextView.getText() != null && mQuestionTextView.getText().length() != 0) {
            Bundle bundle = new Bundle();
            bundle.putString("match_id", String.valueOf(match.id));
            // The name joins the first two teams, for example teams A and B give "A vs. B", so
            // match.teams needs at least two entries.
            bundle.putString("match_name", match.teams.get(0).name + " vs. " + match.teams.get(1).name);
            bundle.putString("date", match.startDateTime.toString());
            bundle.putString("competition_name", match.tournament.name);
            bundle.putString("source", "spieltag_tab");
            bundle.putString("title", mQuestionTextView.getText().toString());

            FirebaseEventTracker.getInstance(this.getContext()).trackPathWithBundle(EventPath.umfragen, EventName.umfragen, bundle);
        }
    }

    @NonNull
    @Override
    public SASBannerView getBannerView() {
        return pollBannerView;
    }

    @Nullable
    public ActionBar getActionBar() {
        return null;
    }

    /**
     * OPEN shows the open label and requests the betting banner with the audience's placement id.
     * CLOSED shows the closed label and hides that banner. Any other status blanks the label and
     * makes it INVISIBLE, so it still keeps its space in the layout.
     */
    private PollActivityItem updateStatusView(PollActivityItem pollActivityItem) {
        switch (pollActivityItem.status) {
            case OPEN: {
                mPollStatusTextView.setText(R.string.md_poll_is_open);
                mPollStatusTextView.setVisibility(View.VISIBLE);
                AdUtil.BannerFormat formatId = AdUtil.BannerFormat.FORMAT_ID_BANNER_BET_POLL_INTEGRATION;
                mPollTipicoBannerView.setType(formatId);
                // An anonymous holder lets AdUtil load into the second banner, because this view's
                // own getBannerView returns the presenter banner.
                AdUtil.AdViewHolder holder = new AdUtil.AdViewHolder() {
                    @NonNull
                    @Override
                    public SASBannerView getBannerView() {
                        return mPollTipicoBannerView;
                    }
                };
                AdUtil.loadBannerAdForHolder(holder, getTipicoAdPlacementId(audience), formatId.getFormatId());
                break;
            }
            case CLOSED:
                mPollStatusTextView.setVisibility(View.VISIBLE);
                mPollStatusTextView.setText(R.string.md_poll_is_closed);
                mPollTipicoBannerView.setVisibility(View.GONE);
                break;
            default:
                mPollStatusTextView.setText("");
                mPollStatusTextView.setVisibility(View.INVISIBLE);
                break;
        }

        return pollActivityItem;
    }


    // Ad placement id of the presenter banner for the given audience
    private int getPrimaryAdPlacementId(UserPreferences.Audience audienceIndex) {
        // Each known audience maps to its own id, for example ON_THE_GO gives 584922. Any other
        // value falls back to -1.
        switch (audienceIndex) {
            case STADIUM:
                return 584914;
            case ON_THE_GO:
                return 584922;
            case ON_SCREEN:
                return 584931;
            default:
                return -1;
        }
    }

    /**
     * Placement ids for the betting banner shown on open polls, chosen per audience in the same
     * way as getPrimaryAdPlacementId, with -1 for any other value.
     */
    private int getTipicoAdPlacementId(UserPreferences.Audience audienceIndex) {
        switch (audienceIndex) {
            case STADIUM:
                return 798610;
            case ON_THE_GO:
                return 798636;
            case ON_SCREEN:
                return 798623;
            default:
                return -1;
        }
    }

    public void setPostedAtTextViewVisibility(int visibility) {
        // mPostedAtTextView is inherited and may be null, in which case the call does nothing.
        if (mPostedAtTextView != null) {
            mPostedAtTextView.setVisibility(visibility);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The comment area inherited from the base view is hidden again on every attach.
        mCommentContainer.setVisibility(GONE);
        mCommentTextView.setVisibility(GONE);
        mCommentTextViewTitle.setVisibility(GONE);

        // applyStatus runs on the main thread before showPollItem, so the status label and banners
        // change before the choices are reloaded.
        ViewObservable.bindView(this, getItemViewModel().pollItem)
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::applyStatus)
                .subscribe(this::showPollItem, PollActivityItemView::logClickError);

        // Errors from the question stream are dropped by the empty handler. trackPollView runs
        // after setText, so it reads the new question.
        ViewObservable.bindView(this, getItemViewModel().question)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> {
                    mQuestionTextView.setText(text);
                    trackPollView();
                }, e -> {
                });

        ShareableImageFactory.shareActivityItem(this, getContext(), R.string.md_poll_sharing_filename, getItemViewModel().itemClicks);

        // The presenter banner is requested on every attach, with the placement id for the current
        // audience. An unmatched audience passes -1.
        AdUtil.loadBannerAdForHolder(this, getPrimaryAdPlacementId(audience), AdUtil.BannerFormat.FORMAT_ID_PRESENTER_BANNER.getFormatId());
    }

    /**
     * Used as the map step in the poll pipeline. It returns its argument unchanged so that
     * showPollItem receives the same item.
     */
    public PollActivityItem applyStatus(PollActivityItem pollActivityItem) {
        updateStatusView(pollActivityItem);
        return pollActivityItem;
    }

    static void logClickError(Throwable e) {
        Timber.e(e, "Poll item stream failed");
    }

}

/*
 * Drives the net radio screen. It loads the live or next top match to fill in the title and date,
 * loads the stream and preroll URLs into the RadioControlButton, and shows a presenter ad banner.
 * onViewCreated starts all these loads, and the match results arrive on the main thread to switch
 * between the loading, content and error states. The preroll and custom-field calls subscribe on
 * the io scheduler with no observeOn, so their callbacks set the URLs on that scheduler's thread.
 * While started, the fragment listens on EventBus for ad-loaded events and reveals the presenter
 * text once the matching banner has loaded.
 */
package de.rensavo.hsv.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.common.AdUtil;
import de.rensavo.hsv.events.AddLoadedCompletedEvent;
import de.rensavo.hsv.network.factories.HsvApiFactory;
import de.rensavo.hsv.utils.DeveloperPreferences;
import de.rensavo.hsv.utils.HSVTrackingMap;
import de.rensavo.hsv.views.AdBannerView;
import de.rensavo.hsv.views.RadioControlButton;
import de.rallalor.core.api.RallaLorApiClient;
import de.rallalor.core.api.models.network.CustomDataField;
import de.rallalor.core.api.models.network.CustomFields;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.NetRadioPrerollResponse;
import de.rallalor.core.utils.DateUtils;
import de.rallalor.core.utils.MatchUtils;
import de.rallalor.core.utils.preferences.APIPreferences;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class RadioFragment extends Fragment {

    @BindView(R.id.radioControl)
    RadioControlButton mRadioControl;

    @BindView(R.id.netradio_next_game)
    TextView mNextGame;

    @BindView(R.id.netradio_title)
    TextView mTitle;

    @BindView(R.id.netradio_error_text)
    TextView mErrorText;

    @BindView(R.id.netradio_progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.netradio_container_layout)
    ViewGroup mContainer;

    @BindView(R.id.netradio_presenter_logo_ad)
    @NonNull
    protected AdBannerView mPresenterBannerView;

    @BindView(R.id.netradio_presenter_text)
    protected View mNetradioPresenterText;

    /**
     * Null until matches load, and reset to null after a load error.
     */
    private Match nextMatch;
    /**
     * Formats the start time shown in mNextGame.
     */
    private DateFormat dateFormat = DateUtils.getGermanDateTimeFormat();

    /**
     * In each of the three state methods, exactly one of the container, the error text and the
     * progress bar is visible.
     */
    private void showLoading() {
        mContainer.setVisibility(View.INVISIBLE);
        mErrorText.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void showContent() {
        mProgressBar.setVisibility(View.INVISIBLE);
        mErrorText.setVisibility(View.INVISIBLE);
        mContainer.setVisibility(View.VISIBLE);
    }

    private void showError() {
        mProgressBar.setVisibility(View.INVISIBLE);
        mContainer.setVisibility(View.INVISIBLE);
        mErrorText.setVisibility(View.VISIBLE);
    }

    private void updateViews() {
        // Skips callbacks that arrive after the fragment is detached, when getString could not
        // resolve resources.
        if (!isAdded()) {
            return;
        }

        String title = "";

        // With no match, the date and title views keep their current text and title stays empty.
        // For home team A and away team B, the title reads "A", the netradio_match_teams string,
        // then "B", separated by spaces.
        if (nextMatch != null) {
            Date date = nextMatch.getStartDateTime().toCalendar(Locale.GERMANY).getTime();

            String nextPlayString = dateFormat.format(date);

            mNextGame.setText(nextPlayString);
            title = nextMatch.getHomeTeam().getName() + " "
                    + getString(R.string.netradio_match_teams) + " "
                    + nextMatch.getAwayTeam().getName();
            mTitle.setText(title);
        }

        // The control is enabled even with an empty title.
        mRadioControl.setData(title);
        mRadioControl.setEnabled(true);
        mRadioControl.setTrackingSource("netradio view");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_radio, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Subscribe
    public void onEvent(AddLoadedCompletedEvent event) {
        Timber.d("add loaded in the RadioFragment " + event.getFormatId() + " page id: " + event.getPageId());
        /** check if the netradio ad is loaded, so we can show the text under it */
        if (event.getFormatId() == AdUtil.BannerFormat.FORMAT_ID_RADIO_PRESENTER.getFormatId() &&
                event.getPageId() == 966811 && mNetradioPresenterText != null) {
            // Posted to the main looper because EventBus delivers by default on the posting
            // thread, which may not be the UI thread.
            new Handler(Looper.getMainLooper()).post(this::showPresenterText);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showContent();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check avoids the EventBus error raised when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadMatches();
        // The host must be a MainActivity. It receives this screen's ad id and is used to track
        // the radio view.
        MainActivity activity = (MainActivity) getActivity();
        activity.loadAd(584821);
        HSVTrackingMap.getTrackingMap(activity).trackNetRadio();

        // Format and page id here must match the ones onEvent checks, or the presenter text never
        // appears.
        AdUtil.loadBannerAd(mPresenterBannerView, AdUtil.BannerFormat.FORMAT_ID_RADIO_PRESENTER.getFormatId(), 966811);

        //get radio data
        HsvApiFactory.getInstance(getContext()).getNetRadioPreRollData("netradio_preroll")
                .subscribeOn(Schedulers.io())
                .subscribe(this::onPrerollLoaded,
                        throwable -> {
                            Timber.d("radio get netradio_preroll data error%s", throwable.getMessage());
                        });

        //get getCustomFields
        HsvApiFactory.getInstance(getContext()).getCustomFields()
                .subscribeOn(Schedulers.io())
                .subscribe(this::onCustomFieldsLoaded,
                        throwable -> {
                            Timber.d("radio get getCustomFields error%s", throwable.getLocalizedMessage());
                        });
    }

    private void loadMatches() {
        showLoading();

        // Both results and errors are observed on the main thread because both touch views.
        fetchMatches()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMatchesLoaded, this::onMatchesError);
    }

    private Observable<List<Match>> fetchMatches() {
        APIPreferences prefs = new APIPreferences(getContext());

        // The staging-API preference selects which endpoint supplies the match list.
        if (prefs.isUseStagingApi()) {
            return RallaLorApiClient.getApi(getActivity()).getNextTopMatchsWithFriendlies();
        } else {
            return RallaLorApiClient.getApi(getActivity()).getNextTopSchedules(0, 1);
        }
    }

    private void onMatchesLoaded(List<Match> matchList) {
        nextMatch = MatchUtils.findLiveOrUpcomingMatch(matchList);

        // No match counts as an error only when the developer test stream is off. Example: an
        // empty result with the test stream off shows the error, while with it on, content is
        // shown and updateViews sets an empty title.
        if (nextMatch == null && !DeveloperPreferences.getInstance(getContext()).isNetradioTestStreamEnabled()) {
            showError();
        } else {
            showContent();
            updateViews();
        }
    }

    private void onMatchesError(Throwable throwable) {
        // A failed load shows the error and forgets the match.
        Timber.e(throwable, "onMatchesError");
        showError();
        nextMatch = null;
    }

    private void showPresenterText() {
        mNetradioPresenterText.setVisibility(View.VISIBLE);
    }

    private void onPrerollLoaded(NetRadioPrerollResponse response) {
        // A missing data object or URL leaves the preroll URL on the control unchanged. The URL is
        // logged even when it is null.
        if (response.getData() != null) {
            String url = response.getData().getUrl();
            if (url != null) {
                mRadioControl.setRadioPreRollUrl(url);
            }
            Timber.d("radio get netradio_preroll data %s", url);
        }
    }

    private void onCustomFieldsLoaded(CustomFields customFields) {
        String radioUrl = getRadioLink(customFields);
        // Passed on even when no netradio_link field exists, so the control can receive null.
        mRadioControl.setRadioUrl(radioUrl);

        Timber.d("radio get getCustomFields data %s", radioUrl);
    }

    @Nullable
    private String getRadioLink(CustomFields customFields) {
        String appCode = "netradio_link";
        String link = null;
        // Scans every field and keeps the last matching key, so with duplicate keys the later
        // value wins. Null data gives null.
        if (customFields != null && customFields.getData() != null) {
            for (CustomDataField customDataField : customFields.getData()) {
                if (customDataField.key.equals(appCode)) {
                    link = customDataField.value;
                }
            }
        }
        return link;
    }
}

/*
 * Shows three check-in choices for a match and records which one the user picks. A tap on one of
 * the images does not save anything itself; it pushes an Audience value into the shared
 * MatchDayModel.audienceSubject. The subscription made in onStarted receives that value and calls
 * saveAudience, which stores the choice for the current match, starts FcmBridge, sends an
 * analytics event and asks a MainActivity host to open the live view. The match used is whichever
 * one matchSubject last delivered into the match field. The cancel button sends an IGNORE event
 * and asks the host to remove this fragment.
 */
package de.rensavo.hsv.fragments.live;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.common.tracking.EventName;
import de.rensavo.hsv.common.tracking.EventPath;
import de.rensavo.hsv.common.tracking.FirebaseEventTracker;
import de.rensavo.hsv.models.live.MatchDayModel;
import de.rensavo.hsv.models.preferences.UserPreferences;
import de.rensavo.hsv.notifications.FcmBridge;
import de.rensavo.hsv.utils.HSVTrackingMap;
import de.rensavo.hsv.utils.IHSVTrackingMap;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.rx.RxFragment;

import rx.android.lifecycle.LifecycleObservable;

import timber.log.Timber;

public class CheckInFragment extends RxFragment {

    @BindView(R.id.checkin_home)
    ImageView mCheckInHome;

    @BindView(R.id.checkin_on_the_go)
    ImageView mCheckInOnTheGo;

    @BindView(R.id.checkin_stadium)
    ImageView mCheckInStadium;

    private Match match;

    /**
     * Maps an audience to the value sent as the "audience" analytics parameter. NOT_SELECTED and
     * IGNORE both give "close", and the default branch catches any value that is not listed.
     */
    private String audienceLabel(UserPreferences.Audience audience) {
        switch (audience) {
            case STADIUM:
                return "stadion";
            case ON_THE_GO:
                return "unterwegs";
            case ON_SCREEN:
                return "tv + radio";
            case NOT_SELECTED:
            case IGNORE:
                return "close";
            default:
                return "not selected";
        }
    }

    /**
     * Tournament ids 1, 2 and 3 select check_in_bundesliga, check_in_champions_league and
     * check_in_dfb. Any other id, or a missing match, tournament or id, leaves check_in_none. For
     * example, a match with tournamentId 2 yields check_in_champions_league. The null check runs
     * before the switch unboxes the id.
     */
    @NonNull
    private EventName getCheckInEventName() {
        EventName eventName = EventName.check_in_none;
        if (match != null && match.tournament != null && match.tournament.tournamentId != null) {
            switch (match.tournament.tournamentId) {
                case 1:
                    eventName = EventName.check_in_bundesliga;
                    break;
                case 2:
                    eventName = EventName.check_in_champions_league;
                    break;
                case 3:
                    eventName = EventName.check_in_dfb;
                    break;
            }
        }
        return eventName;
    }

    private void setMatch(Match match) {
        this.match = match;
    }

    /**
     * Only a MainActivity host can open the live view; under any other activity the call does
     * nothing.
     */
    private void showMatchInActivity(Activity activity) {
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).openLiveFragment(match);
        }
    }

    /**
     * Runs once for each audience value other than NOT_SELECTED that reaches audienceSubject while
     * the onStarted subscription is active.
     */
    private void saveAudience(Context context, UserPreferences.Audience audience) {
        UserPreferences.getInstance(context).saveAudience(audience, match);
        FcmBridge.getInstance(context.getApplicationContext()).start();

        EventName eventName = getCheckInEventName();

        String label = audienceLabel(audience);

        Bundle bundle = new Bundle();
        bundle.putString("audience", label);

        // The event is sent under the spieltag path, and the audience label is the only entry in
        // its bundle.
        FirebaseEventTracker.getInstance(requireContext()).trackPathWithBundle(EventPath.spieltag, eventName, bundle);
        withActivity(this::showMatchInActivity);
    }

    /**
     * Sends the same event name that a real check-in would use, but with the IGNORE label "close".
     * It never writes to audienceSubject, so no audience is saved.
     */
    @OnClick(R.id.checkin_abbrechen)
    public void closeCheckInFragment() {
        EventName eventName = getCheckInEventName();

        String label = audienceLabel(UserPreferences.Audience.IGNORE);

        Bundle bundle = new Bundle();
        bundle.putString("audience", label);

        FirebaseEventTracker.getInstance(requireContext()).trackPathWithBundle(EventPath.spieltag, eventName, bundle);
        withActivity(activity -> {
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).removeCheckInFragment();
            }

        });

    }

    /**
     * Both subscriptions are bound to the fragment lifecycle and are ended by the matching
     * lifecycle event. The matchSubject subscription comes first, so a value it emits on subscribe
     * is already in match before an audience value can trigger saveAudience.
     */
    @Override
    protected void onStarted() {
        Context context = requireContext();
        LifecycleObservable.bindFragmentLifecycle(
                lifecycle(),
                MatchDayModel
                        .getInstance(context.getApplicationContext())
                        .matchSubject)
                .subscribe(this::setMatch, e -> Timber.e(e, "onBindObservables"));

        LifecycleObservable.bindFragmentLifecycle(
                lifecycle(),
                MatchDayModel
                        .getInstance(context.getApplicationContext())
                        .audienceSubject)
                .filter(audience -> audience != UserPreferences.Audience.NOT_SELECTED)
                .subscribe(audience -> saveAudience(context, audience), e -> Timber.e(e, "onBindObservables"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_in, container, false);
        // The Unbinder is kept so that onDestroyView can clear the three bound image fields.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the image fields are null, so nothing may touch them until the view is
        // created again.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Track the screen view.
        IHSVTrackingMap trackingMap = HSVTrackingMap.getTrackingMap(requireContext().getApplicationContext());
        trackingMap.trackScreen("checkin");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The home image sends ON_SCREEN. Taps only feed the shared subject, so a tap made while
        // no onStarted subscription is active changes the subject but saves nothing.
        mCheckInHome.setOnClickListener(v -> MatchDayModel.getInstance(view.getContext().getApplicationContext()).audienceSubject.onNext(UserPreferences.Audience.ON_SCREEN));

        mCheckInOnTheGo.setOnClickListener(v -> MatchDayModel.getInstance(view.getContext().getApplicationContext()).audienceSubject.onNext(UserPreferences.Audience.ON_THE_GO));

        mCheckInStadium.setOnClickListener(v -> MatchDayModel.getInstance(view.getContext().getApplicationContext()).audienceSubject.onNext(UserPreferences.Audience.STADIUM));
    }
}

/*
 * Turns one Team from a standings response into the display values of a single table row, each
 * published on its own BehaviorSubject for a view to observe. The constructor creates every
 * subject empty, so nothing is emitted until bindTeam runs, and each later bindTeam replaces the
 * values. Some subjects carry color resource ids and others carry resolved color ints from
 * ContextCompat, so a subscriber must know which kind it reads. saveState and restoreState keep
 * nothing, so a recreated instance shows nothing until bindTeam is called again.
 */
package de.rensavo.hsv.viewmodels.matchcenter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.AbstractContextViewModel;
import de.rallalor.core.api.models.network.Team;

import rx.subjects.BehaviorSubject;

public class StandingItemViewModel extends AbstractContextViewModel {

    /**
     * Carries a color resource id (R.color.*), not a resolved color int, chosen by group name and
     * rank in bindTeam.
     */
    public final BehaviorSubject<Integer> rankIndicatorColor;

    public final BehaviorSubject<Integer> trendColor;

    /**
     * Rotation in degrees for the trend arrow: 0, 90 or 180, set together with trendColor.
     */
    public final BehaviorSubject<Float> trendRotation;

    public final BehaviorSubject<Uri> emblemUri;

    public final BehaviorSubject<String> rank;

    public final BehaviorSubject<String> teamName;

    /**
     * Text such as "Sp 12", built from team.matchesPlayed.
     */
    public final BehaviorSubject<String> matchesPlayedLabel;

    /**
     * Sign followed by the absolute difference with no space, for example "+5", "-4" or " 0".
     */
    public final BehaviorSubject<String> goalDifference;

    public final BehaviorSubject<String> pointsLabel;

    public final BehaviorSubject<String> matchesPlayed;

    public final BehaviorSubject<String> standingPoints;

    public final BehaviorSubject<String> wins;

    public final BehaviorSubject<String> ties;

    public final BehaviorSubject<String> losses;

    public final BehaviorSubject<String> goalsLabel;

    /**
     * A second format of the same difference, with a space after the sign and a bare "0" for zero,
     * for example "+ 5" or "- 4".
     */
    public final BehaviorSubject<String> goalDifferenceLabel;

    /**
     * This and the four text color subjects below carry resolved color ints, not resource ids.
     */
    public final BehaviorSubject<Integer> nameTextColor;

    public final BehaviorSubject<Integer> matchesTextColor;

    public final BehaviorSubject<Integer> pointsTextColor;

    public final BehaviorSubject<Integer> goalsTextColor;

    public final BehaviorSubject<Integer> goalDifferenceTextColor;

    public StandingItemViewModel(Context context) {
        super(context);

        rankIndicatorColor = BehaviorSubject.create();
        trendColor = BehaviorSubject.create();
        trendRotation = BehaviorSubject.create();
        rank = BehaviorSubject.create();
        teamName = BehaviorSubject.create();
        emblemUri = BehaviorSubject.create();
        matchesPlayedLabel = BehaviorSubject.create();
        goalDifference = BehaviorSubject.create();
        pointsLabel = BehaviorSubject.create();
        matchesPlayed = BehaviorSubject.create();
        standingPoints = BehaviorSubject.create();
        wins = BehaviorSubject.create();
        ties = BehaviorSubject.create();
        losses = BehaviorSubject.create();
        goalsLabel = BehaviorSubject.create();
        goalDifferenceLabel = BehaviorSubject.create();
        nameTextColor = BehaviorSubject.create();
        matchesTextColor = BehaviorSubject.create();
        pointsTextColor = BehaviorSubject.create();
        goalsTextColor = BehaviorSubject.create();
        goalDifferenceTextColor = BehaviorSubject.create();
    }

    /**
     * Reads team.ranks.all, team.group, team.club and team.outcomes.all directly, so any of them
     * being null throws a NullPointerException before all subjects are updated.
     */
    public void bindTeam(Team team) {
        String groupName;
        int color;
        int rank = team.ranks.all.rank;

        groupName = team.group.name;

        // A non-empty group name makes the indicator transparent at every rank, so the rank colors
        // apply only to teams without a group. Without a group, ranks 1–2 get green, 3 blue, 5–6
        // white, 16 grey and 17 or more red, and 4 and 7–15 are transparent. A rank of -1 takes
        // the rank < 3 branch and is green.
        if (groupName != null && !groupName.equalsIgnoreCase("")) {
            color = R.color.transparent;
        } else {
            if (rank < 3)
                color = R.color.indicator_green;
            else if (rank == 3)
                color = R.color.indicator_blue;
            else if (rank > 4 && rank < 7)
                color = R.color.white;
            else if (rank == 16)
                color = R.color.indicator_grey;
            else if (rank > 16)
                color = R.color.indicator_red;
            else
                color = R.color.transparent;
        }

        rankIndicatorColor.onNext(color);
        // Shows the raw rank, so a rank already replaced by -1 is shown as "-1".
        this.rank.onNext(String.valueOf(team.ranks.all.rank));

        // A positive trend is green with rotation 0. A negative trend is card_red turned
        // 180, and zero is taupe_gray turned 90. trendColor is also a resource id.
        if (team.ranks.all.trend > 0) {
            trendColor.onNext(R.color.indicator_green);
            trendRotation.onNext(0f);
        } else if (team.ranks.all.trend < 0) {
            trendColor.onNext(R.color.card_red);
            trendRotation.onNext(180f);
        } else if (team.ranks.all.trend == 0) {
            trendColor.onNext(R.color.taupe_gray);
            trendRotation.onNext(90f);
        }

        // A null club, emblem or image URL string fails here before the later subjects are
        // updated.
        emblemUri.onNext(Uri.parse(team.club.getEmblem().getSmallImageURLString()));
        this.teamName.onNext(team.name);
        matchesPlayedLabel.onNext("Sp " + team.matchesPlayed);

        // Example: 30 scored and 34 against gives -4, which becomes "-" plus "4", so "-4". A
        // difference of 0 gives a leading space, " 0".
        int goalDifference = team.outcomes.all.goalsScored - team.outcomes.all.goalsScoredAgainst;

        String goalDifferenceString;
        if (goalDifference > 0) {
            goalDifferenceString = "+";
        } else if (goalDifference < 0) {
            goalDifferenceString = "-";
        } else {
            goalDifferenceString = " ";
        }
        goalDifferenceString = goalDifferenceString + String.valueOf(Math.abs(goalDifference));
        this.goalDifference.onNext(goalDifferenceString);

        // Text such as "P 45".
        pointsLabel.onNext("P " + team.outcomes.all.standingPoints);

        // A club id of 1 gets its own palette: navy name and matches text, white points and goals.
        // Both branches set all five text colors, so a repeated bindTeam replaces every one of
        // them.
        if (team.club.getId() == 1) {
            nameTextColor.onNext(ContextCompat.getColor(getContext(), R.color.navy_blue));
            matchesTextColor.onNext(ContextCompat.getColor(getContext(), R.color.navy_blue));
            pointsTextColor.onNext(ContextCompat.getColor(getContext(), R.color.white));
            goalsTextColor.onNext(ContextCompat.getColor(getContext(), R.color.white));
            goalDifferenceTextColor.onNext(ContextCompat.getColor(getContext(), R.color.light_white_hsv_text_in_standings));
        } else {
            nameTextColor.onNext(ContextCompat.getColor(getContext(), R.color.white));
            matchesTextColor.onNext(ContextCompat.getColor(getContext(), R.color.light_gray_squad_header_background));
            pointsTextColor.onNext(ContextCompat.getColor(getContext(), R.color.dark_cerulean));
            goalsTextColor.onNext(ContextCompat.getColor(getContext(), R.color.taupe_gray));
            goalDifferenceTextColor.onNext(ContextCompat.getColor(getContext(), R.color.taupe_gray));
        }

        matchesPlayed.onNext(String.valueOf(team.matchesPlayed));
        standingPoints.onNext(String.valueOf(team.outcomes.all.standingPoints));
        wins.onNext(String.valueOf(team.outcomes.all.wins));
        ties.onNext(String.valueOf(team.outcomes.all.ties));
        losses.onNext(String.valueOf(team.outcomes.all.losses));
        // Example: "30:34".
        goalsLabel.onNext(team.outcomes.all.goalsScored + ":" + team.outcomes.all.goalsScoredAgainst);

        // The same difference as above, recomputed for the second format. For 30:34 it is -4,
        // which gives "- 4".
        int goals = team.outcomes.all.goalsScored - team.outcomes.all.goalsScoredAgainst;
        String goalDiffString;

        if (goals == 0)
            goalDiffString = "0";
        else if (goals > 0)
            goalDiffString = "+ " + Math.abs(goals);
        else
            goalDiffString = "- " + Math.abs(goals);
        goalDifferenceLabel.onNext(goalDiffString);
    }

    @Override
    public void saveState(Bundle outState) {
        // Nothing to do here
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Nothing to do here
    }
}

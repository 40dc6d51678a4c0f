package de.rensavo.hsv.network.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.galvimex.andhambourg.HSVApplication;
import com.galvimex.andhambourg.R;

import de.rensavo.hsv.utils.DeveloperPreferences;
import de.rallalor.core.api.models.network.SeasonTournament;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The tournaments the app shows, and their display names.
 */
public class TournamentUtils {

    /**
     * The competitive tournaments: leagues, relegations, cups and European competitions.
     */
    private static final List<Integer> COMPETITIVE_TOURNAMENT_IDS = Arrays.asList(
            SeasonTournament.BUNDESLIGA,
            SeasonTournament.CHAMPIONS_LEAGUE,
            SeasonTournament.DFB_POKAL,
            SeasonTournament.EURO_LEAGUE,
            SeasonTournament.BUNDESLIGA_2,
            SeasonTournament.RELEGATION_BUNDESLIGA,
            SeasonTournament.RELEGATION_BUNDESLIGA_2,
            SeasonTournament.EURO_LEAGUE_QUALI);

    /**
     * The tournaments whose matches are listed: the competitive ones and the friendlies. The
     * staging API keeps friendlies under another id.
     */
    @NonNull
    public static List<Integer> getTournamentIds(@NonNull Context context) {
        final List<Integer> ids = new ArrayList<>(COMPETITIVE_TOURNAMENT_IDS);
        ids.add(SeasonTournament.FRIENDLY_MATCH);
        if (DeveloperPreferences.getInstance(context).isStagingEnabled()) {
            ids.add(SeasonTournament.FRIENDLY_MATCH_STAGING);
        }
        return ids;
    }

    /**
     * The tournaments the match center offers: the same as the listed ones, so every match of the
     * strip, a friendly too, opens there.
     */
    @NonNull
    public static List<Integer> getEnabledTournamentIds(@NonNull Context context) {
        return getTournamentIds(context);
    }

    /**
     * The league, shown when no other tournament is chosen.
     */
    public static int getMainTournamentId(@NonNull Context context) {
        return SeasonTournament.BUNDESLIGA;
    }

    @StringRes
    public static int getNameRes(int tournamentId) {
        switch (tournamentId) {
            case SeasonTournament.BUNDESLIGA:
            case SeasonTournament.BUNDESLIGA_2:
            case SeasonTournament.RELEGATION_BUNDESLIGA:
            case SeasonTournament.RELEGATION_BUNDESLIGA_2:
                return R.string.string_competition_bundesliga;
            case SeasonTournament.DFB_POKAL:
                return R.string.string_competition_dfbpokal;
            case SeasonTournament.CHAMPIONS_LEAGUE:
                return R.string.string_competition_championsleague;
            case SeasonTournament.EURO_LEAGUE:
                return R.string.string_competition_europaleague;
            case SeasonTournament.EURO_LEAGUE_QUALI:
                return R.string.string_competition_europaleague_qualification;
            default:
                return R.string.tournament_other;
        }
    }

    @NonNull
    public static String getTournamentName(@Nullable Integer tournamentId) {
        return HSVApplication.getInstance().getString(getNameRes(tournamentId != null ? tournamentId : -1));
    }
}

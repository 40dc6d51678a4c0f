/*
 * Checks the tournament ids that TournamentUtils offers and the string resources it names
 * tournaments with. The first test toggles the staging flag in DeveloperPreferences, which changes
 * which friendly-match id is listed, and switches it back off at the end. The second test maps
 * known tournament constants, an unlisted id and a null tournament to their names.
 */
package de.rensavo.hsv.network.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galvimex.andhambourg.R;

import de.rallalor.core.api.models.network.SeasonTournament;
import de.rensavo.hsv.utils.DeveloperPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TournamentUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void friendliesAreListedAndOfferedInTheMatchCenter() {
        // Staging is switched off first, so the list must hold the production friendly id and not
        // the staging one.
        DeveloperPreferences.getInstance(context).setStagingEnabled(false);

        assertTrue(TournamentUtils.getTournamentIds(context).contains(SeasonTournament.FRIENDLY_MATCH));
        assertFalse(TournamentUtils.getTournamentIds(context).contains(SeasonTournament.FRIENDLY_MATCH_STAGING));
        // A friendly's box in the strip opens the match center, so the match center offers friendlies too.
        assertTrue(TournamentUtils.getEnabledTournamentIds(context).contains(SeasonTournament.FRIENDLY_MATCH));
        // The main tournament id must be among the enabled ids, next to the friendlies.
        assertTrue(TournamentUtils.getEnabledTournamentIds(context).contains(TournamentUtils.getMainTournamentId(context)));

        DeveloperPreferences.getInstance(context).setStagingEnabled(true);

        // With staging on, the staging friendly id appears in the list instead.
        assertTrue(TournamentUtils.getTournamentIds(context).contains(SeasonTournament.FRIENDLY_MATCH_STAGING));
        // Switched off again because the preference outlives this test and would change the lists
        // other tests see.
        DeveloperPreferences.getInstance(context).setStagingEnabled(false);
    }

    @Test
    public void leaguesShareOneNameAndUnknownTournamentsGetTheGenericOne() {
        // BUNDESLIGA and BUNDESLIGA_2 resolve to the same string resource.
        assertEquals(R.string.string_competition_bundesliga, TournamentUtils.getNameRes(SeasonTournament.BUNDESLIGA));
        assertEquals(R.string.string_competition_bundesliga, TournamentUtils.getNameRes(SeasonTournament.BUNDESLIGA_2));
        assertEquals(R.string.string_competition_dfbpokal, TournamentUtils.getNameRes(SeasonTournament.DFB_POKAL));
        // An unlisted id such as 4711 gets the generic tournament_other resource, and a null
        // tournament gets that resource's text.
        assertEquals(R.string.tournament_other, TournamentUtils.getNameRes(4711));
        assertEquals(context.getString(R.string.tournament_other), TournamentUtils.getTournamentName(null));
    }
}

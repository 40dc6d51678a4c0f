/*
 * Gson model of one side in a match or table, with its club, alignment, players, officials, score,
 * ranks and outcomes. The lineup helpers sort the players list by Player.status into starters,
 * unused bench players and the players on the field after a list of substitutions.
 * getCurrentlyOnFieldPlayers changes status and formationPosition on the shared Player objects, so
 * calling it first changes what getStarterPlayers and getBenchPlayers return afterwards. Name and
 * nickname may be replaced through BlackListUtils, depending on the client's club id.
 */
package de.rallalor.core.api.models.network;

import com.google.gson.annotations.SerializedName;

import de.rallalor.core.api.RallaLorApiClient;
import de.rallalor.core.api.models.network.matchday.Matchday;
import de.rallalor.core.utils.BlackListUtils;
import de.rallalor.core.utils.Triple;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class Team implements Serializable {
    public final static int INVISIBLE_RANK = -1;

    public static class LiveTickerInformation implements Serializable {
        @SerializedName("comments_available")
        public Boolean commentsAvailable;
    }

    public enum Alignment implements Serializable {
        @SerializedName("away") AWAY,
        @SerializedName("home") HOME
    }

    @SerializedName("id")
    public Integer id;

    @SerializedName("alignment")
    public Alignment alignment;

    @SerializedName("matches_played")
    public Integer matchesPlayed;

    @SerializedName("matchday")
    public Matchday matchday;

    @SerializedName("group")
    public Group group;

    @SerializedName("club")
    public Club club;

    @SerializedName("name")
    public String name;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("formation")
    public int formation;

    @SerializedName("lineup_complete")
    public boolean lineupComplete;

    @SerializedName("players")
    public List<Player> players;

    @SerializedName("officials")
    public List<Person> officials;

    // ---------------------------------------------------------------------------------------------
    //
    // Methods
    //
    // ---------------------------------------------------------------------------------------------

    public Alignment getAlignment() {
        return alignment;
    }

    /**
     * Keeps players whose status is SUBSTITUTE and whose id is not the second element (b) of any
     * triple, so a player who already came on is skipped. players must be non-null; with an empty
     * triple list, every SUBSTITUTE is returned.
     */
    public List<Player> getBenchPlayers(ArrayList<Triple<Player, Player, Integer>> substitutedAndSubstitutes) {
        ArrayList<Player> benchPlayers = new ArrayList<>();
        for (Player player : players) {
            if (player.status == Player.Status.SUBSTITUTE) {
                boolean isSubstitutedPlayer = false;
                for (Triple<Player, Player, Integer> substitution : substitutedAndSubstitutes) {
                    if (player.id == substitution.b.id) {
                        isSubstitutedPlayer = true;
                        break;
                    }
                }
                if (!isSubstitutedPlayer) {
                    benchPlayers.add(player);
                }
            }
        }
        return benchPlayers;
    }

    public Club getClub() {
        return club;
    }

    /**
     * Starts from the STARTER players, then replays the substitutions in list order. The map keeps
     * insertion order, so a replacement is appended at the end: starters 7 and 9 with 9 swapped
     * for 14 yield 7, 14.
     */
    public List<Player> getCurrentlyOnFieldPlayers(List<Substitution> substitutions) {
        LinkedHashMap<Integer, Player> onFieldPlayers = new LinkedHashMap<>();

        LinkedHashMap<Integer, Player> playerIds = new LinkedHashMap<>();

        for (Player player : players) {
            // All players map
            playerIds.put(player.id, player);

            // Starters
            if (player.status == Player.Status.STARTER) {
                onFieldPlayers.put(player.id, player);
            }
        }

        for (Substitution substitution : substitutions) {
            // Substitutions for the other club are skipped; club must be non-null at this point.
            if (substitution.clubId != club.id) {
                continue;
            }

            // The outgoing player must already be on the field, so a chain such as 9 for 14 and
            // then 14 for 20 works only when listed in that order; a substitution naming a player
            // who is not on the field is ignored.
            Player subedOnPlayer = onFieldPlayers.get(substitution.originalPlayerId);
            Player subedOffPlayer = playerIds.get(substitution.replacingPlayerId);

            if (subedOnPlayer != null && subedOffPlayer != null) {
                onFieldPlayers.remove(subedOnPlayer.id);

                // Create relation status, and set correct position
                subedOffPlayer.status = Player.Status.REPLACING;
                // This mutates the shared Player, so it keeps the status REPLACING and no longer
                // counts as STARTER or SUBSTITUTE in later calls.
                subedOffPlayer.formationPosition = subedOnPlayer.formationPosition;

                onFieldPlayers.put(subedOffPlayer.id, subedOffPlayer);
            }
        }
        return new ArrayList<>(onFieldPlayers.values());
    }

    public int getFormation() {
        return formation;
    }

    public Group getGroup() {
        return group;
    }

    public Integer getId() {
        return id;
    }

    public boolean getLineupComplete() {
        return lineupComplete;
    }

    public LiveTickerInformation getLiveTickerInformation() {
        return liveticker;
    }

    public Matchday getMatchday() {
        return matchday;
    }

    public Integer getMatchesPlayed() {
        return matchesPlayed;
    }

    public String getName() {
        // Only when the client's club id is 2 does the name pass through BlackListUtils with the club id. club
        // must then be non-null.
        return RallaLorApiClient.getClubId() == 2 ?
                BlackListUtils.getTeamNameOverride(this.club.id, this.name) :
                this.name;
    }

    /**
     * Applies the same club-id rule as getName, but to the nickname.
     */
    public String getNickname() {
        return RallaLorApiClient.getClubId() == 2 ?
                BlackListUtils.getTeamNameOverride(this.club.id, this.nickname) :
                this.nickname;
    }

    public List<Person> getOfficials() {
        return officials;
    }

    public Standings getOutcomes() {
        return outcomes;
    }

    public List<Player> getPlayers() {
        return players;
    }

    public Ranks getRanks() {
        return ranks;
    }

    public Score getScore() {
        return score;
    }

    /**
     * Reads status at call time, so players switched to REPLACING by getCurrentlyOnFieldPlayers
     * are left out.
     */
    public List<Player> getStarterPlayers() {
        ArrayList<Player> starterPlayers = new ArrayList<>();
        for (Player player : players) {
            if (player.status == Player.Status.STARTER) {
                starterPlayers.add(player);
            }
        }
        return starterPlayers;
    }

    /**
     * Gson fills these by key, even though they are declared after the methods.
     */
    @SerializedName("liveticker")
    public LiveTickerInformation liveticker;

    @SerializedName("score")
    public Score score;

    @SerializedName("ranks")
    public Ranks ranks;

    @SerializedName("outcomes")
    public Standings outcomes;
}

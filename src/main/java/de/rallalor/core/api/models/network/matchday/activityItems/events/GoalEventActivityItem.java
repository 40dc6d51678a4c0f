/*
 * Gson-mapped goal event on the play-time timeline: public fields take the home club id, both
 * final scores, the scorer's name, portrait URL and team name straight from JSON, with no
 * accessors or logic.
 */
package de.rallalor.core.api.models.network.matchday.activityItems.events;

import com.google.gson.annotations.SerializedName;

import de.rallalor.core.lib.network.models.AbstractPlayTimeActivityItem;

public class GoalEventActivityItem extends AbstractPlayTimeActivityItem {

    @SerializedName("home_club_id")
    public int homeClubId;

    @SerializedName("opponent_final_score")
    public int opponentFinalScore;

    @SerializedName("final_score")
    public int finalScore;

    @SerializedName("player_firstname")
    public String scorerFirstname;

    @SerializedName("player_lastname")
    public String scorerLastname;

    @SerializedName("player_portrait_image_url")
    public String playerPortraitImageUrl;

    @SerializedName("team_name")
    public String scorerTeamName;

    /**
     * Unlike the snake_case keys above, this key is camel-case "sourceType" and must appear
     * exactly so in the JSON.
     */
    @SerializedName("sourceType")
    public String type;
}

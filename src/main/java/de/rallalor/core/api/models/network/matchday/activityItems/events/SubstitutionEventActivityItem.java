package de.rallalor.core.api.models.network.matchday.activityItems.events;

import com.google.gson.annotations.SerializedName;

import de.rallalor.core.lib.network.models.AbstractPlayTimeActivityItem;

/**
 * A substitution event.
 */
public class SubstitutionEventActivityItem extends AbstractPlayTimeActivityItem {

    @SerializedName("original_player_lastname")
    public String originalPlayer;

    @SerializedName("original_player_nickname")
    public String originalPlayerNickname;

    /**
     * Uniform numbers are primitives, so a missing key yields 0 rather than null.
     */
    @SerializedName("original_player_uniform_number")
    public int originalPlayerUniformNumber;

    @SerializedName("original_player_portrait_image_url")
    public String originalPlayerPortraitImageUrl;

    @SerializedName("replacing_player_lastname")
    public String replacingPlayer;

    @SerializedName("replacing_player_nickname")
    public String replacingPlayerNickname;

    @SerializedName("replacing_player_uniform_number")
    public int replacingPlayerUniformNumber;

    @SerializedName("replacing_player_portrait_image_url")
    public String replacingPlayerPortraitImageUrl;

    /**
     * Returns true if a nickname exists
     *
     * @param nickname the nickname to be checked
     * @return true if a valid nickname exists and false otherwise
     */
    private boolean hasValidNickname(String nickname) {
        // Null and empty both count as no nickname, so an empty nickname never reaches a length
        // comparison.
        return nickname != null && !nickname.isEmpty();
    }
    /**
     * Returns nickname or lastname depending on the length of these. If a nickname exists and its
     * length is smaller than or equals to the length of the last name, the nickname is returned,
     * else the last name. If no nickname exists in the first place, the last name is returned.
     *
     * @return The nickname/lastname depending on the types length
     */
    public String getLineUpOriginalName(){

        if (hasValidNickname(originalPlayerNickname)) {

            // Needs a non-null last name once a nickname exists. Ties favour the nickname: "Abc"
            // (3) beats "Xyz" (3), but "Abcdef" loses to "Xy".
            if (originalPlayerNickname.length() <= originalPlayer.length()) {

                return originalPlayerNickname;

            }
            else {

                return originalPlayer;

            }
        }
        else {

            // Without a nickname the last name is returned as is, even when it is null.
            return originalPlayer;

        }
    }

    /**
     * Returns nickname or lastname depending on the length of these. If a nickname exists and its
     * length is smaller than or equals to the length of the last name, the nickname is returned,
     * else the last name. If no nickname exists in the first place, the last name is returned.
     *
     * @return The nickname/lastname depending on the types length
     */
    public String getLineUpReplacingName(){

        if (hasValidNickname(replacingPlayerNickname)) {

            // Same rule as for the original player: replacingPlayer must be non-null here, and
            // equal lengths return the nickname.
            if (replacingPlayerNickname.length() <= replacingPlayer.length()) {

                return replacingPlayerNickname;

            }
            else {

                return replacingPlayer;

            }
        }
        else {

            return replacingPlayer;

        }
    }
}

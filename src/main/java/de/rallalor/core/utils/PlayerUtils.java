/*
 * Chooses a name to show for a player, preferring the nickname. The short form falls back to the
 * last name; the display form falls back to the full name.
 */
package de.rallalor.core.utils;

import de.rallalor.core.api.models.network.Player;

public class PlayerUtils {
    public static String getShortName(Player player) {
        // For example, nickname "Ze" with last name "Roberto" gives "Ze". A nickname longer than
        // the last name gives the last name.
        if (PlayerUtils.hasNickname(player) && player.nickname.length() <= player.lastname.length()) {
            return player.nickname;
        } else {
            return player.lastname;
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static String getDisplayName(Player player) {
        if (PlayerUtils.hasNickname(player)) {
            return player.nickname;
        } else {
            return player.name;
        }
    }

    private static boolean hasNickname(Player player) {
        // A null player, or a null or empty nickname, counts as having no nickname.
        if (player == null) return false;
        return player.nickname != null && !player.nickname.isEmpty();
    }
}

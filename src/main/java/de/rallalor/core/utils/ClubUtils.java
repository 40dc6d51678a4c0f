/*
 * Returns true only for a non-null club whose ID equals the configured club ID.
 */
package de.rallalor.core.utils;

import de.rallalor.core.api.RallaLorApiClient;
import de.rallalor.core.api.models.network.Club;

public class ClubUtils {
    public static boolean isOwnClub(Club club) {
        return club != null && club.id.equals(RallaLorApiClient.getClubId());
    }
}

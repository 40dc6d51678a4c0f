/*
 * Filters live ticker items by event type and by club. An item passes only if it has an event type
 * and its commenting club id is 1 or 0. A comment event also needs club id 1. The listed
 * substitution, lineup, timetable, goal, card and corner event types pass whatever their club id.
 */
package de.rensavo.hsv.network.utils;

import de.rensavo.hsv.network.models.TickerItem;

/**
 * Helper class for live ticker items
 **/

public class TickerItemUtils {

    public static boolean isRelevantEvent(TickerItem tickerItem) {
        // For example, an item with commentingClubId 5 is rejected here whatever its event type,
        // and so is an item with commentingClubId 0 whose type is not in the list below.
        if (tickerItem == null || tickerItem.eventType == null || (tickerItem.commentingClubId != 1 && tickerItem.commentingClubId != 0)) {
            return false;
        }

        if (tickerItem.eventType == TickerItem.EventType.COMMENT_EVENT) {
            return tickerItem.clubId == 1;
        } else {
            switch (tickerItem.eventType) {
                case SUBSTITUTION_EVENT:
                case COMMENT_EVENT:
                case LINEUP_COMPLETE_EVENT:
                case TIMETABLE_ACTION_EVENT:
                case GOAL_COMMENT_EVENT:
                case CARD_COMMENT_EVENT:
                case CORNER_EVENT:
                case CORNER_COMMENT_EVENT:
                    return true;
                default:
                    return false;
            }
        }
    }
}

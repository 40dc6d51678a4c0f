/*
 * Renders the fan-zone tickets section: an uppercase heading, then either a fixed-height error
 * message when the schedule is null or a horizontally snapping row of ticket cards. The row places
 * one VIP card among the schedule entries. Each entry gets a ticket link read from
 * SharedPrefsCustomFields, and the first home and first away match get the fan-zone links instead
 * of the regular ones.
 */
package com.galvimex.andhambourg.fanzone

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.common.compose.DarkSystemBarIconsEffect
import com.galvimex.andhambourg.data.SharedPrefsCustomFields
import com.galvimex.andhambourg.data.model.ScheduleItem
import com.galvimex.andhambourg.theme.HsvTheme

@Composable
fun FanZoneTickets(list: List<ScheduleItem>?) {
    // indexOfFirst yields -1 when no entry matches. Since j is never negative, that case leaves
    // every entry of that kind on its regular link.
    val nextHomeItemIndex = list?.indexOfFirst { it.isHomeMatch() }
    val nextAwayItemIndex = list?.indexOfFirst { !it.isHomeMatch() }

    DarkSystemBarIconsEffect(darkIcons = false)

    Column(
        modifier = Modifier.padding(vertical = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.tickets).uppercase(),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 28.dp),
            style = HsvTheme.typography.title.bold,
        )
        // The state is created before the null check and is shared by the row and its snap fling
        // behavior, so flings settle on item boundaries of this same row.
        val state = rememberLazyListState()
        if (list == null) {
            Box(Modifier.height(312.dp), contentAlignment = Alignment.TopStart) {
                Text(
                    text = "Inhalt konnte nicht geladen werden",
                    modifier = Modifier.padding(16.dp),
                    style = HsvTheme.typography.body.regular,
                )
            }
        } else {
            LazyRow(
                modifier = Modifier.fillMaxSize(),
                state = state,
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
                flingBehavior = rememberSnapFlingBehavior(lazyListState = state),
            ) {
                // One extra slot for the VIP ticket, shown third (or last for short lists)
                items(list.size + 1) { index ->
                    if (index == 2 || (list.size < 2 && index == list.size)) {
                        // This slot is reached at index 2 when there are two or more entries, and
                        // otherwise at index list.size. One entry puts it at slot 1 and an empty
                        // list at slot 0, so exactly one VIP card appears.
                        FanZoneVIPTicket()
                    } else {
                        // Slots after the VIP card shift back by one. With four entries, slots 0,
                        // 1, 3 and 4 map to entries 0, 1, 2 and 3.
                        val j = if (index > 2) index - 1 else index
                        // The home check runs first. Entries other than the two first matches fall
                        // back to the regular home or away link by their own match kind.
                        val url = if (nextHomeItemIndex != null && j == nextHomeItemIndex) {
                            SharedPrefsCustomFields.fanzoneTicketsHomeUrl
                        } else if (nextAwayItemIndex != null && j == nextAwayItemIndex) {
                            SharedPrefsCustomFields.fanzoneTicketsAwayUrl
                        } else {
                            if (list[j].isHomeMatch()) {
                                SharedPrefsCustomFields.ticketsHomeUrl
                            } else {
                                SharedPrefsCustomFields.ticketsAwayUrl
                            }
                        }
                        FanZoneTicket(list[j], url)
                    }
                }

            }
        }
    }
}

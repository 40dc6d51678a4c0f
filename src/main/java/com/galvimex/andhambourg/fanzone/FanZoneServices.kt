/*
 * Shows a "Services" heading followed by tappable tiles, one for each entry in visibleItems, and
 * passes the tapped entry to navigateTo. If the set is empty, nothing is laid out, though the
 * system bar effect has already run. Tiles are placed two per row, in the set's iteration order.
 * When the count is odd, the first entry gets its own full-width row so the rest pair up evenly.
 */
package com.galvimex.andhambourg.fanzone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.common.compose.DarkSystemBarIconsEffect
import com.galvimex.andhambourg.extensions.getIconResId
import com.galvimex.andhambourg.extensions.getStringResId
import com.galvimex.andhambourg.theme.HsvTheme

@Composable
fun FanZoneServices(visibleItems: Set<FanZoneContent>, navigateTo: (FanZoneContent) -> Unit) {
    // Runs before the empty check, so it is applied even when the section renders nothing.
    DarkSystemBarIconsEffect(useDarkIcons = false)

    if (visibleItems.isEmpty()) return

    Column(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.services).uppercase(),
            modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
            style = HsvTheme.typography.title.bold
        )
        // With an odd item count, the first item takes a full-width row of its own
        if (visibleItems.size % 2 != 0) {
            // first() is taken in the set's iteration order, so which entry stands alone depends
            // on how the caller built the set.
            val firstFan = visibleItems.first()
            ServicesItem(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(firstFan.getStringResId()),
                icon = firstFan.getIconResId(),
                onClick = { navigateTo(firstFan) }
            )
        }
        // Five items give one full-width tile and then two rows of two. Four items give two rows
        // and no full-width tile.
        val servicesExceptFirst = if (visibleItems.size % 2 != 0) visibleItems.drop(1) else visibleItems
        servicesExceptFirst.chunked(2)
            .forEach { twoElements ->
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    twoElements.forEach {
                        ServicesItem(
                            modifier = Modifier.weight(1f),
                            text = stringResource(it.getStringResId()),
                            icon = it.getIconResId(),
                            onClick = { navigateTo(it) }
                        )
                    }
                }
            }
    }
}

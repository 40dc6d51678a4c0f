/*
 * Shows a fan shop section made of a header row and a horizontally scrolling strip of shop items.
 * The header shows the uppercased shop title. When a link is given, it also shows a small "Alle
 * Artikel" button, which tries to open the link in a Custom Tab, falls back to a plain view
 * intent, and then logs a tracking event. Below the header, each list element becomes one
 * FanZoneShopItem in a snapping row. A null list shows a fixed-height error text instead.
 */
package com.galvimex.andhambourg.fanzone

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.common.compose.DarkSystemBarIconsEffect
import com.galvimex.andhambourg.data.model.shop.Item
import com.galvimex.andhambourg.extensions.trackEvent
import com.galvimex.andhambourg.theme.HsvTheme
import com.galvimex.andhambourg.tracking.TrackingEvent

/**
 * A null list means the content could not be loaded and shows the error box. An empty but non-null
 * list shows an empty row with no message.
 */
@Composable
fun FanZoneShop(list: List<Item>?, mainLink: String? = null) {
    val context = LocalContext.current
    DarkSystemBarIconsEffect(false)
    Column(
        modifier = Modifier
            .padding(bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // SpaceBetween pushes the title to the start and the link button to the end. With no link,
        // only the title remains, at the start.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp,
                    top = 8.dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.fanshop).uppercase(),
                modifier = Modifier.padding(bottom = 12.dp),
                style = HsvTheme.typography.title.bold
            )
            // The button appears whenever mainLink is non-null, even for an empty string. The
            // outer defaultMinSize of 1.dp sets a nonzero minimum height, so TextButton's own
            // larger default does not apply and the button fits its two-line label.
            mainLink?.let { link ->
                TextButton(
                    modifier = Modifier
                        .defaultMinSize(minHeight = 1.dp),
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = Color.White,
                    ),
                    contentPadding = PaddingValues(4.dp),
                    onClick = {
                        val customTabsIntent: CustomTabsIntent = CustomTabsIntent.Builder().build()
                        try {
                            // Uri.parse does not validate the link. launchUrl throws
                            // ActivityNotFoundException when no app can handle the intent, which
                            // leads to the fallback.
                            customTabsIntent.launchUrl(context, Uri.parse(link))
                        } catch (e: ActivityNotFoundException) {
                            // The fallback starts a plain ACTION_VIEW intent. Any failure here is
                            // printed and dropped, and the user sees nothing. The tracking event
                            // below is sent whether or not either launch worked.
                            try {
                                context.startActivity(
                                    Intent(Intent.ACTION_VIEW, Uri.parse(link))
                                )
                            } catch (e2: Exception) {
                                e2.printStackTrace()
                            }
                        }
                        context.trackEvent(
                            TrackingEvent.FanzoneShop(
                                title = "Alle Artikel",
                                url = link
                            )
                        )
                    },
                    content = {
                        Text(
                            text = "Alle\nArtikel",
                            maxLines = 2,
                            style = HsvTheme.typography.label.regular,
                            textAlign = TextAlign.Center,
                            lineHeight = 10.sp
                        )
                    },
                )
            }
        }
        if (list != null) {
            // The same remembered state drives both the LazyRow and its snap fling behavior, so
            // flings settle on this row's item boundaries.
            val state = rememberLazyListState()
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                state = state,
                contentPadding = PaddingValues(
                    horizontal = 16.dp
                ),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
                flingBehavior = rememberSnapFlingBehavior(state)
            ) {

                // Items are built by index with no key, so each slot is tied to its position in
                // the list.
                items(list.size) { itemV ->
                    val item = list[itemV]
                    FanZoneShopItem(item)
                }
            }
        } else {
            // The fixed 290.dp height keeps the section a set height when there are no items. The
            // message text is hardcoded rather than taken from string resources.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .height(290.dp)
            ) {
                Text(
                    text = "Inhalt konnte nicht geladen werden",
                    style = HsvTheme.typography.body.regular,
                    modifier = Modifier.padding(16.dp)
                )
            }
        }
    }
}

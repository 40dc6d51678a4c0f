/*
 * Renders a fixed-size shop card for one Item with an image, a two-line title and a price row, and
 * opens the item's target link when tapped. A tap tries a Custom Tab first and falls back to a
 * plain ACTION_VIEW intent if no activity handles the tab. It then logs a tracking event whether
 * or not either launch worked. Prices are formatted as euros in the device locale. When a crossed
 * price differs from the price, the crossed one is struck through and the current price follows in
 * red.
 */
package com.galvimex.andhambourg.fanzone

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.data.model.shop.Item
import com.galvimex.andhambourg.extensions.trackEvent
import com.galvimex.andhambourg.theme.HsvTheme
import com.galvimex.andhambourg.tracking.TrackingEvent
import java.text.NumberFormat
import java.util.Currency

@Composable
fun FanZoneShopItem(item: Item) {
    val context = LocalContext.current
    // The click is disabled when targetUrl is null, and the early return in onClick covers the
    // same case. Passing a null indication means taps show no ripple.
    Column(
        modifier = Modifier
            .width(188.dp)
            .height(290.dp)
            .clickable(
                remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    val link = item.targetUrl ?: return@clickable
                    val customTabsIntent: CustomTabsIntent = CustomTabsIntent.Builder().build()
                    try {
                        // launchUrl throws ActivityNotFoundException when no activity can handle
                        // the tab. That case is retried below as a generic view intent.
                        customTabsIntent.launchUrl(context, Uri.parse(link))
                    } catch (e: ActivityNotFoundException) {
                        try {
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                        } catch (e: Exception) {
                            // A failure of the fallback is only printed, so the tap shows nothing
                            // to the user, yet the tracking call after this block still runs.
                            e.printStackTrace()
                        }
                    }
                    context.trackEvent(TrackingEvent.FanzoneShop(item.title, link))
                },
                enabled = item.targetUrl != null
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the image whatever height the 290dp column has left after the title and
        // price row.
        AsyncImage(
            modifier = Modifier.weight(1f),
            model = item.imageUrl.orEmpty(),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            placeholder = debugPlaceholder(R.drawable.bg_my_hsv)
        )
        // Setting both minLines and maxLines to 2 keeps every card's title block the same height,
        // even for one-line titles.
        Text(
            modifier = Modifier
                .padding(top = 16.dp),
            text = item.title,
            maxLines = 2,
            minLines = 2,
            style = HsvTheme.typography.body2.bold.copy(color = HsvTheme.colors.blue600)
        )
        // The number format follows the default locale but the currency is always euro; for
        // example, 19.9 shows as "19,90 €" under a German locale.
        val formatter = NumberFormat.getCurrencyInstance().apply {
            currency = Currency.getInstance("EUR")
        }
        val price = item.price?.let { formatter.format(it.toDouble()) }
        val crossedPrice = item.crossedPrice?.let { formatter.format(it.toDouble()) }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Shows the crossed price when present, otherwise the price, or empty text when
            // neither exists.
            Text(
                modifier = Modifier
                    .padding(top = 4.dp),
                text = crossedPrice ?: price.orEmpty(),
                style = HsvTheme.typography.body2.bold
                    .copy(
                        textDecoration = if (crossedPrice == null || price == crossedPrice) {
                            // This is not struck when the crossed price is missing or formats to
                            // the same string as the price.
                            TextDecoration.None
                        } else {
                            TextDecoration.LineThrough
                        }
                    )
            )
            // For example, price 20 and crossed price 25 show "25,00 €" struck through, then
            // "20,00 €" in red. If price is null, the red text is empty.
            if (crossedPrice != null && price != crossedPrice) {
                Text(
                    modifier = Modifier
                        .padding(start = 8.dp, top = 4.dp),
                    text = price.orEmpty(),
                    style = HsvTheme.typography.body.bold
                        .copy(color = HsvTheme.colors.red)
                )
            }
        }
    }
}

// Placeholder painter only shown in inspection mode (previews)
@Composable
fun debugPlaceholder(@DrawableRes debugPreview: Int): Painter? =
    if (LocalInspectionMode.current) {
        // This resolves only in inspection mode. At runtime the placeholder is null, so AsyncImage
        // draws nothing while loading.
        painterResource(debugPreview)
    } else {
        null
    }

/*
 * Draws the fan zone header row with the club emblem, an optional divider and a sponsor logo that
 * Coil loads from a URL. The painter's load state decides which parts appear. With no URL, or
 * after a failed load, only the club emblem shows. While the logo is loading, only the sponsor
 * slot is present. After a successful load, all three appear side by side. Tapping the sponsor
 * logo records a FanzoneSponsor tracking event.
 */
package com.galvimex.andhambourg.fanzone

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.extensions.trackEvent
import com.galvimex.andhambourg.tracking.TrackingEvent

@Composable
fun FanZoneHeader(sponsorLogoURL: String? = null) {
    val context = LocalContext.current
    // The painter's state drives all three conditions below, and reading it in composition makes
    // the row recompose as loading progresses.
    val painter: AsyncImagePainter = rememberAsyncImagePainter(sponsorLogoURL)

    // The row is fixed at 21dp tall, the same height given to both images, so the divider's
    // fillMaxHeight spans exactly that height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp, 60.dp, 16.dp, 16.dp)
            .height(21.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Center
    ) {
        // club emblem
        if (painter.state is AsyncImagePainter.State.Success ||
            painter.state is AsyncImagePainter.State.Error ||
            sponsorLogoURL.isNullOrEmpty()
        ) {
            // The emblem shows once the logo load has finished, whether it succeeded or failed, or
            // at once when there is no URL. It is absent while loading.
            Image(
                painter =  painterResource(id = R.drawable.ic_club_emblem),
                contentDescription = "",
                modifier = Modifier
                    .height(21.dp)
                    .width(40.dp)
            )
        }

        // vertical divider
        if (painter.state is AsyncImagePainter.State.Success) {
            // The divider appears only after a successful logo load. The colour 0x80FFFFFF is
            // white at about half alpha.
            Divider(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(horizontal = 16.dp)
                    .width(1.dp),
                color = Color(0x80FFFFFF),
            )
        }

        // sponsor emblem
        if (!sponsorLogoURL.isNullOrEmpty() && painter.state !is AsyncImagePainter.State.Error) {
            // This slot reuses the shared painter, so it is present during loading and drops out
            // if the load fails.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .height(21.dp)
                    .clickable {
                        context.trackEvent(TrackingEvent.FanzoneSponsor)
                    }
            )
        }
    }
}

/*
 * Draws the signed-in profile header as a cropped background image behind a centred column that
 * holds the club emblem and a greeting. The greeting uses only the user's first name. A null info
 * or a null first name leaves the title empty rather than failing.
 */
package com.galvimex.andhambourg.more

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.data.model.hsvid.UserInfo
import com.galvimex.andhambourg.theme.HsvTheme

@Composable
fun ProfileLoggedIn(info: UserInfo?) {
    Box(Modifier, Alignment.TopStart) {
        // matchParentSize gives the background the size that the column sets for the Box, so the
        // image never makes the header larger, and Crop fills that area without distortion.
        Image(painterResource(R.drawable.bg_my_hsv), null, modifier = Modifier.matchParentSize(), contentScale = ContentScale.Crop)
        Column(
            Modifier
                .fillMaxWidth()
                .padding(start = 32.dp, top = 64.dp, end = 32.dp, bottom = 32.dp),
            Arrangement.Top,
            Alignment.CenterHorizontally
        ) {
            Image(painterResource(R.drawable.ic_club_emblem), null, Modifier.width(130.dp), contentScale = ContentScale.FillWidth)
            // With a first name present, the greeting resource is formatted with it; if info or
            // firstName is null, the let block is skipped and orEmpty yields an empty title.
            val title = info?.firstName?.let { stringResource(R.string.greeting, it) }.orEmpty()
            // defaultMinSize keeps at least 28dp of height even for an empty title, so the header
            // keeps that space whether or not a name is shown.
            Text(
                text = title,
                modifier = Modifier
                    .padding(top = 32.dp)
                    .defaultMinSize(minHeight = 28.dp),
                textAlign = TextAlign.Center,
                style = HsvTheme.typography.titleLargeSlab.bold
            )
        }
    }
}

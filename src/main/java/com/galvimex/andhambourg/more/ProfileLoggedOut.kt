/*
 * Draws the signed-out profile header with the same background, emblem and bold slab title style
 * as the signed-in layout, plus a full-width login button. Its only input is the click callback,
 * which the button invokes directly, and no state is kept here. Bottom padding is 24dp instead of
 * 32dp, and the title is padded above and below to separate the emblem from the button.
 */
package com.galvimex.andhambourg.more

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.theme.HsvTheme

@Composable
fun ProfileLoggedOut(loginButtonPressed: () -> Unit) {
    Box(Modifier, Alignment.TopStart) {
        // The background is sized to the Box, which takes its size from the column, so the image
        // fills only the area behind the content and is cropped to fit.
        Image(painterResource(R.drawable.bg_my_hsv), null, modifier = Modifier.matchParentSize(), contentScale = ContentScale.Crop)
        Column(
            Modifier
                .fillMaxWidth()
                .padding(start = 32.dp, top = 64.dp, end = 32.dp, bottom = 24.dp),
            Arrangement.Top,
            Alignment.CenterHorizontally
        ) {
            Image(painterResource(R.drawable.ic_club_emblem), null, Modifier.width(130.dp), contentScale = ContentScale.FillWidth)
            Text(
                stringResource(R.string.hsv_id_title_logged_out),
                modifier = Modifier.padding(vertical = 32.dp),
                textAlign = TextAlign.Center,
                style = HsvTheme.typography.titleLargeSlab.bold
            )
            // The callback is passed directly as onClick. RectangleShape and the theme's blue and
            // white colours replace the default rounded material button look.
            Button(
                loginButtonPressed, modifier = Modifier.fillMaxWidth(),
                shape = RectangleShape,
                colors = ButtonDefaults.buttonColors(containerColor = HsvTheme.colors.blue, contentColor = HsvTheme.colors.white)
            ) {
                Text(stringResource(R.string.login))
            }
        }
    }
}

/*
 * Draws a 90dp tile with a background image filling the box behind a clickable column, which holds
 * an optional icon above a single-line label. The label fits itself to the width: each text layout
 * that overflows shrinks the font and recomposes, and the label is drawn only once a layout fits.
 */
package com.galvimex.andhambourg.fanzone

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.matchParentSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.theme.HsvTheme

@Composable
fun ServicesItem(modifier: Modifier = Modifier, label: String, @DrawableRes icon: Int? = null, onClick: () -> Unit) {
    // A change to the theme's body style changes the remember key below, which resets the label to
    // the full theme size.
    val initialStyle = HsvTheme.typography.body.bold
    // Kept across recompositions for the same label and theme style, so each shrink step builds
    // on the previous one instead of restarting from the theme style.
    var textStyle by remember(label, initialStyle) { mutableStateOf(initialStyle) }
    // Not keyed on anything, so once it becomes true it stays true for as long as this item stays
    // in composition, even if the label changes.
    var showText by remember {
        mutableStateOf(false)
    }
    val context = LocalContext.current
    Box(
        modifier.height(90.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // matchParentSize makes the background take the Box's 90dp height and the width the column
        // gives it, rather than setting the Box's size itself.
        AsyncImage(
            model = R.drawable.bg_item_service,
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
        )
        Column(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = true,
                    onClick = onClick
                )
                .align(Alignment.Center)
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Without an icon, the label sits directly under the top padding.
            if (icon != null)
                Image(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .height(32.dp)
                )
            // The label stays hidden and its font shrinks by 10% per layout pass until it fits on one line
            Text(
                label, modifier = Modifier.drawWithContent {
                    // While hidden, the text is still measured and laid out, so onTextLayout keeps
                    // firing; only drawing is skipped.
                    if (showText) {
                        drawContent()
                    }
                }, style = textStyle,
                maxLines = 1,
                onTextLayout = { textLayoutResult: TextLayoutResult ->
                    if (textLayoutResult.hasVisualOverflow) {
                        // Each write to textStyle causes another composition and layout pass, for
                        // example 16sp, then 14.4sp, then 12.96sp, until a layout reports no
                        // overflow.
                        textStyle = textStyle.copy(fontSize = textStyle.fontSize * .9)
                    } else {
                        // Only the first layout that fits shows the label; after that the size is
                        // not enlarged again.
                        showText = true
                    }
                },
            )
        }
    }
}

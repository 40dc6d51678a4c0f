/*
 * Draws one tappable menu row: an optional icon, a label that takes the free width, and a trailing
 * chevron, with a thin divider underneath. The whole column is the click target, and the same
 * optional color tints both the icon and the label text.
 */
package com.galvimex.andhambourg.common.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.theme.HsvTheme

@Composable
fun MenuItem(
    modifier: Modifier = Modifier,
    label: String,
    @DrawableRes icon: Int? = null,
    color: Color? = null,
    enabled: Boolean = false,
    onClick: () -> Unit,
) {
    // Nothing is emitted unless enabled is true; with the default of false the row takes no space
    // at all rather than showing greyed out.
    if (!enabled) return
    // The interaction source is remembered so it survives recomposition; together with indication
    // = null below, it lets the tap register without any ripple or pressed highlight.
    val interactionSource = remember { MutableInteractionSource() }
    Column(modifier = modifier
        .clickable(interactionSource = interactionSource, indication = null, enabled = true, onClick = onClick)
        .padding(top = 16.dp)
    ) {
        Column(modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // When a color is given it tints the icon as well as the label; the icon keeps its
                // intrinsic size plus a 16dp gap before the text.
                if (icon != null) {
                    Image(
                        painter = painterResource(id = icon),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(end = 16.dp),
                        colorFilter = color?.let { ColorFilter.tint(it) }
                    )
                }
                // Weight 1f gives the label all the width left after the icon and chevron, which
                // pushes the chevron to the trailing edge; without a color the label falls back to
                // the theme's black.
                Text(
                    text = label,
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically),
                    color = color ?: HsvTheme.colors.black,
                    style = HsvTheme.typography.body.regular
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_chevron_right),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterVertically)
                )
            }
        }
        // Divider line, indented past the icon when one is shown
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = if (icon == null) 0.dp else 64.dp, 12.dp, 0.dp, 0.dp)
                .height(1.dp)
                .alpha(0.1f)
                .background(HsvTheme.colors.black)
        )
    }
}

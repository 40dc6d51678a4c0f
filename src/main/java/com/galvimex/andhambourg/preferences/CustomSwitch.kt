/*
 * A labelled toggle row whose checked state is owned by the caller: a tap anywhere on the row
 * reports the inverted value through onCheckedChange, and the caller passes the new state back as
 * isChecked. That flag picks the track colour directly and also sets a bias of -1 or 1. A helper
 * animates the bias and turns it into a horizontal alignment, so the white thumb slides between
 * the track's ends. A faint divider follows the row.
 */
package com.galvimex.andhambourg.preferences

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.galvimex.andhambourg.theme.HsvTheme

@Composable
fun CustomSwitch(
    label: String,
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    // While animating, intermediate values place the thumb in between; for example, a bias of 0
    // centres it.
    val biasAlignment by animateAlignmentAsState(bias = if (isChecked) 1f else -1f)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Keyed on both inputs so the lambda is rebuilt whenever either changes; otherwise a stale
        // isChecked would report the same value on every tap.
        val onClick = remember(isChecked, onCheckedChange) { { onCheckedChange(!isChecked) } }
        // A null indication suppresses the ripple, and Role.Switch lets accessibility services
        // announce the row as a toggle.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    role = Role.Switch,
                    onClick = onClick
                )
                .padding(horizontal = 24.dp, vertical = 15.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = label,
                style = HsvTheme.typography.body.regular,
            )
            // Track; the thumb slides between the ends following the animated alignment
            Box(
                modifier = Modifier
                    .size(50.dp, 30.dp)
                    .background(
                        if (isChecked) HsvTheme.colors.blue else HsvTheme.colors.grey1000,
                        RoundedCornerShape(60)
                    )
                    .padding(start = 2.dp, end = 2.dp),
                contentAlignment = biasAlignment
            ) {
                // The track is 50dp wide with 2dp padding on each side, leaving 46dp, so the 26dp
                // thumb travels 20dp between ends.
                Box(
                    modifier = Modifier
                        .size(26.dp)
                        .background(HsvTheme.colors.white, CircleShape)
                )
            }
        }

        // Because alpha comes before background, the black line is drawn at 10% opacity.
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .height(1.dp)
            .alpha(.1f)
            .background(HsvTheme.colors.black)
        )
    }
}

@Composable
private fun animateAlignmentAsState(
    bias: Float,
): State<BiasAlignment> {
    val biasState = animateFloatAsState(targetValue = bias, label = "bias")
    // No remember keys are needed because derivedStateOf reads biasState on every recomputation
    // and picks up each animation frame.
    return remember {
        derivedStateOf {
            BiasAlignment(horizontalBias = biasState.value, verticalBias = 0f)
        }
    }
}

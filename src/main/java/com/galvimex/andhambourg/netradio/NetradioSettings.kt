/*
 * Renders a panel that lets the listener shift the live stream's delay against the TV picture and
 * shows the current offset. The composable only reads the state, paused and delay values it is
 * given. Each button click sends a broadcast through adjustDelay or removeDelay, and any resulting
 * change reaches this panel only when a caller recomposes it with new parameters. The step buttons
 * are enabled only while playback is PLAYING and not paused, while reset is enabled whenever delay
 * is nonzero.
 */
package com.galvimex.andhambourg.netradio

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.theme.HsvTheme
import de.obsavo.android.sdk.live.listener.state.PlayState

/**
 * The defaults render an idle panel: a null state makes isNetradioPlaying false, so every step
 * button is disabled and dimmed, and a delay of 0 reads as the live label.
 */
@Composable
fun NetradioSettings(
    modifier: Modifier = Modifier,
    state: PlayState? = null,
    paused: Boolean = false,
    delay: Int = 0
) {
    val context = LocalContext.current

    // Both conditions are required, so a PLAYING state with paused set to true still counts as not
    // playing, which disables the step buttons and greys the indicator dot.
    val isNetradioPlaying = state == PlayState.PLAYING && !paused

    MaterialTheme {
        Column(
            modifier = modifier
                .background(color = HsvTheme.colors.blue600)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "Synchronisiere das HSVnetradio mit dem TV-Bild!",
                    color = Color.White,
                    style = HsvTheme.typography.caption.medium
                )
                // Takes all free width in the header row, pushing the delay label and the dot to
                // the right edge.
                Spacer(Modifier.weight(1f))
                // Zero shows the localized live label, and any other value gets a minus sign and
                // an s suffix, so a delay of 35 renders as -35s.
                val currentDelay = when (delay) {
                    0 -> stringResource(R.string.live)
                    else -> "-${delay}s"
                }
                Text(
                    text = currentDelay,
                    color = Color.White,
                    style = HsvTheme.typography.caption.bold
                )
                // Red marks active playback, while any other case, including paused or null state,
                // gets white at 60% alpha.
                val delayIconColor = when (isNetradioPlaying) {
                    true -> HsvTheme.colors.red
                    false -> HsvTheme.colors.white.copy(alpha = 0.60f)
                }
                // A 16dp box is clipped to a circle before its background is drawn, so the fill
                // colour appears as a round dot rather than a square.
                Box(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(16.dp)
                        .clip(CircleShape)
                        .background(color = delayIconColor),
                )
            }
            // Five step buttons, the reset button and a trailing spacer share this full-width row,
            // with SpaceAround distributing the gaps between them.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // ADJUST LEFT
                IconButton(
                    onClick = { adjustDelay(context, 30) },
                    enabled = isNetradioPlaying
                ) {
                    // The three rewind buttons send positive steps of 30, 5 and 1, while the
                    // forward buttons below send -1 and -5, so the sign of the extra is the only
                    // thing that marks direction.
                    Image(
                        painter = painterResource(R.drawable.ic_rewind_30),
                        contentDescription = null,
                        alpha = when (isNetradioPlaying) {
                            true -> 1.0f
                            false -> 0.60f
                        }
                    )
                }
                IconButton(
                    onClick = { adjustDelay(context, 5) },
                    enabled = isNetradioPlaying
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_rewind_5),
                        contentDescription = null,
                        alpha = when (isNetradioPlaying) {
                            true -> 1.0f
                            false -> 0.60f
                        }
                    )
                }
                IconButton(
                    onClick = { adjustDelay(context, 1) },
                    enabled = isNetradioPlaying
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_rewind_1),
                        contentDescription = null,
                        alpha = when (isNetradioPlaying) {
                            true -> 1.0f
                            false -> 0.60f
                        }
                    )
                }
                // RESET
                Button(
                    onClick = { removeDelay(context) },
                    enabled = delay != 0,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        disabledContainerColor = Color.Transparent
                    ),
                    elevation = ButtonDefaults.buttonElevation(
                        defaultElevation = 0.dp,
                        pressedElevation = 0.dp,
                        focusedElevation = 0.dp,
                        hoveredElevation = 0.dp,
                        disabledElevation = 0.dp
                    ),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    // Reset depends only on delay and not on play state, so it stays clickable
                    // while paused as long as an offset exists. The transparent container and zero
                    // elevations leave this text as the only visible part of the button, so its
                    // colour alone signals the disabled state when delay is 0.
                    Text(
                        text = stringResource(R.string.reset),
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        color = when(delay != 0) {
                            true -> HsvTheme.colors.white
                            false -> HsvTheme.colors.white.copy(alpha = 0.60f)
                        },
                        style = HsvTheme.typography.caption.bold
                    )
                }
                // ADJUST RIGHT
                IconButton(
                    onClick = { adjustDelay(context, -1) },
                    enabled = isNetradioPlaying
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_forward_1),
                        contentDescription = null,
                        alpha = when (isNetradioPlaying) {
                            true -> 1.0f
                            false -> 0.60f
                        }
                    )
                }
                IconButton(
                    onClick = { adjustDelay(context, -5) },
                    enabled = isNetradioPlaying
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_forward_5),
                        contentDescription = null,
                        alpha = when (isNetradioPlaying) {
                            true -> 1.0f
                            false -> 0.60f
                        }
                    )
                }
                // A fixed 40dp item ends the row and receives SpaceAround spacing like the
                // buttons.
                Spacer(Modifier.width(40.dp))
            }
        }
    }
}

/**
 * Sends an implicit broadcast with action adjust_live_stream_delay. Nothing here changes the
 * displayed delay, which updates only when the caller passes a new value.
 */
private fun adjustDelay(context: Context, delay: Int) {
    val intent = Intent("adjust_live_stream_delay")
    // Receivers must read an Int under this exact key, and the value is the signed step chosen by
    // the button, for example 30 or -5.
    intent.putExtra("com.galvimex.andhambourg.DELAY", delay)
    context.sendBroadcast(intent)
}

/**
 * Sends the remove action with no extras. Unlike adjustDelay it carries no amount, so clearing the
 * offset is left entirely to whatever handles the broadcast.
 */
private fun removeDelay(context: Context) {
    val intent = Intent("remove_live_stream_delay")
    context.sendBroadcast(intent)
}

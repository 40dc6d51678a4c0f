/*
 * Shows a push-notification settings screen with a back-arrow title bar, a description, a thin
 * divider and two switches driven by the view model's UI state. State flows one way: model.uiState
 * is collected as Compose state and sets each switch, and a toggle flows back only through the
 * model. On each toggle the handler first asks for notification permission when switching on
 * inside MainActivity, then logs a tracking event with the stored and new values, and finally
 * calls updatePushTopics with the new value in its own argument slot and null in the other.
 */
package com.galvimex.andhambourg.preferences

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galvimex.andhambourg.MainActivity
import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.common.compose.DarkSystemBarIconsEffect
import com.galvimex.andhambourg.data.SharedPrefsPush
import com.galvimex.andhambourg.extensions.trackEvent
import com.galvimex.andhambourg.notifications.NotificationsViewModel
import com.galvimex.andhambourg.theme.HsvTheme
import com.galvimex.andhambourg.tracking.TrackingEvent

@Composable
fun NotificationPreferences(
    modifier: Modifier = Modifier,
    model: NotificationsViewModel = viewModel(),
    navigateUp: () -> Unit,
) {
  DarkSystemBarIconsEffect(true)
  val context = LocalContext.current
  // Safe cast: if the screen is hosted outside MainActivity this is null, so permission prompts
  // are skipped while tracking and updatePushTopics still run.
  val activity = (context as? MainActivity)
  // Each new uiState emission recomposes the screen, so the switches show the model's values
  // rather than their own local state.
  val uiState by model.uiState.collectAsState()
  HsvTheme {
    Scaffold(
        modifier = Modifier.background(Color.White),
        topBar = {
          Row(
              modifier = Modifier.systemBarsPadding(),
              verticalAlignment = Alignment.CenterVertically,
              horizontalArrangement = Arrangement.Start) {
                IconButton(onClick = navigateUp) {
                  Icon(
                      painterResource(R.drawable.ic_arrow_left),
                      contentDescription = null,
                      tint = HsvTheme.colors.blue)
                }
                // The 48 dp end padding matches the width of the icon button on the left, so the
                // centred title sits in the middle of the whole bar.
                Text(
                    stringResource(R.string.push_notifications),
                    modifier = Modifier.fillMaxWidth().padding(end = 48.dp),
                    style = HsvTheme.typography.titleLargeSlab.bold,
                    textAlign = TextAlign.Center,
                    color = HsvTheme.colors.blue,
                )
              }
        }) { padding ->
          Column(
              modifier = modifier.padding(padding).padding(bottom = 88.dp),
              verticalArrangement = Arrangement.Top,
              horizontalAlignment = Alignment.Start,
          ) {
            Text(
                stringResource(R.string.notification_preferences_description),
                style = HsvTheme.typography.body.regular,
                modifier = Modifier.padding(top = 24.dp, start = 24.dp, end = 24.dp, bottom = 32.dp),
            )
            // A 1 dp divider inset 24 dp on both sides, drawn in the theme's black at 10 percent
            // opacity.
            Box(
                modifier =
                    Modifier.fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .height(1.dp)
                        .alpha(0.1f)
                        .background(HsvTheme.colors.black))
            // The tracking event pairs SharedPrefsPush.isNewsEnabled, read before updatePushTopics
            // is called, with the new value, so it records the change from old to new.
            CustomSwitch(
                "News",
                uiState.isNewsEnabled,
                onCheckedChange = {
                  if (it && activity != null) {
                    // Permission is requested only when turning the topic on; switching it off
                    // never prompts.
                    activity.askNotificationPermission(context, true)
                  }
                  context.trackEvent(
                      TrackingEvent.UserPreferences(
                          "Push News",
                          SharedPrefsPush.isNewsEnabled,
                          it,
                      ))
                  model.updatePushTopics(it, null)
                },
            )
            // Mirrors the News switch, but the new value goes in updatePushTopics' second argument
            // with null in the first, and the event compares it with
            // SharedPrefsPush.isMatchDayEnabled.
            CustomSwitch(
                "#Spieltag",
                uiState.isMatchDayEnabled,
                onCheckedChange = {
                  if (it && activity != null) {
                    activity.askNotificationPermission(context, true)
                  }
                  context.trackEvent(
                      TrackingEvent.UserPreferences(
                          "Push Spieltag",
                          SharedPrefsPush.isMatchDayEnabled,
                          it,
                      ))
                  model.updatePushTopics(null, it)
                },
            )
          }
        }
  }
}

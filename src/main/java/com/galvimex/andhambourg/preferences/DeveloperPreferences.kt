/*
 * Builds a developer-only Compose screen that shows push and login diagnostics and lets debug
 * overrides be edited. Data comes from three places: the NotificationsViewModel's ui state for
 * subscribed topics, the SharedPrefsPush and SharedPrefsDebug objects for the stored push token
 * and debug flags, and the passed AuthState for the OAuth tokens. Edits are written straight to
 * SharedPrefsDebug and copied into local Compose state so the screen recomposes, while token
 * refresh and back navigation are handed to caller lambdas. getNotificationPermissionStatus turns
 * the activity, the API level and a stored denial flag into the permission label shown in the
 * middle section.
 */
package com.galvimex.andhambourg.preferences

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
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
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.ads.AdManager
import com.galvimex.andhambourg.common.compose.DarkSystemBarIconsEffect
import com.galvimex.andhambourg.data.SharedPrefsDebug
import com.galvimex.andhambourg.data.SharedPrefsPush
import com.galvimex.andhambourg.data.common.PermissionStatus
import com.galvimex.andhambourg.notifications.NotificationsViewModel
import com.galvimex.andhambourg.theme.HsvTheme
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import net.openid.appauth.AuthState

/**
 * Screen entry point; a null or unauthorized authState hides the whole token section, and model
 * defaults to the view model scoped to the nearest ViewModelStoreOwner, so callers usually pass
 * only authState and the two lambdas.
 */
@Composable
fun DeveloperPreferences(
    modifier: Modifier = Modifier,
    model: NotificationsViewModel = viewModel(),
    authState: AuthState?,
    refreshAccessToken: () -> Unit,
    navigateUp: () -> Unit
) {
    val context = LocalContext.current
    // Stays null when the composition's context is not an Activity, which makes the permission
    // status below fall back to UNKNOWN.
    val activity = context as? Activity
    val clipboardManager = LocalClipboardManager.current
    // Reading uiState.value during composition subscribes this screen to the view model's flow, so
    // the topics text recomposes whenever the subscribed topics change.
    val uiState = model.uiState.collectAsState()
    // Seeded once from SharedPrefsDebug by remember; -1 means no override, and later changes to
    // the stored value made elsewhere are not seen until this composable leaves and re-enters
    // composition.
    var matchId by remember { mutableIntStateOf(SharedPrefsDebug.matchId) }
    // Local copy of the stored flag so toggling the switch triggers recomposition; like matchId it
    // is read from preferences only on first composition.
    var showMockAds by remember { mutableStateOf(SharedPrefsDebug.showMockAds) }
    // One interaction source shared by every copy-to-clipboard text; with indication null no
    // ripple is drawn on tap.
    val interactionSource = remember { MutableInteractionSource() }
    DarkSystemBarIconsEffect(true)
    HsvTheme {
        Scaffold(
            modifier = Modifier
                .background(Color.White),
            topBar = {
                Row(
                    modifier = Modifier.systemBarsPadding(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Leaves the screen through the caller's navigateUp; Color.Unspecified keeps
                    // the drawable's own colors instead of tinting it.
                    IconButton(
                        onClick = {
                            navigateUp()
                        },
                        content = {
                            Icon(
                                painter = painterResource(R.drawable.nav_hamburger_wht),
                                contentDescription = "Nav Icon",
                                tint = Color.Unspecified
                            )
                        }
                    )
                    // The 48dp end padding matches the default IconButton width on the left, so
                    // the title is centred on the whole row rather than on the space after the
                    // icon.
                    Text(
                        text = stringResource(R.string.developer_preferences),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(end = 48.dp),
                        color = HsvTheme.colors.blue,
                        textAlign = TextAlign.Center,
                        style = HsvTheme.typography.titleLargeSlab.bold
                    )
                }
            }
        ) { contentPadding ->
            Column(
                modifier = modifier
                    .padding(contentPadding)
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 88.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Abonnierte Themen",
                    modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp),
                    style = HsvTheme.typography.body.regular
                )
                // Shows the topics joined with the default ", " separator, or nothing for an empty
                // list, and copies that same string to the clipboard on tap.
                Text(
                    text = uiState.value.subscribedPushTopics.joinToString(),
                    modifier = Modifier
                        .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 32.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {
                                clipboardManager.setText(AnnotatedString(uiState.value.subscribedPushTopics.joinToString()))
                            }
                        ),
                    style = HsvTheme.typography.caption.regular
                )
                // Section divider: a 1dp full-width box at 10% opacity; the same pattern repeats
                // between the following sections.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .height(1.dp)
                        .alpha(.1f)
                        .background(HsvTheme.colors.black)
                )
                Text(
                    text = "FCM Token",
                    modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp),
                    style = HsvTheme.typography.body.regular
                )
                // The token is read from preferences on each recomposition, not observed, so a new
                // token appears only after something else recomposes the screen; tapping copies
                // it.
                Text(
                    text = SharedPrefsPush.firebaseToken,
                    modifier = Modifier
                        .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 32.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {
                                clipboardManager.setText(AnnotatedString(SharedPrefsPush.firebaseToken))
                            }
                        ),
                    style = HsvTheme.typography.caption.regular
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .height(1.dp)
                        .alpha(.1f)
                        .background(HsvTheme.colors.black)
                )
                Text(
                    text = "Benachrichtigungsstatus",
                    modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp),
                    style = HsvTheme.typography.body.regular
                )
                // Computed inline during composition; because it reads no Compose state, the label
                // changes only when another state change recomposes this column.
                Text(
                    text = getNotificationPermissionStatus(
                        context = context,
                        activity = activity
                    ).label,
                    modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 32.dp),
                    style = HsvTheme.typography.caption.regular
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .height(1.dp)
                        .alpha(.1f)
                        .background(HsvTheme.colors.black)
                )
                // Resolved here because stringResource is composable and cannot be called inside
                // the switch callback.
                val showMockAdsLabel = stringResource(R.string.show_test_ads)
                // The preference is written before AdManager.init() runs, so anything init reads
                // from SharedPrefsDebug already sees the new value; the local state is updated
                // last to redraw the switch.
                CustomSwitch(
                    label = showMockAdsLabel,
                    checked = showMockAds,
                    onCheckedChanged = { setChecked ->
                        SharedPrefsDebug.showMockAds = setChecked
                        AdManager.init()
                        showMockAds = setChecked
                    }
                )
                // Smart cast lets the block below use authState without null checks; the access
                // token, expiry, refresh token and refresh button all appear only when this holds.
                if (authState != null && authState.isAuthorized) {
                    Text(
                        text = "Access Token",
                        modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp),
                        style = HsvTheme.typography.body.regular
                    )
                    // orEmpty keeps the text non-null when no access token is stored, and the
                    // copied value matches what is shown.
                    Text(
                        text = authState.accessToken.orEmpty(),
                        modifier = Modifier
                            .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 16.dp)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = {
                                    clipboardManager.setText(AnnotatedString(authState.accessToken.orEmpty()))
                                }
                            ),
                        style = HsvTheme.typography.caption.regular
                    )
                    // The expiry is treated as epoch milliseconds and formatted as
                    // day.month.four-digit-year and 24-hour time in the device's default locale
                    // and time zone; a null expiry yields an empty line.
                    Text(
                        text = authState.accessTokenExpirationTime?.let { expiresAt ->
                            "Expires on ${
                                SimpleDateFormat(
                                    "dd.MM.yyyy HH:mm",
                                    Locale.getDefault()
                                ).format(
                                    Date(expiresAt)
                                )
                            }"
                        }.orEmpty(),
                        modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 32.dp),
                        style = HsvTheme.typography.caption.light
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp)
                            .height(1.dp)
                            .alpha(.1f)
                            .background(HsvTheme.colors.black)
                    )
                    Text(
                        text = "Refresh Token",
                        modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp),
                        style = HsvTheme.typography.body.regular
                    )
                    // Same copy-on-tap behaviour as the access token, using the stored refresh
                    // token or an empty string.
                    Text(
                        text = authState.refreshToken.orEmpty(),
                        modifier = Modifier
                            .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 32.dp)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = {
                                    clipboardManager.setText(AnnotatedString(authState.refreshToken.orEmpty()))
                                }
                            ),
                        style = HsvTheme.typography.caption.regular
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp)
                            .height(1.dp)
                            .alpha(.1f)
                            .background(HsvTheme.colors.black)
                    )
                    // Calls the caller's refresh; the tokens above are read from authState during
                    // composition, so updated values show only when this composable is recomposed
                    // with the new state.
                    Button(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 32.dp, top = 32.dp, end = 32.dp, bottom = 24.dp),
                        shape = RectangleShape,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = HsvTheme.colors.blue,
                            contentColor = HsvTheme.colors.white
                        ),
                        onClick = {
                            refreshAccessToken()
                        },
                        content = {
                        }
                    )
                }
                Text(
                    text = "Override Match ID",
                    modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp),
                    style = HsvTheme.typography.body.regular
                )
                // Every keystroke is persisted immediately. Input that does not parse as Int maps
                // to -1, for example "12a", an empty field or "99999999999" (too large), and -1 is
                // then shown as an empty field; "-5" parses and is kept as -5.
                TextField(
                    modifier = Modifier
                        .padding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 32.dp)
                        .fillMaxWidth(),
                    value = if (matchId != -1) matchId.toString() else "", //show an empty field when not defined
                    onValueChange = {
                        matchId = it.toIntOrNull() ?: -1
                        SharedPrefsDebug.matchId = matchId
                    },
                    colors = TextFieldDefaults.colors().copy(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        cursorColor = HsvTheme.colors.blue,
                        focusedIndicatorColor = HsvTheme.colors.blue,
                        unfocusedIndicatorColor = HsvTheme.colors.grey500,
                        disabledIndicatorColor = HsvTheme.colors.grey500
                    )
                )
                // Throws an uncaught RuntimeException from the click handler, which ends the app
                // through the default uncaught-exception handling.
                Button(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 32.dp, top = 32.dp, end = 32.dp, bottom = 24.dp),
                    shape = RectangleShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = HsvTheme.colors.blue,
                        contentColor = HsvTheme.colors.white
                    ),
                    onClick = {
                        throw RuntimeException("Test Crash")
                    },
                    content = {
                    }
                )
            }
        }
    }
}

/**
 * Returns the current notification permission status.
 */
private fun getNotificationPermissionStatus(context: Context, activity: Activity?): PermissionStatus {
    // Without an Activity the rationale query below cannot be made, so no status can be derived.
    if (activity == null) {
        return PermissionStatus.UNKNOWN
    }
    // The runtime permission check applies only from API 33 on.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        // For versions below API 33, POST_NOTIFICATIONS permission is not required.
        return PermissionStatus.GRANTED
    }
    // True only when the app currently holds POST_NOTIFICATIONS.
    val isPermissionGranted = ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.POST_NOTIFICATIONS
    ) == PackageManager.PERMISSION_GRANTED
    // Holds the result of the rationale query, not whether it was called. It is false both before
    // any request and after a permanent denial, so the stored flag below is needed to tell those
    // two cases apart.
    val hasShowRequestRationaleBeenCalled = ActivityCompat.shouldShowRequestPermissionRationale(
        activity,
        Manifest.permission.POST_NOTIFICATIONS
    )
    // Order matters: a grant wins over everything; then a rationale-eligible denial; then the
    // stored permanent-denial flag. A never-requested permission on API 33+, with no rationale and
    // no flag, falls through to UNKNOWN.
    return when {
        isPermissionGranted -> PermissionStatus.GRANTED
        // A rationale is requested when the permission was denied once but may still be requested again.
        hasShowRequestRationaleBeenCalled -> PermissionStatus.DENIED
        SharedPrefsPush.permanentlyDenied -> PermissionStatus.PERMANENTLY_DENIED
        else -> PermissionStatus.UNKNOWN
    }
}

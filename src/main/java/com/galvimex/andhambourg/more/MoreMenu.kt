/*
 * Builds a vertical menu of navigation entries grouped under uppercase section headers, showing
 * each entry according to whether its MoreMenuContent key is in visibleItems. Clicks on most
 * entries only hand the matching key to navigateTo, so the caller decides what each destination
 * means. The app-rating entry instead launches an external view intent itself through the Android
 * context. A white, bottom-padded inner column holds the main entries, and smaller entries follow
 * below it in the outer column.
 */
package com.galvimex.andhambourg.more

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.common.compose.DarkSystemBarIconsEffect
import com.galvimex.andhambourg.common.compose.MenuItem
import com.galvimex.andhambourg.common.compose.MenuItemSmall
import com.galvimex.andhambourg.theme.HsvTheme
import java.util.Locale

/**
 * Everything shown is derived from visibleItems on each recomposition, so changing that set is the
 * only way to show or hide entries. The modifier parameter is applied only to the inner white
 * column, so padding or size passed by a caller does not reach the small entries below it.
 */
@Composable
fun MoreMenu(
    visibleItems: Set<MoreMenuContent>,
    navigateTo: (MoreMenuContent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The context is read here during composition because LocalContext.current can only be read
    // from composable code, and the click lambdas that start activities are not composable.
    val context: Context = LocalContext.current

    DarkSystemBarIconsEffect(false)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The white background and 32 dp bottom padding cover only the main entries, which sets
        // them apart from the small entries added after this column.
        Column(
            modifier = modifier
                .background(Color.White)
                .padding(bottom = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The profile header is drawn only if at least one of its three entries is requested.
            // For example, with visibleItems = {STADIUM, LOGOUT} this condition is false, the
            // header is skipped, and the three profile entries below receive visible = false.
            if (visibleItems.contains(MoreMenuContent.HSV_ID)
                || visibleItems.contains(MoreMenuContent.MEMBERSHIP_DATA)
                || visibleItems.contains(MoreMenuContent.BECOME_MEMBER)) {
                // Locale.ROOT keeps the uppercase conversion independent of the device language,
                // so locale-specific case rules do not change the header text.
                Text(
                    text = stringResource(id = R.string.my_profile).uppercase(Locale.ROOT),
                    modifier = Modifier.padding(16.dp, 40.dp, 16.dp, 8.dp),
                    color = HsvTheme.colors.blue,
                    style = HsvTheme.typography.titleSmall.bold
                )
            }
            // The visibility flag is passed into MenuItem instead of wrapping the call in an if,
            // so MenuItem decides how a hidden entry is handled.
            MenuItem(title = stringResource(id = R.string.my_hsv_id),
                drawableRes = R.drawable.ic_user,
                visible = visibleItems.contains(MoreMenuContent.HSV_ID)) {
                navigateTo(MoreMenuContent.HSV_ID)
            }
            MenuItem(title = stringResource(id = R.string.my_membership),
                drawableRes = R.drawable.ic_user,
                visible = visibleItems.contains(MoreMenuContent.MEMBERSHIP_DATA)) {
                navigateTo(MoreMenuContent.MEMBERSHIP_DATA)
            }
            MenuItem(title = stringResource(id = R.string.become_member),
                drawableRes = R.drawable.ic_heart,
                visible = visibleItems.contains(MoreMenuContent.BECOME_MEMBER)) {
                navigateTo(MoreMenuContent.BECOME_MEMBER)
            }
            // Unlike the profile header, this header and the settings and legal headers are drawn
            // without any visibility check. They appear even when none of their entries are in
            // visibleItems.
            Text(
                text = stringResource(id = R.string.my_services).uppercase(Locale.ROOT),
                modifier = Modifier.padding(16.dp, 40.dp, 16.dp, 8.dp),
                color = HsvTheme.colors.blue,
                style = HsvTheme.typography.titleSmall.bold
            )
            MenuItem(title = stringResource(id = R.string.stadium),
                drawableRes = R.drawable.ic_stadium,
                visible = visibleItems.contains(MoreMenuContent.STADIUM)) {
                navigateTo(MoreMenuContent.STADIUM)
            }
            MenuItem(title = stringResource(id = R.string.hsv_netradio),
                drawableRes = R.drawable.ic_netradio,
                visible = visibleItems.contains(MoreMenuContent.NETRADIO)) {
                navigateTo(MoreMenuContent.NETRADIO)
            }
            Text(
                text = stringResource(id = R.string.app_settings).uppercase(Locale.ROOT),
                modifier = Modifier.padding(16.dp, 40.dp, 16.dp, 8.dp),
                color = HsvTheme.colors.blue,
                style = HsvTheme.typography.titleSmall.bold
            )
            MenuItem(title = stringResource(id = R.string.push_notifications),
                drawableRes = R.drawable.ic_notifications,
                visible = visibleItems.contains(MoreMenuContent.NOTIFICATIONS)) {
                navigateTo(MoreMenuContent.NOTIFICATIONS)
            }
            MenuItem(title = stringResource(id = R.string.developer_preferences),
                drawableRes = R.drawable.ic_bug,
                visible = visibleItems.contains(MoreMenuContent.DEBUG)) {
                navigateTo(MoreMenuContent.DEBUG)
            }
            Text(
                text = stringResource(id = R.string.legal).uppercase(Locale.ROOT),
                modifier = Modifier.padding(16.dp, 40.dp, 16.dp, 8.dp),
                color = HsvTheme.colors.blue,
                style = HsvTheme.typography.titleSmall.bold
            )
            MenuItem(title = stringResource(id = R.string.licenses),
                drawableRes = R.drawable.ic_licenses,
                visible = visibleItems.contains(MoreMenuContent.LICENSES)) {
                navigateTo(MoreMenuContent.LICENSES)
            }
            MenuItem(title = stringResource(id = R.string.version),
                drawableRes = R.drawable.ic_version,
                visible = visibleItems.contains(MoreMenuContent.VERSION)) {
                navigateTo(MoreMenuContent.VERSION)
            }
            MenuItem(title = stringResource(id = R.string.logout),
                drawableRes = R.drawable.ic_logout,
                visible = visibleItems.contains(MoreMenuContent.LOGOUT)) {
                navigateTo(MoreMenuContent.LOGOUT)
            }
        }
        // The small entries sit outside the white column. The 24 dp top padding on the first one
        // separates the group from the column above.
        MenuItemSmall(Modifier.padding(top = 24.dp),
            stringResource(id = R.string.privacy_settings),
            visible = visibleItems.contains(MoreMenuContent.PRIVACY_SETTINGS)) {
            navigateTo(MoreMenuContent.PRIVACY_SETTINGS)
        }
        MenuItemSmall(
            title = stringResource(id = R.string.privacy),
            visible = visibleItems.contains(MoreMenuContent.PRIVACY)) {
            navigateTo(MoreMenuContent.PRIVACY)
        }
        MenuItemSmall(
            title = stringResource(id = R.string.imprint),
            visible = visibleItems.contains(MoreMenuContent.IMPRINT)) {
            navigateTo(MoreMenuContent.IMPRINT)
        }
        MenuItemSmall(
            title = stringResource(id = R.string.rate_app),
            visible = visibleItems.contains(MoreMenuContent.IMPRINT)) {
            // The intent is declared with var because the catch block replaces it. The first
            // attempt uses the market scheme, which only an installed store app can handle.
            var goToMarket = Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.galvimex.andhambourg"))
            // startActivity throws ActivityNotFoundException when no installed activity can handle
            // the intent, and that exception is the trigger for the fallback below.
            try {
                context.startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                // No store app installed: open the store page in the browser instead
                goToMarket = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.galvimex.andhambourg")
                )
                // The fallback is an https link to the same package id, which a browser can open.
                // This second call is outside the try block.
                context.startActivity(goToMarket)
            }
        }
    }
}

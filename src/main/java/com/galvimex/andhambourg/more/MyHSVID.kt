/*
 * Renders a read-only account profile screen from a nullable UserInfo: a top bar with close and
 * edit actions, then three labelled sections (login, personal, address) of DataRow label/value
 * lines. The close and edit actions are passed straight to the navigateUp and edit callbacks, and
 * the only state kept here is the scroll position. Every value falls back to a dash, so a null
 * userInfo still lays out the full screen with placeholders.
 */
package com.galvimex.andhambourg.more

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.common.compose.DarkSystemBarIconsEffect
import com.galvimex.andhambourg.data.model.hsvid.UserInfo
import com.galvimex.andhambourg.theme.HsvTheme
import org.threeten.bp.format.DateTimeFormatter

/**
 * The caller's modifier is applied to the scrolling content Column, not to the Scaffold, so
 * callers can only adjust the content area.
 */
@Composable
fun MyHSVID(
    modifier: Modifier = Modifier,
    navigateUp: () -> Unit,
    edit: () -> Unit,
    userInfo: UserInfo?,
) {
    DarkSystemBarIconsEffect(true)

    HsvTheme {
        // The Scaffold gets its own fixed white background rather than the caller's modifier.
        Scaffold(
            modifier = Modifier.background(Color.White),
            topBar = {
                Row(
                    modifier = Modifier.systemBarsPadding(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {

                    // The close icon calls navigateUp directly, without any confirmation or state
                    // change here.
                    IconButton(
                        onClick = navigateUp,
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_close),
                            contentDescription = stringResource(id = R.string.cd_close),
                        )
                    }

                    // weight(1f) gives the title all width left between the two icon buttons, so
                    // with equally sized buttons on both sides it sits centred on the bar.
                    Text(
                        text = stringResource(id = R.string.my_hsv_id),
                        modifier = Modifier.weight(1f),
                        color = HsvTheme.colors.blue,
                        textAlign = TextAlign.Center,
                        style = HsvTheme.typography.titleLargeSlab.bold,
                    )

                    IconButton(
                        onClick = edit,
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.vec_edit_24dp),
                            contentDescription = stringResource(id = R.string.cd_edit),
                        )
                    }
                }
            }
        ) { contentPadding ->
            Column(
                modifier = modifier
                    .padding(contentPadding)
                    .verticalScroll(rememberScrollState())
                    .padding(top = 24.dp, bottom = 88.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // In the Column above, padding(contentPadding) comes before verticalScroll so
                // content starts below the top bar, while the 24dp and 88dp paddings come after it
                // and so scroll with the content as space at its top and end.
                Text(
                    text = stringResource(R.string.login_data).uppercase(),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    style = HsvTheme.typography.titleSmall.bold.copy(color = HsvTheme.colors.blue),
                )

                // takeIf turns an empty string into null, so both a missing and an empty email
                // show "–"; for example an email of "" displays as "–".
                DataRow(stringResource(R.string.email_address), userInfo?.email?.takeIf { it.isNotEmpty() } ?: "–")
                // The password value is never read from userInfo; a fixed mask of twelve bullets
                // is always shown.
                DataRow(stringResource(R.string.password), "• • • • • • • • • • • •")
                Spacer(Modifier.height(32.dp))

                Text(
                    text = stringResource(R.string.personal_data).uppercase(),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    style = HsvTheme.typography.titleSmall.bold.copy(color = HsvTheme.colors.blue),
                )

                // Only a null gender or salutation falls back to "–" here; there is no
                // empty-string check as on the other rows.
                DataRow(stringResource(R.string.salutation), userInfo?.gender?.salutation ?: "–")
                DataRow(stringResource(R.string.first_name), userInfo?.firstName?.takeIf { it.isNotEmpty() } ?: "–")
                DataRow(stringResource(R.string.last_name), userInfo?.lastName?.takeIf { it.isNotEmpty() } ?: "–")
                DataRow(stringResource(R.string.phone_number), userInfo?.phoneNumber?.takeIf { it.isNotEmpty() } ?: "–")
                // The birthdate is formatted day first with dots, so 5 March 1990 renders as
                // "05.03.1990"; a null birthdate shows "–".
                DataRow(
                    stringResource(R.string.birthday),
                    userInfo?.birthdate?.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")) ?: "–"
                )
                Spacer(Modifier.height(32.dp))

                Text(
                    text = stringResource(R.string.address).uppercase(),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    style = HsvTheme.typography.titleSmall.bold.copy(color = HsvTheme.colors.blue),
                )

                // The address is read once, so if either userInfo or its address is null, all six
                // address rows below show "–".
                val address = userInfo?.address

                DataRow(stringResource(R.string.company), address?.company?.takeIf { it.isNotEmpty() } ?: "–")
                DataRow(stringResource(R.string.address_line_1), address?.addressLine1?.takeIf { it.isNotEmpty() } ?: "–")
                DataRow(stringResource(R.string.address_line_2), address?.addressLine2?.takeIf { it.isNotEmpty() } ?: "–")
                DataRow(stringResource(R.string.country), address?.country?.takeIf { it.isNotEmpty() } ?: "–")
                DataRow(stringResource(R.string.postal_code), address?.postalCode?.takeIf { it.isNotEmpty() } ?: "–")
                // This is the last row; the 88dp bottom padding follows it inside the scrolling
                // content.
                DataRow(stringResource(R.string.locality), address?.locality?.takeIf { it.isNotEmpty() } ?: "–")

            }
        }
    }
}

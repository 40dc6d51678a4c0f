/*
 * Renders a read-only screen of a member's profile details from the nullable UserInfo passed in,
 * with no state of its own. The top bar holds back and edit icon buttons that only invoke the
 * caller's navigateUp and edit callbacks, around a centred title. The body is a column with an
 * uppercase section header and four label/value rows. Each value falls back to a dash when
 * userInfo, its nested membershipInfo or the field itself is null.
 */
package com.galvimex.andhambourg.more

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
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
import com.galvimex.andhambourg.extensions.date
import com.galvimex.andhambourg.theme.HsvTheme

@Composable
fun MembershipData(
    modifier: Modifier = Modifier,
    navigateUp: () -> Unit,
    edit: () -> Unit,
    userInfo: UserInfo?
) {
    DarkSystemBarIconsEffect(true)

    HsvTheme {
        Scaffold(
            topBar = {
                Row(
                    modifier = Modifier.systemBarsPadding(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Back navigation is left entirely to the caller; this screen never pops
                    // anything itself.
                    IconButton(onClick = navigateUp) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_back),
                            contentDescription = "",
                            tint = Color.Unspecified
                        )
                    }
                    // weight(1f) gives the title all the width left between the two fixed-size
                    // icon buttons, so centred text sits midway between them.
                    Text(
                        text = stringResource(id = R.string.my_membership),
                        modifier = Modifier.weight(1f),
                        color = HsvTheme.colors.blue,
                        textAlign = TextAlign.Center,
                        style = HsvTheme.typography.titleLargeSlab.bold
                    )
                    // Editing is delegated to the caller, which decides where the edit action
                    // leads.
                    IconButton(onClick = edit) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_edit),
                            contentDescription = "",
                            tint = Color.Unspecified
                        )
                    }
                }
            },
            modifier = Modifier.background(color = Color.White)
        ) { contentPadding ->
            Column(
                modifier = modifier
                    .padding(contentPadding)
                    .padding(
                        top = 24.dp,
                        bottom = 88.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The header style is derived from the theme's small title style, made bold and
                // tinted with the theme blue.
                val style = HsvTheme.typography.titleSmall.bold.copy(color = HsvTheme.colors.blue)
                Text(
                    text = stringResource(R.string.profile_details).uppercase(),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    style = style
                )
                // takeIf turns an empty string into null so the elvis fallback applies: firstName
                // "" and firstName null both show "–".
                DataRow(stringResource(id = R.string.first_name), userInfo?.firstName?.takeIf { it.isNotEmpty() } ?: "–")
                DataRow(stringResource(id = R.string.last_name), userInfo?.lastName?.takeIf { it.isNotEmpty() } ?: "–")
                DataRow(stringResource(id = R.string.membership_number), userInfo?.membershipInfo?.membershipNo?.takeIf { it.isNotEmpty() } ?: "–")
                // Unlike the rows above, the entry date is not checked for emptiness; only a null
                // userInfo, membershipInfo or entryDate yields the dash.
                DataRow(stringResource(id = R.string.membership_entry_date), userInfo?.membershipInfo?.entryDate?.date() ?: "–")
            }
        }
    }
}

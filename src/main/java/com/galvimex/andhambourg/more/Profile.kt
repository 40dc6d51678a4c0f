/*
 * Picks which profile header to show: the greeting layout when loggedIn is true, otherwise the
 * layout with a login button.
 */
package com.galvimex.andhambourg.more

import androidx.compose.runtime.Composable
import com.galvimex.andhambourg.data.model.hsvid.UserInfo

@Composable
fun Profile(loggedIn: Boolean, info: UserInfo?, loginButtonPressed: () -> Unit) {
    if (loggedIn) {
        ProfileLoggedIn(info)
    } else {
        ProfileLoggedOut(loginButtonPressed)
    }
}

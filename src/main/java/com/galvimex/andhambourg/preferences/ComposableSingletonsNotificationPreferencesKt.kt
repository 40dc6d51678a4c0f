/*
 * Holds one back-arrow image composable, tinted with the theme blue and described as Back, as an
 * object field so a single lambda instance is shared by every use.
 */
package com.galvimex.andhambourg.preferences

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.theme.HsvTheme

object `ComposableSingletons$NotificationPreferencesKt` {
  internal val lambda_1: @Composable () -> Unit = {
        Image(painter
            	= painterResource(R.drawable.ic_arrow_left)
            , contentDescription
            	= "Back"
            , colorFilter
            	= ColorFilter.tint(HsvTheme.colors.blue))
  }
}

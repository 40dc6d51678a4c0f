/*
 * Holds three fixed composable lambdas for the developer preferences screen: a back-arrow image
 * tinted with the theme blue, and two RowScope button labels, one for refreshing the access token
 * and one for a test crash. Because they are object fields, each lambda is created once and the
 * same instance is shared by every use.
 */
package com.galvimex.andhambourg.preferences

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.theme.HsvTheme

object `ComposableSingletons$DeveloperPreferencesKt` {
  internal val lambda_1: @Composable () -> Unit = {
        Image(painter
            	= painterResource(R.drawable.ic_arrow_left)
            , contentDescription
            	= "Back"
            , colorFilter
            	= ColorFilter.tint(HsvTheme.colors.blue))
  }
  /**
   * Both labels use uppercase text, 8 by 16 dp padding and the bold button style, and differ only
   * in their string resource.
   */
  internal val lambda_2: @Composable RowScope.() -> Unit = {
                  Text(text = stringResource(R.string.refresh_access_token).uppercase()
                      , modifier = Modifier.padding(vertical = 8.dp, horizontal = 16.dp)
                      , style = HsvTheme.typography.button.bold)
  }
  internal val lambda_3: @Composable RowScope.() -> Unit = {
                  Text(text = stringResource(R.string.test_crash).uppercase()
                      , modifier = Modifier.padding(vertical = 8.dp, horizontal = 16.dp)
                      , style = HsvTheme.typography.button.bold)
  }
}

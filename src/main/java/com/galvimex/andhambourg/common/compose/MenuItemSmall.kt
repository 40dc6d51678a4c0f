/*
 * Draws a compact, full-width text button 40dp tall for a menu, with its label in the theme's
 * small medium button style coloured light blue.
 */
package com.galvimex.andhambourg.common.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galvimex.andhambourg.theme.HsvTheme

@Composable
fun MenuItemSmall(
    modifier: Modifier = Modifier,
    label: String,
    enabled: Boolean = false,
    onClick: () -> Unit,
) {
    // As with MenuItem, the default enabled = false means nothing is emitted; callers must pass
    // true for the button to appear.
    if (!enabled) return
    TextButton(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(40.dp),
        contentPadding = PaddingValues(horizontal = 16.dp)
    ) {
        val style = HsvTheme.typography.buttonSmall.medium.copy(color = HsvTheme.colors.lightBlue)
        Text(
            text = label,
            modifier = Modifier.fillMaxWidth(),
            style = style
        )
    }
}

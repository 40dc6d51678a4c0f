/*
 * Shows one labelled value as a vertical stack: a grey caption, a 4 dp gap, the value in body
 * text, and a divider that spans the width available inside the side padding and is drawn in black
 * at 10% opacity.
 */
package com.galvimex.andhambourg.more

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galvimex.andhambourg.theme.HsvTheme

@Composable
fun DataRow(label: String, value: String) {
    // There is no bottom padding here, so the divider closes the row, and its own 16 dp top
    // padding sets the gap below the value.
    Column(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Copies the theme's medium caption style and overrides only the colour and line height,
        // so its other properties follow the theme.
        Text(
            text = label,
            style = HsvTheme.typography.caption.medium.copy(
                color = Color(0xFF555555),
                lineHeight = 16.sp,
            ),
        )

        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = value,
            style = HsvTheme.typography.body1.regular,
        )

        // Thin divider under the row
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .height(1.dp)
                .alpha(0.1f)
                .background(HsvTheme.colors.black),
        )
    }
}

/*
 * Wraps content in the app theme: it supplies colors, typography and a white content color through
 * composition locals, and turns off ripple and overscroll effects. Colors are remembered once and
 * updated in place from the passed colors on every recomposition.
 */
package com.galvimex.andhambourg.theme

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember

/**
 * Opt-in is required because the overscroll and ripple configuration locals are experimental APIs.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun HsvTheme(
    colors: HsvColors = HsvTheme.colors,
    typography: HsvTypography = HsvTheme.typography,
    content: @Composable () -> Unit

) {
    // One colors instance is kept across recompositions and refreshed from the given colors each time.
    val rememberedColors = remember { colors.copy() }.apply { updateColorsFrom(colors) }
    // Providing null for ripple and overscroll disables both effects for everything inside
    // content.
    CompositionLocalProvider(
        LocalColors provides rememberedColors,
        LocalTypography provides typography,
        LocalContentColor provides HsvTheme.colors.white,
        LocalRippleConfiguration provides null,
        LocalOverscrollConfiguration provides null,
        content = content
    )
}

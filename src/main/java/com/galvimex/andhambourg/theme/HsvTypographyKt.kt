/*
 * Declares the sans and slab font families and the composition local that carries the typography
 * set by HsvTheme. The JvmName annotation fixes the generated class name.
 */
@file:JvmName("HsvTypographyKt")

package com.galvimex.andhambourg.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.galvimex.andhambourg.R

/**
 * Compose picks the font file with the nearest weight to the one requested. Light exists only in
 * sans, so light slab text falls back to another weight.
 */
val sansFontFamily = FontFamily(
    Font(R.font.hsv_sans_light, weight = FontWeight.Light),
    Font(R.font.hsv_sans_regular, weight = FontWeight.Normal),
    Font(R.font.hsv_sans_medium, weight = FontWeight.Medium),
    Font(R.font.hsv_sans_bold, weight = FontWeight.Bold),
)

val slabFontFamily = FontFamily(
    Font(R.font.hsv_slab_regular, weight = FontWeight.Normal),
    Font(R.font.hsv_slab_medium, weight = FontWeight.Medium),
    Font(R.font.hsv_slab_bold, weight = FontWeight.Bold),
)

/**
 * The default applies when no HsvTheme is above.
 */
val LocalTypography = staticCompositionLocalOf { HsvTypography() }

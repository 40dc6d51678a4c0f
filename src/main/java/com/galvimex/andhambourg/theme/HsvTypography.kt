/*
 * Holds the app's named text styles, each defaulting to one of the two font families with a fixed
 * size in sp. Some styles also set a fixed line height.
 */
package com.galvimex.andhambourg.theme

import androidx.compose.ui.unit.sp

/**
 * As a data class, a theme can swap single styles with copy, and equality compares every style.
 * The slab family backs headlineLarge, titleLargeSlab, title, titleSmall and button. All other
 * styles use sans. miniCmsPage and body1 share the same defaults, sans at 16sp with a 24sp line
 * height.
 */
data class HsvTypography(
    val headlineLarge: HsvTextStyle = HsvTextStyle(fontFamily = slabFontFamily, fontSize = 24.sp),
    val headline: HsvTextStyle = HsvTextStyle(fontFamily = sansFontFamily, fontSize = 18.sp),
    val titleLarge: HsvTextStyle = HsvTextStyle(fontFamily = sansFontFamily, fontSize = 20.sp),
    val titleLargeSlab: HsvTextStyle = HsvTextStyle(fontFamily = slabFontFamily, fontSize = 20.sp, lineHeight = 28.sp),
    val title: HsvTextStyle = HsvTextStyle(fontFamily = slabFontFamily, fontSize = 17.sp),
    val titleSmall: HsvTextStyle = HsvTextStyle(fontFamily = slabFontFamily, fontSize = 12.sp),
    val body: HsvTextStyle = HsvTextStyle(fontFamily = sansFontFamily, fontSize = 17.sp),
    val miniCmsPage: HsvTextStyle = HsvTextStyle(fontFamily = sansFontFamily, fontSize = 16.sp, lineHeight = 24.sp),
    val body1: HsvTextStyle = HsvTextStyle(fontFamily = sansFontFamily, fontSize = 16.sp, lineHeight = 24.sp),
    val body2: HsvTextStyle = HsvTextStyle(fontFamily = sansFontFamily, fontSize = 15.sp),
    val button: HsvTextStyle = HsvTextStyle(fontFamily = slabFontFamily, fontSize = 16.sp, lineHeight = 34.sp),
    val buttonSmall: HsvTextStyle = HsvTextStyle(fontFamily = sansFontFamily, fontSize = 14.sp, lineHeight = 24.sp),
    val caption: HsvTextStyle = HsvTextStyle(fontFamily = sansFontFamily, fontSize = 13.sp),
    val overline: HsvTextStyle = HsvTextStyle(fontFamily = sansFontFamily, fontSize = 10.sp),
)

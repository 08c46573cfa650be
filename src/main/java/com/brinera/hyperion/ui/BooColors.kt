package com.brinera.hyperion.ui

import androidx.compose.ui.graphics.Color

/**
 * The app's color palette, keyed to dark/light mode. Provided via LocalBooColors
 * so any composable can read LocalBooColors.current without plumbing a parameter
 * through the whole tree.
 */
data class BooColors(
    val background: Color,
    val backgroundMuted: Color,
    val card: Color,
    val accent: Color,
    val teal: Color,
    val green: Color,
    val textPrimary: Color,
    val textMuted: Color,
    val gold: Color,
)

/*
 * Picks one of two fixed palettes from the darkMode flag and publishes it twice: all of it through
 * LocalBooColors for the app's own fields, and part of it through a Material3 color scheme that
 * maps accent, teal, background and card onto primary, secondary, background and surface. Both
 * palettes share the same accent, so the Material primary color looks alike in either mode.
 */
package com.brinera.hyperion.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

val DarkColors = BooColors(
    background = Color(0xFF0B0F19),
    backgroundMuted = Color(0xFF151C2C),
    card = Color(0xFF1E2640),
    accent = Color(0xFF4F46E5),
    teal = Color(0xFF06B6D4),
    green = Color(0xFF10B981),
    textPrimary = Color.White,
    textMuted = Color(0xFF94A3B8),
    gold = Color(0xFFF59E0B),
)

val LightColors = BooColors(
    background = Color(0xFFF8FAFC),
    backgroundMuted = Color(0xFFEEF2FF),
    card = Color.White,
    accent = Color(0xFF4F46E5),
    teal = Color(0xFF0891B2),
    green = Color(0xFF059669),
    textPrimary = Color(0xFF0B0F19),
    textMuted = Color(0xFF64748B),
    gold = Color(0xFFD97706),
)

/**
 * DarkColors is what LocalBooColors.current returns when read outside any BooTheme. Because the
 * local is static, providing a new value recomposes the whole wrapped subtree rather than only the
 * composables that read it.
 */
val LocalBooColors: ProvidableCompositionLocal<BooColors> = staticCompositionLocalOf { DarkColors }

@Composable
fun BooTheme(
    darkMode: Boolean,
    content: @Composable () -> Unit,
) {
    val colors = if (darkMode) DarkColors else LightColors
    val scheme = if (darkMode) {
        darkColorScheme(
            primary = colors.accent,
            secondary = colors.teal,
            background = colors.background,
            surface = colors.card,
        )
    } else {
        lightColorScheme(
            primary = colors.accent,
            secondary = colors.teal,
            background = colors.background,
            surface = colors.card,
        )
    }
    CompositionLocalProvider(LocalBooColors provides colors) {
        MaterialTheme(colorScheme = scheme, content = content)
    }
}

/*
 * The app's fixed colours, a light and a dark colour scheme built from them, and the theme that
 * applies one of them: dark when the night-mode bits of uiMode are set, light otherwise.
 */
package com.example.widgetcounter.ui.theme

import android.content.res.Configuration
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Olive, OliveDark and OffWhite fill slots in both schemes below; Positive and Negative are not
 * used by either scheme and are only exposed for other code to use directly.
 */
val Olive = Color(0xFF7F8F7A)
val OliveDark = Color(0xFF5E6B5A)
val OffWhite = Color(0xFFEFEAE1)
val Positive = Color(0xFF3E8E41)
val Negative = Color(0xFFC62828)

/**
 * OliveDark is the primary colour here, while the dark scheme moves it to primaryContainer and
 * uses a lighter tint as primary. Slots left out take lightColorScheme's own defaults.
 */
private val Light: ColorScheme = lightColorScheme(
    primary = OliveDark,
    onPrimary = OffWhite,
    primaryContainer = Olive,
    onPrimaryContainer = OffWhite,
    secondary = Olive,
    onSecondary = OffWhite,
    secondaryContainer = Color(0xFFDCE3D6),
    onSecondaryContainer = Color(0xFF1F261D),
    background = OffWhite,
    onBackground = Color(0xFF1F221E),
    surface = Color(0xFFF7F4EE),
    onSurface = Color(0xFF1F221E),
    surfaceVariant = Color(0xFFE4E1D8),
    onSurfaceVariant = Color(0xFF4A4F47),
    outline = Color(0xFF8A8F86),
    surfaceContainer = Color(0xFFF1EEE7),
    surfaceContainerHigh = Color(0xFFEBE8E0),
)

// Slots not listed here keep darkColorScheme's material defaults.
private val Dark: ColorScheme = darkColorScheme(
    primary = Color(0xFFB9C7B2),
    onPrimary = Color(0xFF1F261D),
    primaryContainer = OliveDark,
    onPrimaryContainer = OffWhite,
    secondary = Olive,
    onSecondary = OffWhite,
    secondaryContainer = Color(0xFF3A4237),
    onSecondaryContainer = OffWhite,
    background = Color(0xFF151714),
    onBackground = Color(0xFFE6E3DB),
    surface = Color(0xFF1C1F1B),
    onSurface = Color(0xFFE6E3DB),
    surfaceVariant = Color(0xFF2B2F29),
    onSurfaceVariant = Color(0xFFC2C6BD),
    surfaceTint = Color(0xFFB9C7B2),
    outline = Color(0xFF8C9187),
    surfaceContainerHigh = Color(0xFF222621),
    surfaceContainerHighest = Color(0xFF2A2E28),
)

/**
 * The theme follows the system's night setting only. Because it reads LocalConfiguration.current,
 * a configuration change that flips night mode recomposes the content with the other scheme.
 */
@Composable
fun WidgetCounterTheme(content: @Composable () -> Unit) {
    // The mask keeps only the night bits, so UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both
    // fall through to the light scheme.
    val night = (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    // Only the colour scheme is set; typography and shapes stay MaterialTheme's defaults.
    MaterialTheme(colorScheme = if (night) Dark else Light, content = content)
}

/*
 * Holds the app's fixed colours and a light and a dark ColorPalette built from them, and applies
 * one palette to composable content. WidgetCounterTheme reads the current Configuration from the
 * composition. It picks Dark when the night-mode bits of uiMode are set and Light otherwise, then
 * passes the palette and the content to ThemeProvider.provide. The method registers itself as its
 * own restart block, so recomposition re-runs it with the same content. The getters let other code
 * reuse the same colour values.
 */
package com.example.widgetcounter.ui.theme;

import android.content.res.Configuration;

import collections.Preconditions;

import core.UnitValue;

import functions.BinaryFunction;

import graphics.ColorValues;

import material.ColorPalette;
import material.ColorPalettes;
import material.ThemeProvider;

import platform.PlatformLocals;

import runtime.ComposeContext;
import runtime.ComposeContextImpl;
import runtime.FutureFactory;
import runtime.RestartScope;

import tokens.DarkColorTokens;

public final class ThemeKt {
    /**
     * Every field is assigned once in the static block. Olive, OliveDark and OffWhite must be
     * assigned before the palettes, because both palettes read them.
     */
    private static final long Olive;
    private static final long OliveDark;
    private static final long OffWhite;
    private static final long Positive;
    private static final long Negative;
    private static final ColorPalette Light;
    private static final ColorPalette Dark;

    static {
        Olive = ColorValues.fromArgb(4286549882L);
        OliveDark = ColorValues.fromArgb(4284377946L);
        OffWhite = ColorValues.fromArgb(4293913313L);
        Positive = ColorValues.fromArgb(4282289729L);
        Negative = ColorValues.fromArgb(4291176488L);
        // ColorPalettes.light takes its colours by position, so the order of these arguments
        // decides which role each colour fills.
        Light = ColorPalettes.light(OliveDark, OffWhite, Olive, OffWhite, Olive, OffWhite, ColorValues.fromArgb(4292666326L), ColorValues.fromArgb(4280231453L), OffWhite, ColorValues.fromArgb(4280230430L), ColorValues.fromArgb(4294440174L), ColorValues.fromArgb(4280230430L), ColorValues.fromArgb(4293190104L), ColorValues.fromArgb(4283060039L), ColorValues.fromArgb(4287270790L), ColorValues.fromArgb(4294045415L), ColorValues.fromArgb(4293650656L), 1006116368);
        // Used both as the primary colour and as the surface tint of the dark palette
        long darkPrimary = ColorValues.fromArgb(4290365362L);
        // The dark palette goes through the constructor with every slot listed by position. It
        // mixes literal values with DarkColorTokens defaults and reuses Olive, OliveDark and
        // OffWhite in some slots.
        Dark = new ColorPalette(darkPrimary, ColorValues.fromArgb(4280231453L), OliveDark, OffWhite, DarkColorTokens.inversePrimary, Olive, OffWhite, ColorValues.fromArgb(4282008119L), OffWhite, DarkColorTokens.tertiary, DarkColorTokens.onTertiary, DarkColorTokens.tertiaryContainer, DarkColorTokens.onTertiaryContainer, ColorValues.fromArgb(4279572244L), ColorValues.fromArgb(4293321691L), ColorValues.fromArgb(4280033051L), ColorValues.fromArgb(4293321691L), ColorValues.fromArgb(4281020201L), ColorValues.fromArgb(4290954941L), darkPrimary, DarkColorTokens.inverseSurface, DarkColorTokens.inverseOnSurface, DarkColorTokens.error, DarkColorTokens.onError, DarkColorTokens.errorContainer, DarkColorTokens.onErrorContainer, ColorValues.fromArgb(4287402375L), DarkColorTokens.outlineVariant, DarkColorTokens.scrim, DarkColorTokens.surfaceBright, DarkColorTokens.surfaceContainer, ColorValues.fromArgb(4280428065L), ColorValues.fromArgb(4280954408L), DarkColorTokens.surfaceContainerLow, DarkColorTokens.surfaceContainerLowest, DarkColorTokens.surfaceDim);
    }

    public static final void WidgetCounterTheme(BinaryFunction content, ComposeContext composer, int changedFlags) {
        int flags;
        Preconditions.checkNotNull(content, "content");
        ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
        composerImpl.startGroup(2097510219);
        // When bits 1–2 of changedFlags are zero, the caller gave no change status for content, so
        // the composer is asked: 4 if content changed, 2 if not.
        if ((changedFlags & 6) == 0) {
            flags = (composerImpl.changed(content) ? 4 : 2) | changedFlags;
        } else {
            flags = changedFlags;
        }
        // The method skips only when content is known to be unchanged (low two bits exactly 2) and
        // the composer allows skipping. For example, flags 2 skips and flags 4 recomposes.
        if ((flags & 3) == 2 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // uiMode & 48 isolates the night-mode bits, and 32 means night mode is on. The flag
            // bits are shifted up nine places and masked with 7168, so flags 4 becomes 2048.
            ThemeProvider.provide((((Configuration) composerImpl.consume(PlatformLocals.configuration)).uiMode & 48) == 32 ? Dark : Light, null, null, content, composerImpl, (flags << 9) & 7168);
        }
        RestartScope scope = composerImpl.endGroup();
        if (scope != null) {
            // The restart block calls this method again with the same content and the original
            // changedFlags with bit 0 set, passed through FutureFactory.updateFlags.
            scope.restartBlock = (nestedComposer, nestedChanged) -> {
                WidgetCounterTheme(content, (ComposeContext) nestedComposer, FutureFactory.updateFlags(changedFlags | 1));
                return UnitValue.INSTANCE;
            };
        }
    }

    public static final long getNegative() {
        return Negative;
    }

    public static final long getOffWhite() {
        return OffWhite;
    }

    public static final long getOlive() {
        return Olive;
    }

    public static final long getOliveDark() {
        return OliveDark;
    }

    public static final long getPositive() {
        return Positive;
    }
}

/*
 * Passes the single text "€" and the composer to d1_2.b from a composable with no receiver, or
 * skips it.
 */
package com.example.widgetcounter.ui;

import J.d1_2;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class ComposableSingletons$MoreUiKt$10 implements Function2 {
    public static final ComposableSingletons$MoreUiKt$10 INSTANCE = new ComposableSingletons$MoreUiKt$10();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // For $changed 6, 6&3 is 2, so a skipping composer jumps to the group end. For 5, 5&3 is
        // 1, so the text call runs.
        if ((($changed & 3) != 2) || !(((ComposerImpl) $composer).getSkipping())) {
            d1_2.b("€", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 6, 0, 131070);
        } else {
            $composer.skipToGroupEnd();
        }
    }

    public ComposableSingletons$MoreUiKt$10() {}
}

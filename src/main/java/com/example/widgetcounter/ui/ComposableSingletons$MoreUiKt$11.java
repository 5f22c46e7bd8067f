/*
 * Passes "Limits speichern" and the composer to d1_2.b from a composable with a RowScope receiver,
 * unless Compose allows skipping.
 */
package com.example.widgetcounter.ui;

import J.d1_2;

import androidx.compose.foundation.layout.RowScope;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

final class ComposableSingletons$MoreUiKt$11 implements Function3 {
    public static final ComposableSingletons$MoreUiKt$11 INSTANCE = new ComposableSingletons$MoreUiKt$11();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // Unboxes the erased changed flags with Number.intValue and returns Unit, because the
        // Function3 call must return a result.
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope $this$Button, Composer $composer, int $changed) {
        // It skips only when both hold: $changed & 17 equals 16, and the composer reports that it
        // is skipping.
        if ((($changed & 17) != 16) || !(((ComposerImpl) $composer).getSkipping())) {
            d1_2.b("Limits speichern", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 6, 0, 131070);
        } else {
            $composer.skipToGroupEnd();
        }
    }

    public ComposableSingletons$MoreUiKt$11() {}
}

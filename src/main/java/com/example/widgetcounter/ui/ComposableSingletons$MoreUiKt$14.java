/*
 * Passes "CSV Export" and the composer to d1_2.b from a composable with a RowScope receiver.
 */
package com.example.widgetcounter.ui;

import J.d1_2;

import androidx.compose.foundation.layout.RowScope;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

final class ComposableSingletons$MoreUiKt$14 implements Function3 {
    public static final ComposableSingletons$MoreUiKt$14 INSTANCE = new ComposableSingletons$MoreUiKt$14();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // The casts throw ClassCastException if the caller passes anything but a RowScope, a
        // Composer and a Number.
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope $this$OutlinedButton, Composer $composer, int $changed) {
        // With $changed 0 the mask gives 0, not 16, so the text call runs even when the composer
        // is skipping.
        if ((($changed & 17) != 16) || !(((ComposerImpl) $composer).getSkipping())) {
            d1_2.b("CSV Export", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 6, 0, 131070);
        } else {
            $composer.skipToGroupEnd();
        }
    }

    public ComposableSingletons$MoreUiKt$14() {}
}

/*
 * Passes "Nicht senden" and the composer to d1_2.b from a composable with a RowScope receiver.
 */
package com.example.widgetcounter.ui;

import J.d1_2;

import androidx.compose.foundation.layout.RowScope;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

final class ComposableSingletons$MoreUiKt$6 implements Function3 {
    public static final ComposableSingletons$MoreUiKt$6 INSTANCE = new ComposableSingletons$MoreUiKt$6();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope $this$TextButton, Composer $composer, int $changed) {
        // The mask test is evaluated first. Only when $changed & 17 equals 16 does the code ask
        // the composer whether it is skipping.
        if ((($changed & 17) != 16) || !(((ComposerImpl) $composer).getSkipping())) {
            d1_2.b("Nicht senden", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 6, 0, 131070);
        } else {
            // Moves past the group without calling d1_2.b, so nothing new is emitted on this pass.
            $composer.skipToGroupEnd();
        }
    }

    public ComposableSingletons$MoreUiKt$6() {}
}

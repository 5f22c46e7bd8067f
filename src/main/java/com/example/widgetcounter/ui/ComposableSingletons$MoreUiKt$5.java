/*
 * Passes "Per Mail senden" and the composer to d1_2.b from a composable with a RowScope receiver.
 */
package com.example.widgetcounter.ui;

import J.d1_2;

import androidx.compose.foundation.layout.RowScope;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

final class ComposableSingletons$MoreUiKt$5 implements Function3 {
    public static final ComposableSingletons$MoreUiKt$5 INSTANCE = new ComposableSingletons$MoreUiKt$5();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // Bridge for the erased Function3 call: it casts all three arguments, unboxes the flags
        // and returns Unit.
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope $this$TextButton, Composer $composer, int $changed) {
        // A $changed of 16 or 48 can skip when the composer is skipping. Any value with bit 0 set,
        // such as 33 (33&17=1), always runs the call.
        if ((($changed & 17) != 16) || !(((ComposerImpl) $composer).getSkipping())) {
            d1_2.b("Per Mail senden", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 6, 0, 131070);
        } else {
            $composer.skipToGroupEnd();
        }
    }

    public ComposableSingletons$MoreUiKt$5() {}
}

/*
 * Passes "Abbrechen" and the composer to d1_2.b from a composable with a RowScope receiver.
 */
package com.example.widgetcounter.ui;

import J.d1_2;

import androidx.compose.foundation.layout.RowScope;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

final class ComposableSingletons$MoreUiKt$2 implements Function3 {
    public static final ComposableSingletons$MoreUiKt$2 INSTANCE = new ComposableSingletons$MoreUiKt$2();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The Object bridge above calls this after its casts. It returns nothing, and the bridge
     * supplies Unit.
     */
    public final void invoke(RowScope $this$TextButton, Composer $composer, int $changed) {
        // It skips only for a skipping composer and a $changed with bit 4 set and bit 0 clear,
        // such as 16. A value of 17 or 0 always runs the call.
        if ((($changed & 17) != 16) || !(((ComposerImpl) $composer).getSkipping())) {
            d1_2.b("Abbrechen", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 6, 0, 131070);
        } else {
            $composer.skipToGroupEnd();
        }
    }

    public ComposableSingletons$MoreUiKt$2() {}
}

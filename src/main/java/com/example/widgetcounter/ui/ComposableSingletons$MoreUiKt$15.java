/*
 * Passes "Sicherung wiederherstellen" and the composer to d1_2.b from a composable with a RowScope
 * receiver.
 */
package com.example.widgetcounter.ui;

import J.d1_2;

import androidx.compose.foundation.layout.RowScope;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

final class ComposableSingletons$MoreUiKt$15 implements Function3 {
    public static final ComposableSingletons$MoreUiKt$15 INSTANCE = new ComposableSingletons$MoreUiKt$15();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope $this$TextButton, Composer $composer, int $changed) {
        // When the mask test gives anything but 16, the || stops there, so the ComposerImpl cast
        // and getSkipping run only when the mask gives 16.
        if ((($changed & 17) != 16) || !(((ComposerImpl) $composer).getSkipping())) {
            d1_2.b("Sicherung wiederherstellen", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 6, 0, 131070);
        } else {
            $composer.skipToGroupEnd();
        }
    }

    public ComposableSingletons$MoreUiKt$15() {}
}

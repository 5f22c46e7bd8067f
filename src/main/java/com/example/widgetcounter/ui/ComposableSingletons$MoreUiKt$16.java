/*
 * Passes "Ersetzen" and the composer to d1_2.b from a composable with a RowScope receiver.
 */
package com.example.widgetcounter.ui;

import J.d1_2;

import androidx.compose.foundation.layout.RowScope;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

final class ComposableSingletons$MoreUiKt$16 implements Function3 {
    public static final ComposableSingletons$MoreUiKt$16 INSTANCE = new ComposableSingletons$MoreUiKt$16();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope $this$TextButton, Composer $composer, int $changed) {
        // Example: $changed 20 gives 20&17=16, so nothing is emitted when the composer is
        // skipping. 21 gives 17, so the call runs.
        if ((($changed & 17) != 16) || !(((ComposerImpl) $composer).getSkipping())) {
            // Apart from the text and the composer, every argument is a fixed constant, the same
            // as in the other label classes in this package.
            d1_2.b("Ersetzen", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 6, 0, 131070);
        } else {
            $composer.skipToGroupEnd();
        }
    }

    public ComposableSingletons$MoreUiKt$16() {}
}

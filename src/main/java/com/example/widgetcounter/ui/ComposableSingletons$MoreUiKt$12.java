/*
 * Hands "Jetzt sichern" and the composer to d1_2.b from a composable with a RowScope receiver,
 * unless it can skip.
 */
package com.example.widgetcounter.ui;

import J.d1_2;

import androidx.compose.foundation.layout.RowScope;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

final class ComposableSingletons$MoreUiKt$12 implements Function3 {
    public static final ComposableSingletons$MoreUiKt$12 INSTANCE = new ComposableSingletons$MoreUiKt$12();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope $this$TextButton, Composer $composer, int $changed) {
        // Worked case: $changed 48 gives 48&17=16, so it can skip. 49 gives 17, so the call always
        // runs.
        if ((($changed & 17) != 16) || !(((ComposerImpl) $composer).getSkipping())) {
            d1_2.b("Jetzt sichern", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 6, 0, 131070);
        } else {
            // Moves the composer past the current group and leaves the content from the previous
            // composition in place.
            $composer.skipToGroupEnd();
        }
    }

    public ComposableSingletons$MoreUiKt$12() {}
}

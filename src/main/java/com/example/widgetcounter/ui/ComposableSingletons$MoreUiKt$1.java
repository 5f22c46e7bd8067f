/*
 * Passes the fixed text "Limits festlegen" and the composer to d1_2.b from a composable with a
 * RowScope receiver, unless Compose lets it skip.
 */
package com.example.widgetcounter.ui;

import J.d1_2;

import androidx.compose.foundation.layout.RowScope;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

final class ComposableSingletons$MoreUiKt$1 implements Function3 {
    public static final ComposableSingletons$MoreUiKt$1 INSTANCE = new ComposableSingletons$MoreUiKt$1();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope $this$OutlinedButton, Composer $composer, int $changed) {
        // The body runs when $changed & 17 is not 16 or the composer is not skipping. For example,
        // 16 with a skipping composer reaches skipToGroupEnd, while 1 (1&17=1) always runs.
        if ((($changed & 17) != 16) || !(((ComposerImpl) $composer).getSkipping())) {
            d1_2.b("Limits festlegen", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 6, 0, 131070);
        } else {
            $composer.skipToGroupEnd();
        }
    }

    public ComposableSingletons$MoreUiKt$1() {}
}

/*
 * Passes the fixed text "🧾" and the composer to d1_2.b from a composable that takes a RowScope
 * receiver, which ComposableSingletons$CommonKt wraps as lambda_4.
 */
package com.example.widgetcounter.ui;

import J.d1_2;

import androidx.compose.foundation.layout.RowScope;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

final class ComposableSingletons$CommonKt$9 implements Function3 {
    public static final ComposableSingletons$CommonKt$9 INSTANCE = new ComposableSingletons$CommonKt$9();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope $this$TextButton, Composer $composer, int $changed) {
        // Mask 17 keeps bits 0 and 4. Only values that give 16, such as 16 or 18 (18&17=16), may
        // skip. 17 gives 17, so the call always runs.
        if ((($changed & 17) != 16) || !(((ComposerImpl) $composer).getSkipping())) {
            d1_2.b("🧾", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 6, 0, 131070);
        } else {
            $composer.skipToGroupEnd();
        }
    }

    public ComposableSingletons$CommonKt$9() {}
}

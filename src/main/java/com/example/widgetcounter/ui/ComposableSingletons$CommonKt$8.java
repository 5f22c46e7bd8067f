/*
 * Passes the fixed text "🔁 Umbuchungen ausblenden" and the composer to d1_2.b from a composable
 * with no receiver, which ComposableSingletons$CommonKt wraps as lambda_3.
 */
package com.example.widgetcounter.ui;

import J.d1_2;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class ComposableSingletons$CommonKt$8 implements Function2 {
    public static final ComposableSingletons$CommonKt$8 INSTANCE = new ComposableSingletons$CommonKt$8();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // Only the two low bits matter. With $changed 2 (2&3=2) and a skipping composer it skips.
        // With 0 or 3 the text call always runs.
        if ((($changed & 3) != 2) || !(((ComposerImpl) $composer).getSkipping())) {
            d1_2.b("🔁 Umbuchungen ausblenden", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 6, 0, 131070);
        } else {
            $composer.skipToGroupEnd();
        }
    }

    public ComposableSingletons$CommonKt$8() {}
}

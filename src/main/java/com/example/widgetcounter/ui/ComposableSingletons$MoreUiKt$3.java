/*
 * Passes the question "Sicherung wiederherstellen?" and the composer to d1_2.b from a composable
 * with no receiver.
 */
package com.example.widgetcounter.ui;

import J.d1_2;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class ComposableSingletons$MoreUiKt$3 implements Function2 {
    public static final ComposableSingletons$MoreUiKt$3 INSTANCE = new ComposableSingletons$MoreUiKt$3();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // Only bits 0 and 1 count. A value of 2 with a skipping composer skips, while 0, 1 or 3 in
        // those bits always run the call.
        if ((($changed & 3) != 2) || !(((ComposerImpl) $composer).getSkipping())) {
            d1_2.b("Sicherung wiederherstellen?", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 6, 0, 131070);
        } else {
            $composer.skipToGroupEnd();
        }
    }

    public ComposableSingletons$MoreUiKt$3() {}
}

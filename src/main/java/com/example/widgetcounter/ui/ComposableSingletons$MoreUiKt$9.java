/*
 * Passes the single word "kein" and the composer to d1_2.b from a composable with no receiver,
 * unless it can skip.
 */
package com.example.widgetcounter.ui;

import J.d1_2;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class ComposableSingletons$MoreUiKt$9 implements Function2 {
    public static final ComposableSingletons$MoreUiKt$9 INSTANCE = new ComposableSingletons$MoreUiKt$9();

    @Override
    public Object invoke(Object composer, Object changed) {
        // Unboxes the flags through Number.intValue, so a non-Number argument fails the cast.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // With $changed 6 (6&3=2) a skipping composer skips. 7 gives 3, so the call always runs.
        if ((($changed & 3) != 2) || !(((ComposerImpl) $composer).getSkipping())) {
            d1_2.b("kein", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 6, 0, 131070);
        } else {
            $composer.skipToGroupEnd();
        }
    }

    public ComposableSingletons$MoreUiKt$9() {}
}

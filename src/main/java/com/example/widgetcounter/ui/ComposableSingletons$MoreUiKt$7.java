/*
 * Passes the crash notice "Die App ist abgestürzt" and the composer to d1_2.b from a composable
 * with no receiver.
 */
package com.example.widgetcounter.ui;

import J.d1_2;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class ComposableSingletons$MoreUiKt$7 implements Function2 {
    public static final ComposableSingletons$MoreUiKt$7 INSTANCE = new ComposableSingletons$MoreUiKt$7();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // With $changed 2 and a skipping composer it skips. With 0, where 0&3 is 0, it always
        // calls d1_2.b.
        if ((($changed & 3) != 2) || !(((ComposerImpl) $composer).getSkipping())) {
            d1_2.b("Die App ist abgestürzt", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 6, 0, 131070);
        } else {
            $composer.skipToGroupEnd();
        }
    }

    public ComposableSingletons$MoreUiKt$7() {}
}

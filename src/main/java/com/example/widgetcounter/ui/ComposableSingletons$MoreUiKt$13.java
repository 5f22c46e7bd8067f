/*
 * Passes "Sicherung speichern" and the composer to d1_2.b from a composable with a RowScope
 * receiver.
 */
package com.example.widgetcounter.ui;

import J.d1_2;

import androidx.compose.foundation.layout.RowScope;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

final class ComposableSingletons$MoreUiKt$13 implements Function3 {
    /**
     * A single shared instance. The class has no fields, so one object serves every call.
     */
    public static final ComposableSingletons$MoreUiKt$13 INSTANCE = new ComposableSingletons$MoreUiKt$13();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope $this$Button, Composer $composer, int $changed) {
        // Bits 0 and 4 decide. A set bit 0 or a clear bit 4 forces the call, and so does a
        // composer that is not skipping.
        if ((($changed & 17) != 16) || !(((ComposerImpl) $composer).getSkipping())) {
            d1_2.b("Sicherung speichern", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 6, 0, 131070);
        } else {
            $composer.skipToGroupEnd();
        }
    }

    public ComposableSingletons$MoreUiKt$13() {}
}

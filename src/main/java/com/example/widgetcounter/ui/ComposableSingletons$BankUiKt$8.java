/*
 * Draws "Ignorieren" as TextButton content, the same text as ComposableSingletons$BankUiKt$4 but
 * with its own instance and its own wrapper key.
 */
package com.example.widgetcounter.ui;

import J.TextKt;

import M.Composer;

import M.ComposerImpl;

import W2.Unit;

import collections.Intrinsics;

import x.RowScope;

final class ComposableSingletons$BankUiKt$8 implements j3.Function3 {
    public static final ComposableSingletons$BankUiKt$8 INSTANCE = new ComposableSingletons$BankUiKt$8();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope rowScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
        // For example, changed 48 gives 48 & 17 = 16, so the group is skipped while the composer
        // is skipping. Any odd flag forces drawing.
        if ((changed & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        TextKt.Text("Ignorieren", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
    }
}

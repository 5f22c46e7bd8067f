/*
 * Draws the fixed label "Andere" inside a TextButton row. The content is a stateless singleton, so
 * every call site shares the same object.
 */
package com.example.widgetcounter.ui;

import J.TextKt;

import M.Composer;

import M.ComposerImpl;

import W2.Unit;

import collections.Intrinsics;

import x.RowScope;

final class ComposableSingletons$BankUiKt$3 implements j3.Function3 {
    public static final ComposableSingletons$BankUiKt$3 INSTANCE = new ComposableSingletons$BankUiKt$3();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope rowScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
        // Skipping needs both bit 4 set and bit 0 clear, as in changed 16. Then a skipping
        // composer jumps past the group instead of redrawing the unchanged label.
        if ((changed & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        TextKt.Text("Andere", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
    }
}

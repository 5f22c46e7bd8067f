/*
 * Draws the fixed label "Ignorieren" as TextButton content. The same text also appears in
 * ComposableSingletons$BankUiKt$8, but the two are separate singletons with separate wrappers.
 */
package com.example.widgetcounter.ui;

import J.TextKt;

import M.Composer;

import M.ComposerImpl;

import W2.Unit;

import collections.Intrinsics;

import x.RowScope;

final class ComposableSingletons$BankUiKt$4 implements j3.Function3 {
    public static final ComposableSingletons$BankUiKt$4 INSTANCE = new ComposableSingletons$BankUiKt$4();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope rowScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
        // Changed 16 gives 16 & 17 = 16, so the group is skipped if the composer is skipping.
        // Changed 0 gives 0, so the text is emitted.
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

/*
 * Draws the fixed label "Ist was anderes" inside an OutlinedButton row. It works through the same
 * singleton entry, skip check and Text call as the other button labels.
 */
package com.example.widgetcounter.ui;

import J.TextKt;

import M.Composer;

import M.ComposerImpl;

import W2.Unit;

import collections.Intrinsics;

import x.RowScope;

final class ComposableSingletons$BankUiKt$2 implements j3.Function3 {
    public static final ComposableSingletons$BankUiKt$2 INSTANCE = new ComposableSingletons$BankUiKt$2();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope rowScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(rowScope, "$this$OutlinedButton");
        // For example, changed 48 gives 48 & 17 = 16, so the group may be skipped. Changed 1 gives
        // 1, so the label is always emitted.
        if ((changed & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        TextKt.Text("Ist was anderes", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
    }
}

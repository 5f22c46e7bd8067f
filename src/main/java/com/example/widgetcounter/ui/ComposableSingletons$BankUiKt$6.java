/*
 * Draws the fixed label "Buchen" as Button content. It follows the singleton, skip-check and Text
 * pattern shared by the sibling label classes.
 */
package com.example.widgetcounter.ui;

import J.TextKt;

import M.Composer;

import M.ComposerImpl;

import W2.Unit;

import collections.Intrinsics;

import x.RowScope;

final class ComposableSingletons$BankUiKt$6 implements j3.Function3 {
    public static final ComposableSingletons$BankUiKt$6 INSTANCE = new ComposableSingletons$BankUiKt$6();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope rowScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
        // Only a flag whose bits 0 and 4 read as 0 and 1, for example 16 or 48, lets a skipping
        // composer jump past the label.
        if ((changed & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        TextKt.Text("Buchen", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
    }
}

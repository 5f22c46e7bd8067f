/*
 * Draws the fixed label string below as TextButton content. The text is a literal with an escaped
 * surrogate pair followed by plain words.
 */
package com.example.widgetcounter.ui;

import J.TextKt;

import M.Composer;

import M.ComposerImpl;

import W2.Unit;

import collections.Intrinsics;

import x.RowScope;

final class ComposableSingletons$BankUiKt$7 implements j3.Function3 {
    public static final ComposableSingletons$BankUiKt$7 INSTANCE = new ComposableSingletons$BankUiKt$7();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope rowScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
        // For changed 16, (16 & 17) == 16 holds, so a skipping composer leaves the group
        // untouched. For changed 17 it fails, so the label is emitted.
        if ((changed & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        TextKt.Text("\uD83E\uDDFE Beleg scannen", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
    }
}

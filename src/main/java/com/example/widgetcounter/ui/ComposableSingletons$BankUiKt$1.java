/*
 * Draws the fixed label "Ja, korrigieren" as the content of a Button row. One shared INSTANCE
 * serves every use, so no new lambda object is made per composition.
 */
package com.example.widgetcounter.ui;

import J.TextKt;

import M.Composer;

import M.ComposerImpl;

import W2.Unit;

import collections.Intrinsics;

import x.RowScope;

final class ComposableSingletons$BankUiKt$1 implements j3.Function3 {
    public static final ComposableSingletons$BankUiKt$1 INSTANCE = new ComposableSingletons$BankUiKt$1();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope rowScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
        // With changed 16, 16 & 17 is 16, so a skipping composer jumps to the group end and draws
        // nothing. With 17 the result is 17, so the text is drawn.
        if ((changed & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        TextKt.Text("Ja, korrigieren", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
    }
}

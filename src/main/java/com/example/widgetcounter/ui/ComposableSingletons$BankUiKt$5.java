/*
 * Draws the plain text "Echter Betrag" with no row receiver, which is why it is a Function2 rather
 * than a Function3 like the button labels.
 */
package com.example.widgetcounter.ui;

import J.TextKt;

import M.Composer;

import M.ComposerImpl;

import W2.Unit;

final class ComposableSingletons$BankUiKt$5 implements j3.Function2 {
    public static final ComposableSingletons$BankUiKt$5 INSTANCE = new ComposableSingletons$BankUiKt$5();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Changed 2 gives 2 & 3 = 2, so the group can be skipped. Changed 3 or 0 does not match,
        // so the text is drawn.
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        TextKt.Text("Echter Betrag", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
    }
}

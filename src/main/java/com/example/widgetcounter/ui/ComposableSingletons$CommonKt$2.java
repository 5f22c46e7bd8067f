/*
 * Draws the plain text "Betrag" with no receiver scope, as a two-argument composable.
 */
package com.example.widgetcounter.ui;

import J.TextKt;

import M.Composer;

import M.ComposerImpl;

import W2.Unit;

final class ComposableSingletons$CommonKt$2 implements j3.Function2 {
    public static final ComposableSingletons$CommonKt$2 INSTANCE = new ComposableSingletons$CommonKt$2();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Changed 2 lets a skipping composer bypass the group, since 2 & 3 = 2. Changed 1 gives 1
        // and draws the text.
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        TextKt.Text("Betrag", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
    }
}

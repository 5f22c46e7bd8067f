/*
 * Draws the single-character text "€" with no receiver scope, using default styling.
 */
package com.example.widgetcounter.ui;

import J.TextKt;

import M.Composer;

import M.ComposerImpl;

import W2.Unit;

final class ComposableSingletons$CommonKt$3 implements j3.Function2 {
    public static final ComposableSingletons$CommonKt$3 INSTANCE = new ComposableSingletons$CommonKt$3();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Changed 2 gives 2 & 3 = 2, so the group can be skipped. Changed 3 gives 3, so the symbol
        // is drawn.
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        TextKt.Text("€", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
    }
}

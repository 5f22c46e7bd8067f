/*
 * Draws the plain text "− Ausgabe" with no row receiver, so it is a Function2. It could, for
 * example, serve as a label or tab slot.
 */
package com.example.widgetcounter.ui;

import J.TextKt;

import M.Composer;

import M.ComposerImpl;

import W2.Unit;

final class ComposableSingletons$CommonKt$13 implements j3.Function2 {
    public static final ComposableSingletons$CommonKt$13 INSTANCE = new ComposableSingletons$CommonKt$13();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Changed 2 gives 2 & 3 = 2, so a skipping composer jumps past the group. Changed 0 gives
        // 0, so the text is drawn.
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        TextKt.Text("− Ausgabe", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
    }
}

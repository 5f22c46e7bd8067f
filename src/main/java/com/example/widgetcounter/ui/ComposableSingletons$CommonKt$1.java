/*
 * Draws the single character "‹" at 28 sp with no row receiver. It mirrors
 * ComposableSingletons$CommonKt$7, which draws "›" the same way.
 */
package com.example.widgetcounter.ui;

import J.TextKt;

import M.Composer;

import M.ComposerImpl;

import W2.Unit;

import h2.TextUnitKt;

final class ComposableSingletons$CommonKt$1 implements j3.Function2 {
    public static final ComposableSingletons$CommonKt$1 INSTANCE = new ComposableSingletons$CommonKt$1();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Changed 2 gives 2 & 3 = 2, so a skipping composer skips. Changed 3 gives 3, so the glyph
        // is drawn.
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // The fourth argument sets the font size to 28 sp. The flags 3078 and 131062 differ from
        // the plain-label calls, which pass 6 and 131070.
        TextKt.Text("‹", null, 0L, TextUnitKt.getSp(28), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131062);
    }
}

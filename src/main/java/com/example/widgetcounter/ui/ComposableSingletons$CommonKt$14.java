/*
 * Draws the plain text "+ Gutschrift" with no row receiver. It mirrors
 * ComposableSingletons$CommonKt$13 with the opposite sign character.
 */
package com.example.widgetcounter.ui;

import J.TextKt;

import M.Composer;

import M.ComposerImpl;

import W2.Unit;

final class ComposableSingletons$CommonKt$14 implements j3.Function2 {
    public static final ComposableSingletons$CommonKt$14 INSTANCE = new ComposableSingletons$CommonKt$14();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // For changed 2, (2 & 3) == 2 holds and skipping may occur. For changed 3 it fails, so the
        // label is always emitted.
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        TextKt.Text("+ Gutschrift", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
    }
}

/*
 * Draws a section title followed by a hint through CommonKt helpers, rather than a single Text
 * call.
 */
package com.example.widgetcounter.ui;

import M.Composer;

import M.ComposerImpl;

import W2.Unit;

final class ComposableSingletons$CommonKt$5 implements j3.Function2 {
    public static final ComposableSingletons$CommonKt$5 INSTANCE = new ComposableSingletons$CommonKt$5();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Changed 2 gives 2 & 3 = 2, so a skipping composer leaves both children untouched.
        // Changed 3 draws both.
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // The title is emitted before the hint, so swapping these two calls swaps their order in
        // the composition. Both receive flag 6.
        CommonKt.SectionTitle("Papierkorb", composer, 6);
        CommonKt.Hint("Leer. Gelöschte Buchungen bleiben hier 90 Tage.", composer, 6);
    }
}

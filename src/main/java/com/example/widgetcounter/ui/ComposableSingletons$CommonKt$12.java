/*
 * Draws the fixed label "Abbrechen" as TextButton content. It follows the same skip-then-draw
 * steps as the other button labels.
 */
package com.example.widgetcounter.ui;

import J.TextKt;

import M.Composer;

import M.ComposerImpl;

import W2.Unit;

import collections.Intrinsics;

import x.RowScope;

final class ComposableSingletons$CommonKt$12 implements j3.Function3 {
    public static final ComposableSingletons$CommonKt$12 INSTANCE = new ComposableSingletons$CommonKt$12();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope rowScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
        // Skipping needs bit 4 set and bit 0 clear. For example, 48 & 17 = 16 allows the skip,
        // while 49 & 17 = 17 forces drawing.
        if ((changed & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        TextKt.Text("Abbrechen", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
    }
}

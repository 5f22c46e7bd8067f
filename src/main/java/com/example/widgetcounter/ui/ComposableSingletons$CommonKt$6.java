package com.example.widgetcounter.ui;

import J.TextKt;

import M.Composer;

import M.ComposerImpl;

import W2.Unit;

import collections.Intrinsics;

import x.RowScope;

/**
 * Draws the fixed label "Zurückholen" as TextButton content, shared as a single stateless
 * instance.
 */
final class ComposableSingletons$CommonKt$6 implements j3.Function3 {
    public static final ComposableSingletons$CommonKt$6 INSTANCE = new ComposableSingletons$CommonKt$6();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope rowScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
        // For example, 16 & 17 = 16 lets a skipping composer jump to the group end. An odd flag
        // such as 17 always draws the label.
        if ((changed & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        TextKt.Text("Zurückholen", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
    }
}

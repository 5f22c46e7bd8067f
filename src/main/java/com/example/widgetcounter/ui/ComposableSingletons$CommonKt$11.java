/*
 * Draws the label "Löschen" as TextButton content in the colour from ThemeKt.getNegative(). It is
 * the only label here given an explicit colour.
 */
package com.example.widgetcounter.ui;

import J.TextKt;

import M.Composer;

import M.ComposerImpl;

import W2.Unit;

import collections.Intrinsics;

import com.example.widgetcounter.ui.theme.ThemeKt;

import x.RowScope;

final class ComposableSingletons$CommonKt$11 implements j3.Function3 {
    public static final ComposableSingletons$CommonKt$11 INSTANCE = new ComposableSingletons$CommonKt$11();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope rowScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
        // With changed 16 the masked value is 16, so a skipping composer skips and getNegative is
        // not called. With changed 1 it is 1, so drawing proceeds.
        if ((changed & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // The theme colour goes in as the third argument, and the final flag 131066 differs from
        // the 131070 used by the uncoloured labels.
        TextKt.Text("Löschen", null, ThemeKt.getNegative(), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131066);
    }
}

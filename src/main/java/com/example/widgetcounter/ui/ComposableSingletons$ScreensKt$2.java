/*
 * Draws the label "Fixkosten pro Monat (€)" through d1_2.b; like the other j3.e_2 lambdas, it
 * takes no scope, only composer and the changed flag.
 */
package com.example.widgetcounter.ui;

import J.d1_2;

import M.m_2;

final class ComposableSingletons$ScreensKt$2 implements j3.e_2 {

    public static final ComposableSingletons$ScreensKt$2 INSTANCE = new ComposableSingletons$ScreensKt$2();

    public ComposableSingletons$ScreensKt$2() {
    }

    public final void invoke(m_2 composer, int changed) {
        // With changed 2, 2 & 3 == 2, and a true A() makes it call O() and return; with changed 3
        // or 0 the label is drawn.
        if ((changed & 3) == 2) {
            M.q_2 composerImpl = (M.q_2) composer;
            if (composerImpl.A()) {
                composerImpl.O();
                return;
            }
        }
        d1_2.b("Fixkosten pro Monat (€)", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
    }

    @Override // j3.e_2
    public Object invoke(Object obj, Object obj2) {
        invoke((m_2) obj, ((Number) obj2).intValue());
        return W2.m_2.a;
    }
}

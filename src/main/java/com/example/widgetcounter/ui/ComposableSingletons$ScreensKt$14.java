/*
 * Draws the label "Monatsbudget (€)" through d1_2.b as a two-argument j3.e_2 lambda; the generic
 * invoke unboxes composer and the changed int and returns W2.m_2.a.
 */
package com.example.widgetcounter.ui;

import J.d1_2;

import M.m_2;

final class ComposableSingletons$ScreensKt$14 implements j3.e_2 {

    public static final ComposableSingletons$ScreensKt$14 INSTANCE = new ComposableSingletons$ScreensKt$14();

    public ComposableSingletons$ScreensKt$14() {
    }

    public final void invoke(m_2 composer, int changed) {
        // Changed 2 masks to 2, so A() can send control to O() and skip drawing; changed 3 masks
        // to 3 and always draws.
        if ((changed & 3) == 2) {
            M.q_2 composerImpl = (M.q_2) composer;
            if (composerImpl.A()) {
                composerImpl.O();
                return;
            }
        }
        d1_2.b("Monatsbudget (€)", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
    }

    @Override // j3.e_2
    public Object invoke(Object obj, Object obj2) {
        invoke((m_2) obj, ((Number) obj2).intValue());
        return W2.m_2.a;
    }
}

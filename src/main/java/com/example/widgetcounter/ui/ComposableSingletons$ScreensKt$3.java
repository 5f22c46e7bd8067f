/*
 * Draws the label "Speichern" through d1_2.b inside a Button receiver scope; the three-argument
 * generic invoke casts scope, composer and the boxed changed int, then returns W2.m_2.a.
 */
package com.example.widgetcounter.ui;

import J.d1_2;

import M.m_2;

import x.S_2;

final class ComposableSingletons$ScreensKt$3 implements j3.f_2 {

    public static final ComposableSingletons$ScreensKt$3 INSTANCE = new ComposableSingletons$ScreensKt$3();

    public ComposableSingletons$ScreensKt$3() {
    }

    public final void invoke(S_2 Button, m_2 composer, int changed) {
        k3.j.e(Button, "$this$Button");
        // Changed 16 gives 16 & 17 == 16, so if A() is true, O() runs and the label is skipped; 17
        // gives 17 and it is always drawn.
        if ((changed & 17) == 16) {
            M.q_2 composerImpl = (M.q_2) composer;
            if (composerImpl.A()) {
                composerImpl.O();
                return;
            }
        }
        d1_2.b("Speichern", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
    }

    @Override // j3.f_2
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((S_2) obj, (m_2) obj2, ((Number) obj3).intValue());
        return W2.m_2.a;
    }
}

/*
 * Draws the label "Skala auf 5.000 € zurücksetzen" through d1_2.b inside an OutlinedButton
 * receiver scope; the amount is part of the fixed string, so changing the reset value elsewhere
 * will not update this text.
 */
package com.example.widgetcounter.ui;

import J.d1_2;

import M.m_2;

import x.S_2;

final class ComposableSingletons$ScreensKt$6 implements j3.f_2 {

    public static final ComposableSingletons$ScreensKt$6 INSTANCE = new ComposableSingletons$ScreensKt$6();

    public ComposableSingletons$ScreensKt$6() {
    }

    public final void invoke(S_2 OutlinedButton, m_2 composer, int changed) {
        k3.j.e(OutlinedButton, "$this$OutlinedButton");
        // Changed 16 gives 16 & 17 == 16, so a true A() means O() and return; changed 17 gives 17
        // and always draws the label.
        if ((changed & 17) == 16) {
            M.q_2 composerImpl = (M.q_2) composer;
            if (composerImpl.A()) {
                composerImpl.O();
                return;
            }
        }
        d1_2.b("Skala auf 5.000 € zurücksetzen", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                6, 0, 131070);
    }

    @Override // j3.f_2
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((S_2) obj, (m_2) obj2, ((Number) obj3).intValue());
        return W2.m_2.a;
    }
}

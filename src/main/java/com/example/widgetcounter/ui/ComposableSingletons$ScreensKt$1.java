/*
 * Draws the fixed label "− Ausgabe" through d1_2.b inside a Button receiver scope; the generic
 * invoke unboxes its three arguments for the typed one and returns W2.m_2.a.
 */
package com.example.widgetcounter.ui;

import J.d1_2;

import M.m_2;

import x.S_2;

final class ComposableSingletons$ScreensKt$1 implements j3.f_2 {

    public static final ComposableSingletons$ScreensKt$1 INSTANCE = new ComposableSingletons$ScreensKt$1();

    public ComposableSingletons$ScreensKt$1() {
    }

    public final void invoke(S_2 Button, m_2 composer, int changed) {
        k3.j.e(Button, "$this$Button");
        // Skip test: changed 16 gives 16 & 17 == 16, so if A() is true, O() runs and no label is
        // drawn; changed 17 gives 17 and the label is always drawn.
        if ((changed & 17) == 16) {
            M.q_2 composerImpl = (M.q_2) composer;
            if (composerImpl.A()) {
                composerImpl.O();
                return;
            }
        }
        d1_2.b("− Ausgabe", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
    }

    @Override // j3.f_2
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((S_2) obj, (m_2) obj2, ((Number) obj3).intValue());
        return W2.m_2.a;
    }
}

/*
 * Draws the label "Angleichen" through d1_2.b inside an OutlinedButton receiver scope; the generic
 * invoke casts its three arguments to the typed overload and returns W2.m_2.a.
 */
package com.example.widgetcounter.ui;

import J.d1_2;

import M.m_2;

import x.S_2;

final class ComposableSingletons$ScreensKt$5 implements j3.f_2 {

    public static final ComposableSingletons$ScreensKt$5 INSTANCE = new ComposableSingletons$ScreensKt$5();

    public ComposableSingletons$ScreensKt$5() {
    }

    public final void invoke(S_2 OutlinedButton, m_2 composer, int changed) {
        k3.j.e(OutlinedButton, "$this$OutlinedButton");
        // Skip test: 16 & 17 == 16, so with changed 16 a true A() calls O() and draws nothing;
        // changed 17 fails the test and the label is always drawn.
        if ((changed & 17) == 16) {
            M.q_2 composerImpl = (M.q_2) composer;
            if (composerImpl.A()) {
                composerImpl.O();
                return;
            }
        }
        d1_2.b("Angleichen", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
    }

    @Override // j3.f_2
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((S_2) obj, (m_2) obj2, ((Number) obj3).intValue());
        return W2.m_2.a;
    }
}

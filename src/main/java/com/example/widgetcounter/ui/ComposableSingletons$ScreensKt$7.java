/*
 * Draws the label "+ Gutschrift" through d1_2.b inside a FilledTonalButton receiver scope; the
 * generic invoke unboxes the scope, composer and changed int and returns W2.m_2.a.
 */
package com.example.widgetcounter.ui;

import J.d1_2;

import M.m_2;

import x.S_2;

final class ComposableSingletons$ScreensKt$7 implements j3.f_2 {

    public static final ComposableSingletons$ScreensKt$7 INSTANCE = new ComposableSingletons$ScreensKt$7();

    public ComposableSingletons$ScreensKt$7() {
    }

    public final void invoke(S_2 FilledTonalButton, m_2 composer, int changed) {
        k3.j.e(FilledTonalButton, "$this$FilledTonalButton");
        // Only changed values with bit 0 clear and bit 4 set can skip: 16 & 17 == 16 lets A()
        // decide, while 17 & 17 == 17 always draws.
        if ((changed & 17) == 16) {
            M.q_2 composerImpl = (M.q_2) composer;
            if (composerImpl.A()) {
                composerImpl.O();
                return;
            }
        }
        d1_2.b("+ Gutschrift", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
    }

    @Override // j3.f_2
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((S_2) obj, (m_2) obj2, ((Number) obj3).intValue());
        return W2.m_2.a;
    }
}

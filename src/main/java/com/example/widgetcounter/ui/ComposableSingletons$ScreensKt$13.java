/*
 * Draws the field label "Name (optional, steht über dem Balken)" through d1_2.b; it takes only
 * composer and changed, so it implements the two-argument j3.e_2 and has no scope receiver.
 */
package com.example.widgetcounter.ui;

import J.d1_2;

import M.m_2;

final class ComposableSingletons$ScreensKt$13 implements j3.e_2 {

    public static final ComposableSingletons$ScreensKt$13 INSTANCE = new ComposableSingletons$ScreensKt$13();

    public ComposableSingletons$ScreensKt$13() {
    }

    public final void invoke(m_2 composer, int changed) {
        // Skip test on the low two bits: changed 2 gives 2 & 3 == 2 and lets A() decide; 3 or 0
        // always draws the label.
        if ((changed & 3) == 2) {
            M.q_2 composerImpl = (M.q_2) composer;
            if (composerImpl.A()) {
                composerImpl.O();
                return;
            }
        }
        d1_2.b("Name (optional, steht über dem Balken)", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                composer, 6, 0, 131070);
    }

    @Override // j3.e_2
    public Object invoke(Object obj, Object obj2) {
        invoke((m_2) obj, ((Number) obj2).intValue());
        return W2.m_2.a;
    }
}

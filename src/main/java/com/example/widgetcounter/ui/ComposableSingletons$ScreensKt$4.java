/*
 * Draws the label "Echter Stand (€)" through d1_2.b; it is a two-argument j3.e_2 lambda whose
 * generic invoke unboxes the changed int.
 */
package com.example.widgetcounter.ui;

import J.d1_2;

import M.m_2;

final class ComposableSingletons$ScreensKt$4 implements j3.e_2 {

    public static final ComposableSingletons$ScreensKt$4 INSTANCE = new ComposableSingletons$ScreensKt$4();

    public ComposableSingletons$ScreensKt$4() {
    }

    public final void invoke(m_2 composer, int changed) {
        // Only changed values whose low two bits are 2 reach A(); for 2 a true A() leads to O()
        // and return, while 3 always draws.
        if ((changed & 3) == 2) {
            M.q_2 composerImpl = (M.q_2) composer;
            if (composerImpl.A()) {
                composerImpl.O();
                return;
            }
        }
        d1_2.b("Echter Stand (€)", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
    }

    @Override // j3.e_2
    public Object invoke(Object obj, Object obj2) {
        invoke((m_2) obj, ((Number) obj2).intValue());
        return W2.m_2.a;
    }
}

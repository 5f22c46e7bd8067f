/*
 * Emits the fixed text " €", including its leading space, at size f_2.H(28) through d1_2.b. The
 * shared INSTANCE is wrapped once by ComposableSingletons$QuickEntryActivityKt and reused from
 * there.
 */
package com.example.widgetcounter.entry;

import J.d1_2;

import M.m_2;
import M.q_2;

import h2.f_2;

final class ComposableSingletons$QuickEntryActivityKt$4 implements j3.e_2 {
    public static final ComposableSingletons$QuickEntryActivityKt$4 INSTANCE = new ComposableSingletons$QuickEntryActivityKt$4();

    public ComposableSingletons$QuickEntryActivityKt$4() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((m_2) composer, ((Number) changed).intValue());
        return W2.m_2.a;
    }

    public final void invoke(m_2 composer, int changed) {
        // When the low two bits of changed equal 2 and A() returns true, O() is called and nothing
        // is emitted. Any other combination always emits the text.
        if((changed & 3) == 2) {
            q_2 composerImpl = (q_2) composer;
            if(composerImpl.A()) {
                composerImpl.O();
                return;
            }
        }
        d1_2.b(" \u20ac", null, 0L, f_2.H(28), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131062);
    }
}

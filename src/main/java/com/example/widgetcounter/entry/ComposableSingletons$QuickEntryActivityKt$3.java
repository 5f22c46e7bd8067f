/*
 * Emits the fixed text "0,00" at size f_2.H(32) through d1_2.b. It passes c_2.b(l_2.a, 1.0F) as
 * the second argument and new i(6) as the seventh. The shared INSTANCE is wrapped once by
 * ComposableSingletons$QuickEntryActivityKt.
 */
package com.example.widgetcounter.entry;

import J.d1_2;

import M.m_2;
import M.q_2;

import N0.i;

import Y.l_2;

import androidx.compose.foundation.layout.c_2;

import h2.f_2;

final class ComposableSingletons$QuickEntryActivityKt$3 implements j3.e_2 {
    public static final ComposableSingletons$QuickEntryActivityKt$3 INSTANCE = new ComposableSingletons$QuickEntryActivityKt$3();

    public ComposableSingletons$QuickEntryActivityKt$3() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((m_2) composer, ((Number) changed).intValue());
        return W2.m_2.a;
    }

    public final void invoke(m_2 composer, int changed) {
        // This is the same skip rule as the other fixed callbacks: when the low two bits are 2 and
        // A() is true, O() runs and the method returns before the size or any arguments are built.
        if((changed & 3) == 2) {
            q_2 composerImpl = (q_2) composer;
            if(composerImpl.A()) {
                composerImpl.O();
                return;
            }
        }
        long fontSize = f_2.H(32);
        d1_2.b("0,00", c_2.b(l_2.a, 1.0F), 0L, fontSize, null, 0L, new i(6), 0L, 0, false, 0, 0, null, composer, 3126, 0, 130548);
    }
}

/*
 * Emits the fixed label "− Ausgabe" through d1_2.b unless the composer reports a skip.
 * ComposableSingletons$QuickEntryActivityKt wraps the single shared INSTANCE once, so every use
 * gets the same object.
 */
package com.example.widgetcounter.entry;

import J.d1_2;

import M.m_2;
import M.q_2;

final class ComposableSingletons$QuickEntryActivityKt$1 implements j3.e_2 {
    public static final ComposableSingletons$QuickEntryActivityKt$1 INSTANCE = new ComposableSingletons$QuickEntryActivityKt$1();

    public ComposableSingletons$QuickEntryActivityKt$1() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((m_2) composer, ((Number) changed).intValue());
        return W2.m_2.a;
    }

    public final void invoke(m_2 composer, int changed) {
        // The label is skipped only when the low two bits of changed equal 2 and A() returns true;
        // then O() runs instead. For example, changed = 2 skips, while changed = 0 or 1 always
        // emits.
        if((changed & 3) == 2) {
            q_2 composerImpl = (q_2) composer;
            if(composerImpl.A()) {
                composerImpl.O();
                return;
            }
        }
        d1_2.b("\u2212 Ausgabe", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
    }
}

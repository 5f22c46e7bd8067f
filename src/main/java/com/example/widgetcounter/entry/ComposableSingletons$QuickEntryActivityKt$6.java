/*
 * A three-argument callback that emits the fixed label "+ Notiz hinzufügen". Its first argument is
 * cast to S_2 and then never used. The shared INSTANCE is wrapped once by
 * ComposableSingletons$QuickEntryActivityKt.
 */
package com.example.widgetcounter.entry;

import J.d1_2;

import M.m_2;
import M.q_2;

import j3.f_2;

import x.S_2;

final class ComposableSingletons$QuickEntryActivityKt$6 implements f_2 {
    public static final ComposableSingletons$QuickEntryActivityKt$6 INSTANCE = new ComposableSingletons$QuickEntryActivityKt$6();

    public ComposableSingletons$QuickEntryActivityKt$6() {
    }

    @Override
    public Object invoke(Object rowScope, Object composer, Object changed) {
        invoke((S_2) rowScope, (m_2) composer, ((Number) changed).intValue());
        return W2.m_2.a;
    }

    public final void invoke(S_2 $this$TextButton, m_2 composer, int changed) {
        // The mask here is 17, not 3. The skip happens only when changed & 17 equals 16 and A() is
        // true. For example, changed = 16 or 18 can skip, while 17 or 0 always emits.
        if((changed & 17) == 16) {
            q_2 composerImpl = (q_2) composer;
            if(composerImpl.A()) {
                composerImpl.O();
                return;
            }
        }
        d1_2.b("+ Notiz hinzuf\u00fcgen", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
    }
}

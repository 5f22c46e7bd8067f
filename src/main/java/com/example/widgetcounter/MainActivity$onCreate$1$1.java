/*
 * Content lambda that the theme wraps in MainActivity.onCreate. It passes the activity's tab,
 * budget and month holders to MainActivityKt.AppRoot, so the screens read and change the same
 * state that applyIntent writes.
 */
package com.example.widgetcounter;

import M.m_2;
import M.q_2;

final class MainActivity$onCreate$1$1 implements j3.e_2 {
    final MainActivity this$0;

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((m_2) composer, ((Number) changed).intValue());
        return W2.m_2.a;
    }

    public final void invoke(m_2 composer, int changed) {
        // skip recomposition when nothing changed
        if ((changed & 3) == 2) {
            q_2 composerImpl = (q_2) composer;
            if (composerImpl.A()) {
                composerImpl.O();
                return;
            }
        }
        MainActivityKt.AppRoot(this$0.tab, this$0.budget, this$0.month, composer, 0);
    }

    public MainActivity$onCreate$1$1(MainActivity activity) {
        this$0 = activity;
    }
}

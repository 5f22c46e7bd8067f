/*
 * Shows the month-empty message "Keine Buchungen in diesem Monat." as a list item by passing it to
 * CommonKt.Hint with 6; the generic invoke unboxes the scope, composer and changed flag and
 * returns W2.m_2.a.
 */
package com.example.widgetcounter.ui;

import M.m_2;

final class ComposableSingletons$ScreensKt$11 implements j3.f_2 {

    public static final ComposableSingletons$ScreensKt$11 INSTANCE = new ComposableSingletons$ScreensKt$11();

    public ComposableSingletons$ScreensKt$11() {
    }

    public final void invoke(y.a_2 item, m_2 composer, int changed) {
        k3.j.e(item, "$this$item");
        // Changed 16 masks to 16, so A() may route to O() and skip the hint; changed 17 masks to
        // 17 and always shows it.
        if ((changed & 17) == 16) {
            M.q_2 composerImpl = (M.q_2) composer;
            if (composerImpl.A()) {
                composerImpl.O();
                return;
            }
        }
        CommonKt.Hint("Keine Buchungen in diesem Monat.", composer, 6);
    }

    @Override // j3.f_2
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((y.a_2) obj, (m_2) obj2, ((Number) obj3).intValue());
        return W2.m_2.a;
    }
}

/*
 * Same body as ScreensKt$10: inside a y.a_2 item it passes l_2.a with 24 through
 * androidx.compose.foundation.layout.c_2.c and hands the result to x.c_2.a. Being a separate
 * class, it can be changed alone.
 */
package com.example.widgetcounter.ui;

import M.m_2;

import Y.l_2;

final class ComposableSingletons$ScreensKt$12 implements j3.f_2 {

    public static final ComposableSingletons$ScreensKt$12 INSTANCE = new ComposableSingletons$ScreensKt$12();

    public ComposableSingletons$ScreensKt$12() {
    }

    public final void invoke(y.a_2 item, m_2 composer, int changed) {
        k3.j.e(item, "$this$item");
        // Only changed values with bit 0 clear and bit 4 set (for example 16) reach the A() check;
        // 17 always emits.
        if ((changed & 17) == 16) {
            M.q_2 composerImpl = (M.q_2) composer;
            if (composerImpl.A()) {
                composerImpl.O();
                return;
            }
        }
        x.c_2.a(composer, androidx.compose.foundation.layout.c_2.c(l_2.a, 24));
    }

    @Override // j3.f_2
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((y.a_2) obj, (m_2) obj2, ((Number) obj3).intValue());
        return W2.m_2.a;
    }
}

/*
 * Fills a y.a_2 item scope by passing l_2.a with 24 through
 * androidx.compose.foundation.layout.c_2.c and handing the result to x.c_2.a; ScreensKt$12 has the
 * same body, but a change here leaves it as it is.
 */
package com.example.widgetcounter.ui;

import M.m_2;

import Y.l_2;

final class ComposableSingletons$ScreensKt$10 implements j3.f_2 {

    public static final ComposableSingletons$ScreensKt$10 INSTANCE = new ComposableSingletons$ScreensKt$10();

    public ComposableSingletons$ScreensKt$10() {
    }

    public final void invoke(y.a_2 item, m_2 composer, int changed) {
        k3.j.e(item, "$this$item");
        // For changed 16, 16 & 17 == 16, so A() decides whether O() runs instead; for 17 or 0 the
        // call below always runs.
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

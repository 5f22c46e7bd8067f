package com.example.widgetcounter.ui;

import J.d1_2;

import M.m_2;

import x.S_2;

final class ComposableSingletons$ScreensKt$8 implements j3.f_2 {

    public static final ComposableSingletons$ScreensKt$8 INSTANCE = new ComposableSingletons$ScreensKt$8();

    public ComposableSingletons$ScreensKt$8() {
    }

    public final void invoke(S_2 OutlinedButton, m_2 composer, int changed) {
        k3.j.e(OutlinedButton, "$this$OutlinedButton");
        // For changed 16, 16 & 17 == 16, and a true A() routes to O() with nothing drawn; for
        // changed 17 the text is always drawn.
        if ((changed & 17) == 16) {
            M.q_2 composerImpl = (M.q_2) composer;
            if (composerImpl.A()) {
                composerImpl.O();
                return;
            }
        }
        d1_2.b("\uD83E\uDDFE", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
    }

    @Override // j3.f_2
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((S_2) obj, (m_2) obj2, ((Number) obj3).intValue());
        return W2.m_2.a;
    }
}

/*
 * Builds one list item in a y.a_2 item scope: an inline node holding the heading "Letzte
 * Buchungen" and a CommonKt.Hint line. It gets a measure policy from s_2.a with Y.b_2.p, then
 * calls m(nodeFactory) when composerImpl.O is true and g0() otherwise. It writes the policy, local
 * map, key hash and modifier through the t0.i setters, draws both children, and ends with r(true).
 */
package com.example.widgetcounter.ui;

import C0.L_2;

import J.d1_2;
import J.i1_2;
import J.j1_2;

import M.m_2;
import M.o0_2;

import Y.l_2;
import Y.o_2;

import t0.n_2;

import x.s_2;
import x.u_2;

final class ComposableSingletons$ScreensKt$9 implements j3.f_2 {

    public static final ComposableSingletons$ScreensKt$9 INSTANCE = new ComposableSingletons$ScreensKt$9();

    public ComposableSingletons$ScreensKt$9() {
    }

    public final void invoke(y.a_2 item, m_2 composer, int changed) {
        k3.j.e(item, "$this$item");
        if ((changed & 17) == 16) {
            M.q_2 composerImpl = (M.q_2) composer;
            if (composerImpl.A()) {
                composerImpl.O();
                return;
            }
        }
        // Column layout node, emitted inline
        x.b_2 arrangement = x.k_2.a;
        u_2 measurePolicy = s_2.a(Y.b_2.p, composer, 0);
        M.q_2 composerImpl = (M.q_2) composer;
        int compositeKeyHash = composerImpl.P;
        o0_2 localMap = composerImpl.n();
        l_2 modifier = l_2.a;
        o_2 materializedModifier = Y.a_2.c(composer, modifier);
        t0.j.b.getClass();
        n_2 nodeFactory = t0.i.b;
        B1.i applier = composerImpl.a;
        composerImpl.X();
        // O chooses between creating the node from t0.i.b and calling g0(); the M.d_2.N writes
        // below run in both branches.
        if (composerImpl.O) {
            composerImpl.m(nodeFactory);
        } else {
            composerImpl.g0();
        }
        M.d_2.N(composer, t0.i.e, measurePolicy);
        M.d_2.N(composer, t0.i.d, localMap);
        t0.h_2 keyHashSetter = t0.i.f;
        // The key hash is written when O is true or when k3.j.a(J(), compositeKeyHash) returns
        // false; otherwise it is left as it is.
        if (composerImpl.O || !k3.j.a(composerImpl.J(), compositeKeyHash)) {
            com.google.android.gms.internal.mlkit_vision_text_common.a_2.k(compositeKeyHash, composerImpl,
                    compositeKeyHash, keyHashSetter);
        }
        M.d_2.N(composer, t0.i.c, materializedModifier);
        // The style is the h field of what l(j1_2.a) returns at this point, and only the heading
        // uses it; the hint gets its own arguments.
        L_2 textStyle = ((i1_2) ((M.q_2) composer).l(j1_2.a)).h;
        d1_2.b("Letzte Buchungen", androidx.compose.foundation.layout.b_2.i(modifier, 16, 14, 0.0f, 2, 4), 0L, 0L,
                H0.k_2.h, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 196662, 0, 65500);
        CommonKt.Hint("Antippen zum Bearbeiten, Kategorie ändern oder Löschen", composer, 6);
        composerImpl.r(true);
    }

    @Override // j3.f_2
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((y.a_2) obj, (m_2) obj2, ((Number) obj3).intValue());
        return W2.m_2.a;
    }
}

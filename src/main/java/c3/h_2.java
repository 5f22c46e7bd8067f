/*
 * g_2 variant that always reports arity 2. toString renders the object through w_2.a only when no
 * completion is attached; otherwise it uses a_2's text.
 */
package c3;

import collections.j;
import collections.v_2;
import collections.w_2;

public abstract class h_2 extends g_2 implements k3.g_2 {
    public final int arity;

    public h_2(a3.d_2 completion) {
        super(completion);
        this.arity = 2;
    }

    @Override // k3.g_2
    public final int getArity() {
        return this.arity;
    }

    @Override // c3.a_2
    public final String toString() {
        if (getCompletion() == null) {
            v_2.a.getClass();
            String rendered = w_2.a(this);
            j.d(rendered, "renderLambdaToString(...)");
            return rendered;
        }
        return super.toString();
    }
}

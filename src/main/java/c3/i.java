/*
 * Step type built on c_2 whose arity comes from the caller. Without a completion, toString renders
 * the object through w_2.a; with one it defers to a_2.
 */
package c3;

import collections.j;
import collections.v_2;
import collections.w_2;

public abstract class i extends c_2 implements k3.g_2 {
    private final int arity;

    public i(int arity, a3.d_2 completion) {
        super(completion);
        this.arity = arity;
    }

    @Override // k3.g_2
    public int getArity() {
        return this.arity;
    }

    @Override // c3.a_2
    public String toString() {
        if (getCompletion() == null) {
            v_2.a.getClass();
            String rendered = w_2.a(this);
            j.d(rendered, "renderLambdaToString(...)");
            return rendered;
        }
        return super.toString();
    }
}

/*
 * Base for a_2 steps whose context is always j.d. The constructor rejects a completion that
 * carries any other context, while a null completion is allowed.
 */
package c3;

import app.coroutine.context.j;

public abstract class g_2 extends a_2 {
    public g_2(a3.d_2 completion) {
        super(completion);

        if (completion != null && completion.getContext() != j.d) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public final a3.i getContext() {
        return j.d;
    }
}

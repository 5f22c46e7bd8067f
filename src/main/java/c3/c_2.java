/*
 * Carries an a_2 step with its context and a lazily built, dispatchable version of itself.
 * intercepted() looks up the context element under a3.e_2.d once. If that element exists it wraps
 * this in y3.g_2, otherwise it uses this, and it caches the result. releaseIntercepted() later
 * tears that wrapper down.
 */
package c3;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import collections.j;

import t3.r_2;

public abstract class c_2 extends a_2 {
    private transient a3.d_2 intercepted;
    private final a3.i _context;

    public c_2(a3.d_2 completion, a3.i context) {
        super(completion);
        this._context = context;
    }

    /**
     * A null completion yields a null context, which getContext then hands to j.b.
     */
    public c_2(a3.d_2 completion) {
        this(completion, completion != null ? completion.getContext() : null);
    }

    @Override // c3.a_2
    public a3.i getContext() {
        a3.i context = this._context;
        j.b(context);
        return context;
    }

    public final a3.d_2 intercepted() {
        a3.d_2 current = this.intercepted;
        if (current == null) {
            a3.f_2 interceptor = (a3.f_2) getContext().t(a3.e_2.d);
            a3.d_2 result = this;
            if (interceptor != null) {
                r_2 dispatcher = (r_2) interceptor;
                result = new y3.g_2(dispatcher, this);
            }
            this.intercepted = result;
            return result;
        }
        return current;
    }

    @Override // c3.a_2
    public void releaseIntercepted() {
        a3.d_2 current = this.intercepted;
        // Only a y3.g_2 created by intercepted() needs cleanup; an unset cache or this itself
        // skips straight to the reset.
        if (current != null && current != this) {
            a3.g_2 element = getContext().t(a3.e_2.d);
            j.b(element);
            a3.f_2 interceptor = (a3.f_2) element;
            y3.g_2 dispatched = (y3.g_2) current;
            AtomicReferenceFieldUpdater updater = y3.g_2.k;
            // wait until the reusable slot is no longer claimed
            do {
            } while (updater.get(dispatched) == y3.a_2.d);
            Object state = updater.get(dispatched);
            t3.f_2 cancellable = null;
            if (state instanceof t3.f_2) {
                cancellable = (t3.f_2) state;
            }
            if (cancellable != null) {
                cancellable.l();
            }
        }
        // Storing b_2.d instead of null means a later intercepted() call returns that marker
        // rather than wrapping again.
        this.intercepted = b_2.d;
    }
}

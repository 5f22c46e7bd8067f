/*
 * One c_2 object serves two keyboard-action callbacks that share the same captured submit function
 * and four d0_2 states. which = 0 routes to onAmountDone, and any other value routes to
 * onNoteDone. Both handlers get the same five captured values plus the invoke argument cast to
 * f0_2, and their result is returned unchanged.
 */
package com.example.widgetcounter.entry;

import D.f0_2;

import M.d0_2;

import j3.c_2;
import j3.g_2;

/** Shared keyboard action callback that picks the handler to run by {@code which}. */
public final class QuickEntryStateHandler implements c_2 {
    public final int which;
    public final g_2 onSubmit;
    public final d0_2 amountState;
    public final d0_2 typeState;
    public final d0_2 noteState;
    public final d0_2 categoryState;

    /**
     * which comes last in the parameter list but is stored first. The four states must be passed
     * in the order amount, type, note, category, because both handlers receive them in that order.
     */
    public QuickEntryStateHandler(g_2 onSubmit, d0_2 amountState, d0_2 typeState, d0_2 noteState, d0_2 categoryState, int which) {
        this.which = which;
        this.onSubmit = onSubmit;
        this.amountState = amountState;
        this.typeState = typeState;
        this.noteState = noteState;
        this.categoryState = categoryState;
    }

    @Override
    public final Object invoke(Object o) {
        switch (which) {
            case 0:
                {
                    // If the argument is not an f0_2, the cast throws before either handler runs.
                    f0_2 scope = (f0_2) o;
                    return QuickEntryActivityKt$QuickEntrySheet$3$1.onAmountDone(onSubmit, amountState, typeState, noteState, categoryState, scope);
                }
            default:
                {
                    f0_2 scope = (f0_2) o;
                    return QuickEntryActivityKt$QuickEntrySheet$3$1.onNoteDone(onSubmit, amountState, typeState, noteState, categoryState, scope);
                }
        }
    }
}

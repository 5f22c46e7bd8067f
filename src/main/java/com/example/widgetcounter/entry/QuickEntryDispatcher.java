/*
 * One a_2 object covers four callbacks. which picks the static handler, and target is cast to the
 * type that handler needs. Values 0, 1 and 2 pass a d0_2 to selectExpense, selectCredit and
 * showNoteInput, and any other value treats target as an a_2 for invokeDismiss.
 */
package com.example.widgetcounter.entry;

import M.d0_2;

import j3.a_2;

/** Shared no-argument callback that picks the handler to run by {@code which}. */
public final class QuickEntryDispatcher implements a_2 {
    public final int which;
    public final Object target;

    public QuickEntryDispatcher(int which, Object target) {
        this.which = which;
        this.target = target;
    }

    @Override
    public final Object b() {
        int which = this.which;
        Object target = this.target;
        // Any value other than 0–2, such as 3 or -1, goes to the dismiss branch. If target has the
        // wrong type for the chosen branch, the cast throws ClassCastException.
        switch (which) {
            case 0:
                return QuickEntryActivityKt$QuickEntrySheet$3$1.selectExpense((d0_2) target);
            case 1:
                return QuickEntryActivityKt$QuickEntrySheet$3$1.selectCredit((d0_2) target);
            case 2:
                return QuickEntryActivityKt$QuickEntrySheet$3$1.showNoteInput((d0_2) target);
            default:
                return QuickEntryActivityKt.invokeDismiss((a_2) target);
        }
    }
}

/*
 * Holds a budget, an entry list and a changed value, and on invoke passes them, with the unboxed
 * second argument, to one of four MoreUiKt or ScreensKt functions.
 */
package com.example.widgetcounter.ui;

import M.m_2;

import com.example.widgetcounter.data.Budget;

import java.util.List;

/** Restarts one of the budget and entry list composables, chosen by {@code kind}. */
public final class BudgetListComposable implements j3.e_2 {
    public final int kind;
    public final Budget budget;
    public final int changed;
    public final List entries;

    public BudgetListComposable(Budget budget, List list, int changed, int kind) {
        this.kind = kind;
        this.budget = budget;
        this.entries = list;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int kind = this.kind;
        m_2 composer = (m_2) composerArg;
        int changed = this.changed;
        // The second argument must be an Integer: any other type throws ClassCastException, and
        // null throws NullPointerException on unboxing.
        int intValue = ((Integer) flagsArg).intValue();
        // Kinds 0 and 1 go to MoreUiKt and kind 2 goes to ScreensKt content; every other value,
        // not only 3, falls to budgetScreenSummary.
        switch (kind) {
            case 0:
                return MoreUiKt.budgetEntriesContent(this.budget, this.entries, changed, composer, intValue);
            case 1:
                return MoreUiKt.budgetEntriesSummary(this.budget, this.entries, changed, composer, intValue);
            case 2:
                return ScreensKt.budgetScreenContent(this.budget, this.entries, changed, composer, intValue);
            default:
                return ScreensKt.budgetScreenSummary(this.budget, this.entries, changed, composer, intValue);
        }
    }
}

/*
 * Holds two lists and a changed value, and passes them in stored order to BankUiKt.transactionList
 * for kind 0 or to matchList for any other kind.
 */
package com.example.widgetcounter.ui;

import M.m_2;

import java.util.List;

public final class ListPairComposable implements j3.e_2 {
    public final int kind;
    public final int changed;
    public final List first;
    public final List second;

    public ListPairComposable(List list, List otherList, int changed, int kind) {
        this.kind = kind;
        // Order matters: the first constructor list becomes the first argument of both calls, so
        // swapping them swaps what the callee receives.
        this.first = list;
        this.second = otherList;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int kind = this.kind;
        m_2 composer = (m_2) composerArg;
        int changed = this.changed;
        int intValue = ((Integer) flagsArg).intValue();
        switch (kind) {
            case 0:
                return BankUiKt.transactionList(this.first, this.second, changed, composer, intValue);
            default:
                return BankUiKt.matchList(this.first, this.second, changed, composer, intValue);
        }
    }
}

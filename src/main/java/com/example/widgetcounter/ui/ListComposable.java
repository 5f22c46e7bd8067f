/*
 * Captures an entry list and a changed value, and on invoke passes them, with the first argument
 * cast to m_2 and the unboxed second argument, to MoreUiKt's entry list content or summary.
 */
package com.example.widgetcounter.ui;

import M.m_2;

import java.util.List;

public final class ListComposable implements j3.e_2 {
    public final int kind;
    public final int changed;
    public final List entries;

    public ListComposable(List list, int changed, int kind) {
        this.kind = kind;
        this.entries = list;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int kind = this.kind;
        m_2 composer = (m_2) composerArg;
        int intValue = ((Integer) flagsArg).intValue();
        switch (kind) {
            case 0:
                return MoreUiKt.entryListContent(this.entries, this.changed, composer, intValue);
            // Every kind other than 0 selects the summary.
            default:
                return MoreUiKt.entryListSummary(this.entries, this.changed, composer, intValue);
        }
    }
}

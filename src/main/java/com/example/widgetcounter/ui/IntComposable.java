/*
 * Carries only a changed int, and on invoke passes it, with the first argument cast to m_2 and the
 * unboxed second argument, to one of five sections: a BankUiKt header or one of four MoreUiKt
 * parts.
 */
package com.example.widgetcounter.ui;

import M.m_2;

public final class IntComposable implements j3.e_2 {
    public final int kind;
    public final int changed;

    public IntComposable(int changed, int kind) {
        this.kind = kind;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int kind = this.kind;
        m_2 composer = (m_2) composerArg;
        int intValue = ((Integer) flagsArg).intValue();
        int changed = this.changed;
        switch (kind) {
            case 0:
                return BankUiKt.bankHeader(changed, composer, intValue);
            case 1:
                return MoreUiKt.sectionContent(changed, composer, intValue);
            case 2:
                return MoreUiKt.headerContent(changed, composer, intValue);
            case 3:
                return MoreUiKt.footerContent(changed, composer, intValue);
            // Every kind from 4 upward gives dialogContent.
            default:
                return MoreUiKt.dialogContent(changed, composer, intValue);
        }
    }
}

/*
 * Defers one of four no-argument actions: open bank settings, send feedback or refresh the bank,
 * each with a Context, or run a stored j3.a_2 through CommonKt.runAction.
 */
package com.example.widgetcounter.ui;

import android.content.Context;

public final class ContextSupplier implements j3.a_2 {
    public final int kind;
    /**
     * Holds a Context for kinds 0 to 2 and a j3.a_2 for any other kind.
     */
    public final Object value;

    public ContextSupplier(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object b() {
        int kind = this.kind;
        Object value = this.value;
        switch (kind) {
            case 0:
                return BankUiKt$BankSettings$1.openBankSettings((Context) value);
            case 1:
                return MoreUiKt$FeedbackSettings$1.sendFeedback((Context) value);
            case 2:
                return BankUiKt.refreshBank((Context) value);
            default:
                return CommonKt.runAction((j3.a_2) value);
        }
    }
}

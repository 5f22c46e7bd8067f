/*
 * Replays one of three composables with a stored value and changed value: a transaction row,
 * transaction details, or a budget's limits content. The tx field is untyped because kind 2 stores
 * a Budget in it.
 */
package com.example.widgetcounter.ui;

import M.m_2;

import com.example.widgetcounter.bank.BankTx;
import com.example.widgetcounter.data.Budget;

public final class BankTxComposable implements j3.e_2 {
    public final int kind;
    public final Object tx;
    public final int changed;

    /**
     * The runtime type of value must match kind, a BankTx for 0 and 1 and a Budget otherwise; a
     * mismatch throws ClassCastException only when invoke runs.
     */
    public BankTxComposable(Object value, int changed, int kind) {
        this.kind = kind;
        this.tx = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0:
                {
                    BankTx bankTx = (BankTx) this.tx;
                    m_2 composer = (m_2) composerArg;
                    int intValue = ((Integer) flagsArg).intValue();
                    return BankUiKt.transactionRow(bankTx, this.changed, composer, intValue);
                }
            case 1:
                {
                    BankTx bankTx = (BankTx) this.tx;
                    m_2 composer = (m_2) composerArg;
                    int intValue = ((Integer) flagsArg).intValue();
                    return BankUiKt.transactionDetails(bankTx, this.changed, composer, intValue);
                }
            default:
                {
                    Budget budget = (Budget) this.tx;
                    m_2 composer = (m_2) composerArg;
                    int intValue = ((Integer) flagsArg).intValue();
                    return MoreUiKt.budgetLimitsContent(budget, this.changed, composer, intValue);
                }
        }
    }
}

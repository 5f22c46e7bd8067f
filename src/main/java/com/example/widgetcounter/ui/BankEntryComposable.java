/*
 * Pairs a BankTx with a second value and replays one of two BankUiKt rows. For kind 0 the value is
 * an Entry passed with the transaction to transactionEntryRow; for any other kind it is a String
 * passed to transactionNameRow.
 */
package com.example.widgetcounter.ui;

import M.m_2;

import com.example.widgetcounter.bank.BankTx;
import com.example.widgetcounter.data.Entry;

public final class BankEntryComposable implements j3.e_2 {
    public final int kind;
    public final BankTx tx;
    /**
     * Typed Object because it holds an Entry or a String depending on kind; the cast in invoke
     * throws if the other type was stored.
     */
    public final Object entry;
    public final int changed;

    public BankEntryComposable(BankTx bankTx, Object value, int changed, int kind) {
        this.kind = kind;
        this.tx = bankTx;
        this.entry = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0:
                {
                    Entry entry = (Entry) this.entry;
                    m_2 composer = (m_2) composerArg;
                    int intValue = ((Integer) flagsArg).intValue();
                    return BankUiKt.transactionEntryRow(this.tx, entry, this.changed, composer, intValue);
                }
            default:
                {
                    String str = (String) this.entry;
                    m_2 composer = (m_2) composerArg;
                    int intValue = ((Integer) flagsArg).intValue();
                    return BankUiKt.transactionNameRow(this.tx, str, this.changed, composer, intValue);
                }
        }
    }
}

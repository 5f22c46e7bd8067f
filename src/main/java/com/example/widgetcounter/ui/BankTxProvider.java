/*
 * Binds a Context and a BankTx so that b() can import, ignore, delete or open that transaction
 * through BankUiKt, chosen by kind.
 */
package com.example.widgetcounter.ui;

import android.content.Context;

import com.example.widgetcounter.bank.BankTx;

public final class BankTxProvider implements j3.a_2 {
    public final int kind;
    public final BankTx tx;
    public final Context context;

    public BankTxProvider(Context context, BankTx bankTx, int kind) {
        this.kind = kind;
        this.context = context;
        this.tx = bankTx;
    }

    @Override
    public final Object b() {
        int kind = this.kind;
        BankTx bankTx = this.tx;
        Context context = this.context;
        switch (kind) {
            case 0:
                return BankUiKt.importTransaction(context, bankTx);
            case 1:
                return BankUiKt.ignoreTransaction(context, bankTx);
            case 2:
                return BankUiKt.deleteTransaction(context, bankTx);
            // Any kind other than 0, 1 or 2 opens the transaction instead of throwing.
            default:
                return BankUiKt.openTransaction(context, bankTx);
        }
    }
}

/*
 * Binds a Context, a BankTx and a Category so that b() either assigns that category to the
 * transaction (kind 0) or changes it (any other kind) through BankUiKt.
 */
package com.example.widgetcounter.ui;

import android.content.Context;

import com.example.widgetcounter.bank.BankTx;
import com.example.widgetcounter.data.Category;

public final class BankCategoryProvider implements j3.a_2 {
    public final int kind;
    public final BankTx tx;
    public final Category category;
    public final Context context;

    public BankCategoryProvider(Context context, BankTx bankTx, Category category, int kind) {
        this.kind = kind;
        this.context = context;
        this.tx = bankTx;
        this.category = category;
    }

    @Override
    public final Object b() {
        int kind = this.kind;
        Category category = this.category;
        BankTx bankTx = this.tx;
        Context context = this.context;
        // Both calls receive the same three values in the same order, so kind alone decides the
        // outcome.
        switch (kind) {
            case 0:
                return BankUiKt.assignCategory(context, bankTx, category);
            default:
                return BankUiKt.changeCategory(context, bankTx, category);
        }
    }
}

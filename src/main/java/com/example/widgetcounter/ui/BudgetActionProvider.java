/*
 * Binds a Context and a Budget so that b() can run one of four budget actions: open the details,
 * the history or the editor from the overview screen, or apply the budget from the settings
 * screen.
 */
package com.example.widgetcounter.ui;

import android.content.Context;

import com.example.widgetcounter.data.Budget;

public final class BudgetActionProvider implements j3.a_2 {
    public final int kind;
    public final Budget budget;
    public final Context context;

    public BudgetActionProvider(Context context, Budget budget, int kind) {
        this.kind = kind;
        this.context = context;
        this.budget = budget;
    }

    @Override
    public final Object b() {
        int kind = this.kind;
        Budget budget = this.budget;
        Context context = this.context;
        switch (kind) {
            case 0:
                return ScreensKt$OverviewScreen$1$1$2.openDetails(context, budget);
            case 1:
                return ScreensKt$OverviewScreen$1$1$2.openHistory(context, budget);
            case 2:
                return ScreensKt$OverviewScreen$1$1$2.openEditor(context, budget);
            // Every kind above 2 applies the budget, so kind 3 and any larger value behave the
            // same.
            default:
                return ScreensKt$SettingsScreen$1$3.applyBudget(context, budget);
        }
    }
}

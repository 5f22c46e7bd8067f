/*
 * Captures a Context and two untyped values, and on b() casts them by kind for one of five
 * actions: restore from a Uri, share a crash report, save limits, save settings, or rename a bank
 * transaction. The constructors place their arguments into first and second differently, so each
 * kind must be built with the constructor that puts its values where b() casts them.
 */
package com.example.widgetcounter.ui;

import M.d0_2;

import android.content.Context;
import android.net.Uri;

import com.example.widgetcounter.bank.BankTx;
import com.example.widgetcounter.data.Budget;

public final class MultiActionProvider implements j3.a_2 {
    public final int kind;
    public final Object first;
    public final Context context;
    public final Object second;

    /**
     * Always sets kind 0 (restore), with state stored in first and uri in second.
     */
    public MultiActionProvider(d0_2 state, Context context, Uri uri) {
        this.kind = 0;
        this.first = state;
        this.context = context;
        this.second = uri;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                return MoreUiKt$BackupSettings$2$2.restoreFrom((d0_2) this.first, this.context, (Uri) this.second);
            case 1:
                return MoreUiKt$CrashReportDialog$2.shareReport(this.context, (String) this.second, (d0_2) this.first);
            case 2:
                return MoreUiKt$LimitsSettings$1.saveLimits(this.context, (W.v_2) this.first, (Budget) this.second);
            case 3:
                return ScreensKt$SettingsScreen$1$2.saveSettings(this.context, (Budget) this.second, (d0_2) this.first);
            default:
                return BankUiKt.renameTransaction(this.context, (BankTx) this.first, (String) this.second);
        }
    }

    /**
     * Puts value in second and state in first, the layout that kinds 1 and 3 cast from.
     */
    public MultiActionProvider(Context context, Object value, d0_2 state, int kind) {
        this.kind = kind;
        this.context = context;
        this.second = value;
        this.first = state;
    }

    /**
     * Puts value in first and other in second, the layout that kinds 2 and 4 cast from, for
     * example a BankTx then a String for the rename.
     */
    public MultiActionProvider(Context context, Object value, Object other, int kind) {
        this.kind = kind;
        this.context = context;
        this.first = value;
        this.second = other;
    }
}

/*
 * Pairs a Context with a value whose type depends on kind, and on b() calls one of three actions:
 * share a backup, send a crash report, or open an entry.
 */
package com.example.widgetcounter.ui;

import M.d0_2;

import android.content.Context;

import com.example.widgetcounter.data.Entry;

public final class ContextActionProvider implements j3.a_2 {
    public final int kind;
    public final Context context;
    /**
     * Holds a d0_2 for kinds 0 and 1 and an Entry for any other kind; a mismatched type throws
     * ClassCastException only when b() runs, not at construction.
     */
    public final Object value;

    public ContextActionProvider(Context context, Object value, int kind) {
        this.kind = kind;
        this.context = context;
        this.value = value;
    }

    @Override
    public final Object b() {
        Context context = this.context;
        switch (this.kind) {
            case 0:
                {
                    d0_2 state = (d0_2) this.value;
                    return MoreUiKt$BackupSettings$1.shareBackup(context, state);
                }
            case 1:
                {
                    d0_2 state = (d0_2) this.value;
                    return MoreUiKt$CrashReportDialog$3.sendReport(context, state);
                }
            default:
                {
                    Entry entry = (Entry) this.value;
                    return CommonKt.openEntry(context, entry);
                }
        }
    }
}

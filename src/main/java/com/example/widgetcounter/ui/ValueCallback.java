/*
 * Takes one value and routes it, with two captured objects, to a handler chosen by kind: toggle a
 * bank source, update edited text, update a category limit, or handle a launcher result with a
 * Uri. The types of first and second change with kind, so callers must pass them in the order the
 * matching branch casts them.
 */
package com.example.widgetcounter.ui;

import M.d0_2;

import android.content.Context;
import android.net.Uri;

import com.example.widgetcounter.data.Category;
import com.example.widgetcounter.data.Repo;

public final class ValueCallback implements j3.c_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ValueCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return BankUiKt$BankSettings$1.onSourceEnabledChanged((Context) this.first, (Repo.Source) this.second, (Boolean) value);
            case 1:
                return CommonKt$EditEntryDialog$4.onTextChanged((d0_2) this.first, (d0_2) this.second, (String) value);
            case 2:
                return MoreUiKt$LimitsSettings$1.updateLimit((W.v_2) this.first, (Category) this.second, (String) value);
            default:
                {
                    // Here first is the Context, but it is passed second, after the d0_2 held in
                    // second.
                    Context context = (Context) this.first;
                    return MoreUiKt.onLauncherResult((d0_2) this.second, context, (Uri) value);
                }
        }
    }
}

/*
 * Takes one value and passes it, with the captured Context, to a handler chosen by kind: a Boolean
 * for the bank settings toggle, or a Uri for onUriPicked or onUriCreated.
 */
package com.example.widgetcounter.ui;

import android.content.Context;
import android.net.Uri;

public final class ContextCallback implements j3.c_2 {
    public final int kind;
    public final Context context;

    public ContextCallback(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        Context context = this.context;
        switch (kind) {
            case 0:
                {
                    // A null value throws NullPointerException on unboxing for kind 0, while the
                    // Uri kinds pass null on unchanged.
                    boolean booleanValue = ((Boolean) value).booleanValue();
                    return BankUiKt$BankSettings$1.onEnabledChanged(context, booleanValue);
                }
            case 1:
                return MoreUiKt.onUriPicked(context, (Uri) value);
            default:
                return MoreUiKt.onUriCreated(context, (Uri) value);
        }
    }
}

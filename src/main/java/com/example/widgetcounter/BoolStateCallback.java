/*
 * Boolean callback bound to one d0_2 holder. Kind 0 routes the value to setHideTransfersMonth, and
 * any other kind to setHideTransfersYear in MainActivityKt$AppRoot$3. A null argument fails when
 * unboxed.
 */
package com.example.widgetcounter;

import M.d0_2;

import j3.c_2;

public final class BoolStateCallback implements c_2 {
    public final int kind;
    public final d0_2 state;

    public BoolStateCallback(d0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        boolean v = (Boolean) value;
        switch (kind) {
            case 0: return MainActivityKt$AppRoot$3.setHideTransfersMonth(state, v);
            default: return MainActivityKt$AppRoot$3.setHideTransfersYear(state, v);
        }
    }
}

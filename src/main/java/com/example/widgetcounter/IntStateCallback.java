/*
 * Integer callback bound to one b0_2 holder. Kind 0 hands the value to selectMonthKey, and any
 * other kind hands it to selectMonthOfYear, both in MainActivityKt$AppRoot$3, returning their
 * result.
 */
package com.example.widgetcounter;

import M.b0_2;

import j3.c_2;

public final class IntStateCallback implements c_2 {
    public final int kind;
    public final b0_2 state;

    public IntStateCallback(b0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        int v = (Integer) value;
        switch (kind) {
            case 0: return MainActivityKt$AppRoot$3.selectMonthKey(state, v);
            default: return MainActivityKt$AppRoot$3.selectMonthOfYear(state, v);
        }
    }
}

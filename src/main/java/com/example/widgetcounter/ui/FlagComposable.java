/*
 * Holds an int value, a boolean and a count, and passes them to CommonKt.flagRow for kind 0 or
 * flagToggle otherwise.
 */
package com.example.widgetcounter.ui;

import M.m_2;

public final class FlagComposable implements j3.e_2 {
    public final int kind;
    public final boolean enabled;
    public final int value;
    public final int count;

    /**
     * The constructor takes value, count, kind, enabled, but both callees take value, enabled,
     * count; keep that mapping in mind when adding callers.
     */
    public FlagComposable(int value, int count, int kind, boolean enabled) {
        this.kind = kind;
        this.value = value;
        this.enabled = enabled;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int kind = this.kind;
        m_2 composer = (m_2) composerArg;
        int intValue = ((Integer) flagsArg).intValue();
        switch (kind) {
            case 0:
                return CommonKt.flagRow(this.value, this.enabled, this.count, composer, intValue);
            default:
                return CommonKt.flagToggle(this.value, this.enabled, this.count, composer, intValue);
        }
    }
}

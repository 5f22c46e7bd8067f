/*
 * Holds a string and a changed value, and on invoke passes them to CommonKt.titleText for kind 0
 * or labelText for any other kind.
 */
package com.example.widgetcounter.ui;

import M.m_2;

public final class StringComposable implements j3.e_2 {
    public final int kind;
    public final String text;
    public final int changed;

    /**
     * The string is stored as given, so a null reaches the chosen callee unchanged.
     */
    public StringComposable(String str, int changed, int kind) {
        this.kind = kind;
        this.text = str;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int kind = this.kind;
        m_2 composer = (m_2) composerArg;
        int intValue = ((Integer) flagsArg).intValue();
        switch (kind) {
            case 0:
                return CommonKt.titleText(this.text, this.changed, composer, intValue);
            default:
                return CommonKt.labelText(this.text, this.changed, composer, intValue);
        }
    }
}

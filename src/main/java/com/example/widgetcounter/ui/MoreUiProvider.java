/*
 * Each call to b() returns whatever MoreUiKt.createDefault returns.
 */
package com.example.widgetcounter.ui;

public final class MoreUiProvider implements j3.a_2 {
    public MoreUiProvider() {
    }

    @Override
    public final Object b() {
        return MoreUiKt.createDefault();
    }
}

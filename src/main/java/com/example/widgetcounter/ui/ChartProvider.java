/*
 * Binds a j3.c_2 callback and an int index so that b() can later pass them to one of five month,
 * chart or selection handlers, chosen by kind.
 */
package com.example.widgetcounter.ui;

public final class ChartProvider implements j3.a_2 {
    public final int kind;
    public final j3.c_2 callback;
    public final int index;

    public ChartProvider(j3.c_2 callback, int index, int kind) {
        this.kind = kind;
        this.callback = callback;
        // The index is passed on unchanged with no range check; for example, kind 2 with index 3
        // calls ChartsKt.selectBar(callback, 3).
        this.index = index;
    }

    @Override
    public final Object b() {
        int kind = this.kind;
        j3.c_2 callback = this.callback;
        switch (kind) {
            case 0:
                return ScreensKt$MonthScreen$1$1$1.selectMonth(callback, this.index);
            case 1:
                return ScreensKt$MonthScreen$1$1$1.openMonth(callback, this.index);
            case 2:
                return ChartsKt.selectBar(callback, this.index);
            case 3:
                return ScreensKt.notifySelected(callback, this.index);
            default:
                return ScreensKt.notifyChanged(callback, this.index);
        }
    }
}

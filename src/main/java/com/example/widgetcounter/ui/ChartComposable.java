/*
 * Stores the full argument set for a chart (an entry list, a selected index, an o_2, a changed
 * value and a defaults value) and replays it into ChartsKt.chartContent for kind 0 or
 * chartLegendContent otherwise.
 */
package com.example.widgetcounter.ui;

import M.m_2;

import Y.o_2;

import java.util.List;

public final class ChartComposable implements j3.e_2 {
    public final int kind;
    public final List entries;
    public final int selected;
    public final o_2 chart;
    public final int changed;
    /**
     * Passed after changed to both callees; both are ints and nothing here tells them apart, so
     * swapping them in the constructor call goes unnoticed.
     */
    public final int defaults;

    public ChartComposable(List list, int selected, o_2 chart, int changed, int defaults, int kind) {
        this.kind = kind;
        this.entries = list;
        this.selected = selected;
        this.chart = chart;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0:
                {
                    m_2 composer = (m_2) composerArg;
                    int intValue = ((Integer) flagsArg).intValue();
                    return ChartsKt.chartContent(this.entries, this.selected, this.chart, this.changed, this.defaults, composer, intValue);
                }
            default:
                {
                    m_2 composer = (m_2) composerArg;
                    int intValue = ((Integer) flagsArg).intValue();
                    return ChartsKt.chartLegendContent(this.entries, this.selected, this.chart, this.changed, this.defaults, composer, intValue);
                }
        }
    }
}

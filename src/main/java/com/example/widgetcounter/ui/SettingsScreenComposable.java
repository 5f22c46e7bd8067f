/*
 * Captures the arguments of one of two ScreensKt editor functions, a budget editor or a list
 * editor, and replays them on invoke. Each constructor fixes kind, and the two layouts share
 * fields: budget holds a Budget for kind 0 but a third j3.c_2 for kind 1.
 */
package com.example.widgetcounter.ui;

import M.m_2;

import com.example.widgetcounter.data.Budget;

import java.util.List;

public final class SettingsScreenComposable implements j3.e_2 {
    public final int kind;
    public final Object budget;
    public final int count;
    public final boolean enabled;
    public final j3.c_2 onFirst;
    public final j3.c_2 onSecond;
    public final List entries;
    public final int index;

    /**
     * Sets kind 1 and stores onThird in budget, which invoke casts back to j3.c_2 for
     * listEditorContent.
     */
    public SettingsScreenComposable(List list, int index, j3.c_2 onFirst, boolean enabled, j3.c_2 onSecond, j3.c_2 onThird, int count) {
        this.kind = 1;
        this.entries = list;
        this.index = index;
        this.onFirst = onFirst;
        this.enabled = enabled;
        this.onSecond = onSecond;
        this.budget = onThird;
        this.count = count;
    }

    /**
     * Sets kind 0; budget holds the Budget that is passed to budgetEditorContent.
     */
    public SettingsScreenComposable(Budget budget, List list, int index, j3.c_2 onFirst, boolean enabled, j3.c_2 onSecond, int count) {
        this.kind = 0;
        this.budget = budget;
        this.entries = list;
        this.index = index;
        this.onFirst = onFirst;
        this.enabled = enabled;
        this.onSecond = onSecond;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int kind = this.kind;
        m_2 composer = (m_2) composerArg;
        int intValue = ((Integer) flagsArg).intValue();
        switch (kind) {
            case 0:
                return ScreensKt.budgetEditorContent((Budget) this.budget, this.entries, this.index, this.onFirst, this.enabled, this.onSecond, this.count, composer, intValue);
            // The constructors only ever set kind to 0 or 1, so this branch is always the list
            // editor.
            default:
                return ScreensKt.listEditorContent(this.entries, this.index, this.onFirst, this.enabled, this.onSecond, (j3.c_2) this.budget, this.count, composer, intValue);
        }
    }
}

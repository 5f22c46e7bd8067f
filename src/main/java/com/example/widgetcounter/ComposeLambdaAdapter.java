/*
 * Captures three untyped values and a change mask at construction, then applies them on every
 * invoke together with the composer and mask the caller supplies. The kind switch decides how the
 * captured slots are cast.
 */
package com.example.widgetcounter;

import M.b0_2;
import M.m_2;

import Y.o_2;

import com.example.widgetcounter.data.Category;
import com.example.widgetcounter.entry.QuickEntryActivityKt;

/**
 * Adapter for Compose lambda types that need special invoke handling.
 * Delegates to MainActivityKt.AppRootComposable or QuickEntryActivityKt.callCategoryTile,
 * depending on kind, with the captured values.
 */
public final class ComposeLambdaAdapter implements j3.e_2 {
    /**
     * The meaning of these slots depends on kind, so a type mismatch surfaces as a
     * ClassCastException only when invoke runs, not at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Fixed at construction and forwarded alongside the per-call changedInt, not in place of it.
     */
    public final int changed;
    public final int kind;

    public ComposeLambdaAdapter(Object first, Object second, Object third, int changed, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changedInt) {
        // Only 0 is special; every other kind, not just 1, takes the callCategoryTile path.
        switch (kind) {
            case 0: {
                // AppRoot composable
                b0_2 tab = (b0_2) first;
                b0_2 budget = (b0_2) second;
                b0_2 month = (b0_2) third;
                // changedInt must be a non-null Integer; anything else fails at the cast.
                return MainActivityKt.AppRootComposable(
                    tab, budget, month, changed, (m_2) composer, (int) (Integer) changedInt);
            }
            default: {
                // QuickEntryActivity callCategoryTile composable
                Category category = (Category) first;
                o_2 tileContent = (o_2) second;
                j3.a_2 onDismiss = (j3.a_2) third;
                return QuickEntryActivityKt.callCategoryTile(
                    category, tileContent, onDismiss, changed,
                    (m_2) composer, (int) (Integer) changedInt);
            }
        }
    }
}

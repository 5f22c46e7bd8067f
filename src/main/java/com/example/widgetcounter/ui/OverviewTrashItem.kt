/*
 * Puts the trash section for one budget into the lazy list, identified only by budget.id and
 * always drawn expanded.
 */
package com.example.widgetcounter.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.example.widgetcounter.data.Budget

internal class OverviewTrashItem(
    private val budget: Budget,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(
        p1: LazyItemScope,
    ) {
        TrashSection(budgetId = budget.id, expanded = true)
    }
}

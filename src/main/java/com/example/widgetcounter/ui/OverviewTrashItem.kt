/*
 * Puts the trash section for one budget into the lazy list, identified only by budget.id and
 * always drawn expanded.
 */
package com.example.widgetcounter.ui

import androidx.compose.runtime.Composable
import com.example.widgetcounter.data.Budget

@Composable
internal fun OverviewTrash(
    budget: Budget,
) {
    TrashSection(budgetId = budget.id, expanded = true)
}

/*
 * Draws the entry row for one entry, using the budget id and the suggested set.
 */
package com.example.widgetcounter.ui

import androidx.compose.runtime.Composable
import com.example.widgetcounter.data.Budget
import com.example.widgetcounter.data.Entry

/** Row content for one entry of the overview list. */
@Composable
internal fun OverviewEntry(
    e: Entry,
    budget: Budget,
    suggested: Set<String>,
) {
    EntryRow(e, budget.id, true, bankState(e, suggested))
}

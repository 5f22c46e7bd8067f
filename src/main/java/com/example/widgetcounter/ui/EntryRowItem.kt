/*
 * Renders the entry as an EntryRow bound to the budget's id, without its date, with the bank state
 * computed by bankState from that entry and the suggested ids.
 */
package com.example.widgetcounter.ui

import androidx.compose.runtime.Composable

import com.example.widgetcounter.data.Budget
import com.example.widgetcounter.data.Entry

@Composable
internal fun MonthScreenEntry(e: Entry, budget: Budget, suggested: Set<String>) {
    EntryRow(e, budget.id, false, bankState(e, suggested))
}

/*
 * Renders the entry at index as an EntryRow bound to the budget's id, with bankAs computed by
 * bankState from that entry and the suggested set; index must lie within items.
 */
package com.example.widgetcounter.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.example.widgetcounter.data.Budget
import com.example.widgetcounter.data.Entry

private val entryRowItem: @Composable LazyItemScope.(
    items: List<Entry>, budget: Budget, suggested: Set<Entry>, index: Int
) -> Unit = { items, budget, suggested, index ->
    val e = items[index]
    EntryRow(e, budget.id, bankAs = bankState(e, suggested))
}

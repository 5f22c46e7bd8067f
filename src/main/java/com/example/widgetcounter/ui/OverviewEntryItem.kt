/*
 * Draws the entry row for one list index, using the captured budget id and the suggested set.
 */
package com.example.widgetcounter.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.example.widgetcounter.data.Budget
import com.example.widgetcounter.data.Entry

/** Row content for the entry at the given index of the overview list. */
internal class OverviewEntryItem(
    private val items: List<*>,
    private val budget: Budget,
    private val suggested: Set<String>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        p1: LazyItemScope,
        index: Int,
    ) {
        // The cast fails with ClassCastException unless every index routed here holds an Entry.
        val e = items.get(index) as Entry
        EntryRow(e, budget.id, true, bankState = bankState(e, suggested = suggested))
    }
}

/*
 * Shows LimitsCard for one budget together with its entries as a single lazy list item. The
 * LazyItemScope receiver goes unused, and nothing is computed here.
 */
package com.example.widgetcounter.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.example.widgetcounter.data.Budget
import com.example.widgetcounter.data.Entry

/** Limits card of the given [Budget]. */
internal class OverviewLimitsItem(
    private val budget: Budget,
    private val entries: List<Entry>,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(
        p1: LazyItemScope,
    ) {
        LimitsCard(budget, entries)
    }
}

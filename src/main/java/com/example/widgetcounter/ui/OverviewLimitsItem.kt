/*
 * Shows LimitsCard for one budget together with its entries as a single lazy list item. Nothing is
 * computed here.
 */
package com.example.widgetcounter.ui

import androidx.compose.runtime.Composable
import com.example.widgetcounter.data.Budget
import com.example.widgetcounter.data.Entry

/** Limits card of the given [Budget]. */
@Composable
internal fun OverviewLimits(
    budget: Budget,
    entries: List<Entry>,
) {
    LimitsCard(budget, entries)
}

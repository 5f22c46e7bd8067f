/*
 * Wraps statsContent in a SectionCard so the stats block becomes a single lazy-list item, passing
 * all four values through unchanged.
 */
package com.example.widgetcounter.ui

import androidx.compose.runtime.Composable

@Composable
internal fun MonthBalanceCard(
    daily: List<Double>, key: Int, incoming: Double, expenses: Double
) {
    SectionCard { statsContent(daily, key, incoming, expenses) }
}

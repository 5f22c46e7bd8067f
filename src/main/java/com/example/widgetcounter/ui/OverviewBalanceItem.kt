/*
 * Wraps the balance card as a lazy list item. The four values are forwarded unchanged into a
 * fresh OverviewBalanceContent, which SectionCard draws.
 */
package com.example.widgetcounter.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.widgetcounter.data.Budget
import com.example.widgetcounter.data.Entry

@Composable
internal fun OverviewHeader(
    budget: Budget,
    balance: Double,
    entries: List<Entry>,
    key: Int,
) {
    SectionCard(
        modifier = Modifier.padding(top = 10.dp),
        content = {
            OverviewBalanceContent(
                budget = budget,
                balance = balance,
                entries = entries,
                key = key,
            ).invoke()
        },
    )
}

/*
 * Shows incoming, expenses and their difference as three tiles, with the difference tile given an
 * extra true flag. For example, 1200.0 in and 450.0 out gives a net of 750.0.
 */
package com.example.widgetcounter.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.example.widgetcounter.data.Months

/** Income/expense tiles plus the balance chart. */
internal val statsContent: @Composable (
    daily: List<Double>, key: Int, incoming: Double, expenses: Double
) -> Unit = { daily, key, incoming, expenses ->
    val net = incoming - expenses
    Row {
        StatTile("Rein", incoming)
        StatTile("Raus", expenses)
        StatTile("Differenz", net, true)
    }
    if (daily.isNotEmpty()) {
        // Spacer, title and chart appear only together, so an empty daily list leaves just the
        // tiles; the chart's day span comes from Months.daysIn(key), not from daily.size.
        Spacer(Modifier.height(14.dp))
        Text("Saldo Verlauf", style = MaterialTheme.typography.titleLarge)
        BalanceLineChart(daily, Months.daysIn(key))
    }
}

/*
 * Renders the balance card body as an object whose composable invoke reads only its constructor
 * values, so the same budget, balance, entries and key always draw the same content. The widgets
 * are emitted in a fixed top-to-bottom order into whatever layout encloses them.
 * OverviewHeader invokes an instance inside SectionCard's content.
 */
package com.example.widgetcounter.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.widgetcounter.data.Budget
import com.example.widgetcounter.data.Entry
import com.example.widgetcounter.data.Money
import com.example.widgetcounter.data.Months
import com.example.widgetcounter.data.Stats
import com.example.widgetcounter.ui.theme.Negative

/**
 * Content of the "Aktueller Saldo" card: title, the big color-coded balance,
 * the BudgetBar, the this-month stat tiles and the forecast.
 */
internal class OverviewBalanceContent(
    private val budget: Budget,
    private val balance: Double,
    private val entries: List<Entry>,
    private val key: Int,
) {

    @Composable
    fun invoke() {
        // A blank or whitespace-only budget name falls back to the fixed title, so the card never
        // shows an empty heading.
        Text(
            budget.name.ifBlank { "Aktueller Saldo" },
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelLarge,
        )
        // Only a strictly negative balance uses the negative color. For example, -0.01 turns red,
        // while 0.0 stays on onSurface.
        Text(
            Money.format(balance), fontSize = 40.sp, fontWeight = FontWeight.Bold,
            color = if (balance < 0) Negative else MaterialTheme.colorScheme.onSurface,
        )
        Spacer(Modifier.height(10.dp))
        BudgetBar(balance = balance, monthlyBudget = budget.monthlyBudget, maxDeficit = budget.maxDeficit)
        Spacer(Modifier.height(12.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            StatTile("Ausgaben ${Months.shortLabel(key)}",
                Stats.netSpent(entries, key))
            StatTile("Monatsbudget", budget.monthlyBudget)
        }
        ForecastRow(entries)
    }
}

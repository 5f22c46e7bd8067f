/*
 * Draws a row of three buttons, each of which leaves the overview by starting another activity for
 * the captured budget. Clicks go through the public companion functions, which delegate to private
 * launchers that build an intent from budget.id and call context.startActivity. Only the id
 * crosses to the new screen, not the Budget object. The expense and income buttons share
 * QuickEntryActivity and differ solely in the EntryType they pass, so another entry kind would
 * need one more launcher with its own EntryType.
 */
package com.example.widgetcounter.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.widgetcounter.data.Budget
import com.example.widgetcounter.data.EntryType
import com.example.widgetcounter.entry.QuickEntryActivity
import com.example.widgetcounter.receipt.ReceiptActivity

@Composable
internal fun OverviewActions(context: Context, budget: Budget) = OverviewActionsItem(context, budget).invoke()

internal class OverviewActionsItem(
    private val context: Context,
    private val budget: Budget,
) {

    @Composable
    fun invoke() {
        // The two entry buttons split the free width equally through weight 1f. The receipt
        // TextButton takes only its own width and, being last, sits at the end of the row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Opens the quick entry screen for a new expense in this budget.
            Button(
                onClick = { startExpenseEntry(context, budget) },
                modifier = Modifier.weight(weight = 1f, fill = true)
            ) {
                Text(
                    text = "Ausgabe",
                )
            }
            // Opens the quick entry screen for a new income in this budget.
            OutlinedButton(
                onClick = { startIncomeEntry(context, budget) },
                modifier = Modifier.weight(weight = 1f, fill = true)
            ) {
                Text(
                    text = "Einnahme",
                )
            }
            // Opens the receipt screen for this budget.
            TextButton(
                onClick = { openReceipt(context, budget) },
            ) {
                Text(
                    text = "Beleg",
                )
            }
        }
    }

    /**
     * The companion functions need only a Context and a Budget, not a composition, so they can
     * also be called outside a composable. Each is a one-line pass-through to its private
     * launcher.
     */
    internal companion object {
        fun startExpenseEntry(context: Context, budget: Budget) {
            launchExpenseEntry(context, budget)
        }

        fun startIncomeEntry(context: Context, budget: Budget) {
            launchIncomeEntry(context, budget)
        }

        fun openReceipt(context: Context, budget: Budget) {
            launchReceipt(context, budget)
        }

        private fun launchExpenseEntry(context: Context, budget: Budget) {
            context.startActivity(
                QuickEntryActivity.createIntent(context, budget.id, EntryType.EXPENSE)
            )
        }

        private fun launchIncomeEntry(context: Context, budget: Budget) {
            // Builds the same intent as the expense launcher except that it passes
            // EntryType.INCOME.
            context.startActivity(
                QuickEntryActivity.createIntent(context, budget.id, EntryType.INCOME)
            )
        }

        private fun launchReceipt(context: Context, budget: Budget) {
            context.startActivity(ReceiptActivity.createIntent(context, budget.id))
        }
    }
}

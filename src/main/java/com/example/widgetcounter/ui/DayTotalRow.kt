/*
 * Draws a heading for a group of entries, with a day label on the left, the signed sum of their
 * amounts on the right, and a divider underneath.
 */
package com.example.widgetcounter.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.example.widgetcounter.data.Entry
import com.example.widgetcounter.data.Money
import com.example.widgetcounter.data.Months

/** Per-day header with the day's net total. */
@Composable
internal fun MonthScreenDay(list: List<Entry>) {
    Column {
        Row(modifier = Modifier.padding(start = 16.dp, top = 14.dp, end = 16.dp)) {
            // weight(1f) gives the label all leftover width, pushing the total to the right edge;
            // the label uses only the first entry's ts, and first() throws on an empty list.
            Text(
                text = Months.dayLabel(list.first().ts),
                style = MaterialTheme.typography.titleLarge,
                modifier = Modifier.weight(1f)
            )
            // Amounts are summed as they are, so signs net out: entries of 50.0 and -20.0 give
            // Money.signed(30.0).
            Text(
                text = Money.signed(list.sumOf { it.amount }),
                style = MaterialTheme.typography.titleLarge
            )
        }
        HorizontalDivider(Modifier.padding(horizontal = 16.dp, vertical = 4.dp))
    }
}

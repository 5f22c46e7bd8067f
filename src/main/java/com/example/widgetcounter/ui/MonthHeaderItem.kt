/*
 * Builds the list's header item, with a month switcher labelled from key and below it a
 * horizontally scrolling row holding the transfer toggle and, when it applies, an
 * uncategorized-only filter chip. Month changes go out through onKey as key - 1 or key + 1, and
 * the transfer toggle reports through onHide. The uncategorized chip reports the flipped onlyUncat
 * through onOnlyUncat, so the caller owns that state and recomposes when it changes.
 */
package com.example.widgetcounter.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.example.widgetcounter.data.Months

/** Header item: month switcher above a scrollable row of filter chips. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MonthScreenHeader(
    key: Int, onKey: (Int) -> Unit, current: Int, hideTransfers: Boolean,
    onHide: (Boolean) -> Unit, uncatCount: Int, onlyUncat: Boolean, onOnlyUncat: (Boolean) -> Unit
) {
    Column {
        // The "next" arrow is only offered for months before the current one.
        Switcher(Months.label(key),
            { onKey(key - 1) },
            if (key < current) {
                { onKey(key + 1) }
            } else null)
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState())
        ) {
            TransferToggle(hideTransfers, onHide)
            // The chip also stays while selected after uncatCount falls to 0, so the filter can
            // still be switched off; otherwise it appears only when uncategorized entries exist.
            if (uncatCount > 0 || onlyUncat) {
                FilterChip(onlyUncat, { onOnlyUncat(!onlyUncat) }, { uncategorizedLabel(uncatCount) })
            }
        }
    }
}

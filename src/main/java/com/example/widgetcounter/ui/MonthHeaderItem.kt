/*
 * Builds the list's header item, with a month switcher labelled from key and below it a
 * horizontally scrolling row holding the transfer toggle and, when it applies, an
 * uncategorized-only filter chip. Month changes go out through onKey as key - 1 or key + 1, and
 * the transfer toggle reports through onHide. The uncategorized chip flips the caller's onlyUncat
 * MutableState itself, so the caller owns that state and recomposes when it changes.
 */
package com.example.widgetcounter.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.example.widgetcounter.data.Months

/** Header item: month switcher above a scrollable row of filter chips. */
@OptIn(ExperimentalMaterial3Api::class)
private val monthHeaderItem: @Composable LazyItemScope.(
    key: Int, onKey: (Int) -> Unit, current: Int, hideTransfers: Boolean,
    onHide: (Boolean) -> Unit, uncatCount: Int, onlyUncat: MutableState<Boolean>
) -> Unit = { key, onKey, current, hideTransfers, onHide, uncatCount, onlyUncat ->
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
            if (uncatCount > 0 || onlyUncat.value) {
                val selected = onlyUncat.value
                FilterChip(selected, { onlyUncat.value = !onlyUncat.value }, { uncategorizedLabel(uncatCount) })
            }
        }
    }
}

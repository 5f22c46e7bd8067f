/*
 * Root composable that MainActivity.AppRootContent draws inside the theme. It reads the pots and the
 * shown pot's entries from Repo, again whenever Repo.changes moves, and shows one of the four tabs
 * below a tab bar. tab, budget and month are the activity's holders, so launch extras and the
 * screens change the same state.
 */
package com.example.widgetcounter

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.example.widgetcounter.data.Months
import com.example.widgetcounter.data.Repo
import com.example.widgetcounter.ui.CrashReportDialog
import com.example.widgetcounter.ui.MonthScreen
import com.example.widgetcounter.ui.OverviewScreen
import com.example.widgetcounter.ui.SettingsScreen
import com.example.widgetcounter.ui.YearScreen

/** Labels of the tab bar, in the order of TAB_OVERVIEW, TAB_MONTH, TAB_YEAR and TAB_SETTINGS. */
private val TABS = listOf("Übersicht", "Monat", "Jahr", "Optionen")

@Composable
fun AppRoot(tab: MutableIntState, budget: MutableIntState, month: MutableIntState) {
    val context = LocalContext.current
    val changes by Repo.changes.collectAsState()
    val budgets = remember(changes) { Repo.budgets(context) }
    // budget -1, or an id that no longer exists, shows the first pot.
    val shown = budgets.firstOrNull { it.id == budget.intValue } ?: budgets.first()
    val entries = remember(changes, shown.id) { Repo.entries(context, shown.id) }
    var hideTransfersMonth by remember { mutableStateOf(false) }
    var hideTransfersYear by remember { mutableStateOf(false) }

    CrashReportDialog()
    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(Modifier.systemBarsPadding()) {
            TabRow(selectedTabIndex = tab.intValue) {
                TABS.forEachIndexed { i, label ->
                    Tab(tab.intValue == i, { tab.intValue = i }, text = { Text(label) })
                }
            }
            if (budgets.size > 1) {
                Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 12.dp)) {
                    for (b in budgets) {
                        FilterChip(b.id == shown.id, { budget.intValue = b.id },
                            { Text(b.name.ifBlank { "Topf ${b.id}" }) }, Modifier.padding(end = 6.dp))
                    }
                }
            }
            when (tab.intValue) {
                MainActivity.TAB_OVERVIEW -> OverviewScreen(shown, entries)
                MainActivity.TAB_MONTH -> MonthScreen(shown, entries, month.intValue, { month.intValue = it },
                    hideTransfersMonth, { hideTransfersMonth = it })
                // A new year keeps the month of the year, so 2024 March becomes 2023 March.
                MainActivity.TAB_YEAR -> YearScreen(entries, Months.year(month.intValue),
                    { month.intValue = it * 12 + Months.month(month.intValue) },
                    hideTransfersYear, { hideTransfersYear = it },
                    { month.intValue = it; tab.intValue = MainActivity.TAB_MONTH })
                else -> SettingsScreen(shown, entries)
            }
        }
    }
}

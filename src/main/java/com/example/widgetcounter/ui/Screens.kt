/*
 * Builds four Compose screens for one budget (month, overview, settings and year) from the budget
 * and entry list the caller passes in. Each screen works out its figures with Stats and Repo, then
 * passes them to smaller section composables. MonthScreen and OverviewScreen also collect
 * Repo.changes, so each emission makes them re-read the pending bank transactions. Month keys
 * combine year and month as year * 12 + monthIndex, and YearScreen uses this to turn a bar index
 * into a month to open.
 */
package com.example.widgetcounter.ui

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.widgetcounter.bank.TxStatus
import com.example.widgetcounter.data.Budget
import com.example.widgetcounter.data.Categories
import com.example.widgetcounter.data.Entry
import com.example.widgetcounter.data.Money
import com.example.widgetcounter.data.Months
import com.example.widgetcounter.data.Repo
import com.example.widgetcounter.data.Stats
import java.util.Locale

@Composable
fun MonthScreen(
    budget: Budget,
    entries: List<Entry>,
    monthKey: Int,
    onKey: (Int) -> Unit,
    hideTransfers: Boolean,
    onHide: (Boolean) -> Unit,
) {
    val currentKey = Months.currentKey()
    val context = LocalContext.current
    // A new value from changes triggers recomposition and invalidates remember(changes), so
    // pendingBank is read again; without this key the suggested set would stay stale after bank
    // data changes.
    val changes by Repo.changes.collectAsState()
    // Ids of entries that a pending bank transaction is suggested for.
    val suggestedIds = remember(changes) {
        Repo.pendingBank(context)
            .mapNotNull { if (it.status == TxStatus.SUGGESTED) it.entryId else null }
            .toSet()
    }
    val monthEntries = remember(entries, monthKey) { Stats.inMonth(entries, monthKey) }
    val daily = remember(monthKey, entries) { Stats.dailyBalance(entries, monthKey) }
    val byCat = remember(monthEntries, hideTransfers) { Stats.byCategory(monthEntries, hideTransfers) }
    // These totals are not remembered, so they are recomputed on every recomposition, for example
    // when onlyUnsorted toggles.
    val expenses = Stats.expenses(monthEntries, hideTransfers)
    val income = Stats.income(monthEntries, hideTransfers)
    // The balance card gets the month's budget inflow plus income as one combined figure.
    val incoming = Stats.budgetIn(monthEntries) + income
    // Keying on monthKey resets the filter to false whenever the user switches month.
    var onlyUnsorted by remember(monthKey) { mutableStateOf(false) }
    // The count runs over all month entries, not the filtered list, so the header number stays the
    // same while the filter is on.
    val unsortedCount = monthEntries.count { entry ->
        entry.isUserBooking && Categories.UNSORTED.contains(entry.category)
    }
    // Newest first, grouped by day; optionally only the unsorted user bookings.
    val dayGroups = remember(monthEntries, onlyUnsorted) {
        // groupBy keeps keys in first-seen order, so both the day order and the order inside each
        // day follow the reversed list.
        monthEntries.asReversed()
            .filter { entry ->
                !onlyUnsorted || (entry.isUserBooking && Categories.UNSORTED.contains(entry.category))
            }
            .groupBy { entry -> Months.dayOf(entry.ts) }
            .toList()
    }

    LazyColumn(Modifier.fillMaxSize()) {
        item {
            MonthScreenHeader(
                monthKey, onKey, currentKey, hideTransfers, onHide, unsortedCount,
                onlyUnsorted, { onlyUnsorted = it },
            )
        }
        item { MonthBalanceCard(daily, monthKey, incoming, expenses) }
        if (byCat.isNotEmpty()) {
            item { MonthScreenSummary(byCat, budget) }
        }
        // The hint also appears when the month has entries but the unsorted filter removes all of
        // them.
        if (dayGroups.isEmpty()) {
            item { MonthScreenEmptyHint() }
        }
        for ((_, dayEntries) in dayGroups) {
            // LazyColumn keys must be unique, and the "day_" prefix keeps day-header keys apart
            // from the entry keys, which are the raw ids.
            item(key = "day_" + dayEntries.first().id) { MonthScreenDay(dayEntries) }
            items(dayEntries, key = { it.id }) { entry -> MonthScreenEntry(entry, budget, suggestedIds) }
        }
        item { MonthScreenFooter() }
    }
}

@Composable
fun OverviewScreen(budget: Budget, entries: List<Entry>) {
    val context = LocalContext.current
    // Sums the amounts of every entry, not only the current month's; an empty list gives 0.0.
    val total = entries.fold(0.0) { acc, entry -> acc + entry.amount }
    val currentKey = Months.currentKey()
    val recent = entries.asReversed().take(30)

    val changes by Repo.changes.collectAsState()
    // The full pending list is kept because OverviewBankInbox needs it, and the suggested-id set is
    // derived from it.
    val pending = remember(changes) { Repo.pendingBank(context) }
    // Ids of entries that a pending bank transaction is suggested for.
    val suggestedIds = remember(pending) {
        pending.mapNotNull { if (it.status == TxStatus.SUGGESTED) it.entryId else null }.toSet()
    }

    LazyColumn(Modifier.fillMaxSize()) {
        item { OverviewHeader(budget, total, entries, currentKey) }
        item { OverviewActions(context, budget) }
        item { OverviewBankInbox(pending, entries) }
        item { OverviewLimits(budget, entries) }
        item { OverviewTrash(budget) }
        item { OverviewEntriesTitle() }
        items(recent, key = { it.id }) { entry -> OverviewEntry(entry, budget, suggestedIds) }
        item { OverviewFooter() }
    }
}

@Composable
fun SettingsScreen(budget: Budget, entries: List<Entry>) {
    val context = LocalContext.current
    // Keying on budget.id keeps the user's edits across recompositions but resets the fields when
    // a different budget is shown.
    val nameState = remember(budget.id) { mutableStateOf(budget.name) }
    val monthlyState = remember(budget.id) { mutableStateOf(fmt(budget.monthlyBudget)) }
    val fixedState = remember(budget.id) { mutableStateOf(fmt(budget.fixedCosts)) }
    val targetState = remember(budget.id) { mutableStateOf("") }

    val total = entries.fold(0.0) { acc, entry -> acc + entry.amount }
    // The deepest balance is re-read only when the entries list changes.
    val deepestBalance = remember(entries) { Repo.deepest(context, budget.id) }

    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(top = 8.dp)
    ) {
        SectionCard { SettingsSection(nameState, monthlyState, fixedState, context, budget) }
        SectionCard { SettingsTargetSection(total, targetState, context, budget) }
        SectionCard { SettingsBalanceSection(budget, deepestBalance, context) }
        LimitsSettings(budget)
        BankSettings()
        TrashSection(budget.id, false)
        BackupSettings()
        FeedbackSettings()
        Spacer(Modifier.height(24.dp))
    }
}

@Composable
fun YearScreen(
    entries: List<Entry>,
    year: Int,
    onYear: (Int) -> Unit,
    hideTransfers: Boolean,
    onHide: (Boolean) -> Unit,
    onOpenMonth: (Int) -> Unit,
) {
    val currentKey = Months.currentKey()
    // Index 0 to 11 maps to key year * 12 + month, for example year 2024, index 2 gives 24290.
    val monthLists = remember(entries, year) {
        (0 until 12).map { month -> Stats.inMonth(entries, year * 12 + month) }
    }

    val expenseByMonth = monthLists.map { monthEntries -> Stats.expenses(monthEntries, hideTransfers) }
    val incomeByMonth = monthLists.map { monthEntries -> Stats.budgetIn(monthEntries) + Stats.income(monthEntries, hideTransfers) }

    // flatten builds a new list on every recomposition, but remember compares keys with equals, so
    // byCategory reruns only when the contents differ.
    val yearEntries = monthLists.flatten()
    val cats = remember(yearEntries, hideTransfers) { Stats.byCategory(yearEntries, hideTransfers) }
    // Months up to now that have entries; at least one to average over.
    var activeMonths = (0 until 12).count { month ->
        year * 12 + month <= currentKey && monthLists[month].isNotEmpty()
    }
    // Example: viewing the current year in May with entries only in January and March gives 2, so
    // the average is totalExp / 2. Later months count only once they are not after currentKey, and
    // the clamp to 1 turns an empty year into an average of 0.0 instead of a division by zero.
    if (activeMonths < 1) activeMonths = 1
    val totalExp = expenseByMonth.sum()
    val totalInc = incomeByMonth.sum()

    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // Passing null as the forward action stops navigation past the current year.
        Switcher(
            year.toString(),
            { onYear(year - 1) },
            if (year < Months.year(currentKey)) {
                { onYear(year + 1) }
            } else null,
        )
        TransferToggle(hideTransfers, onHide)
        SectionCard {
            Row {
                StatTile("Rein", totalInc)
                StatTile("Raus", totalExp)
                StatTile("Differenz", totalInc - totalExp, true)
            }
            Spacer(Modifier.height(8.dp))
            Row {
                StatTile("\u00d8 Ausgaben / Monat", totalExp / activeMonths)
                StatTile("Teuerster Monat", expenseByMonth.maxOrNull() ?: 0.0)
            }
            Spacer(Modifier.height(14.dp))
            // The tap callback turns bar index 0 to 11 back into a month key for onOpenMonth.
            YearBarsChart(expenseByMonth, incomeByMonth, null, { month -> onOpenMonth(year * 12 + month) })
            Hint("Monat antippen f\u00fcr Details")
        }
        if (cats.isNotEmpty()) {
            SectionCard {
                SectionTitle("Ausgaben " + year + " nach Kategorie")
                CategoryBars(cats)
            }
        }
        Spacer(Modifier.height(24.dp))
    }
}

@Composable
private fun OverviewEntriesTitle() {
    Column(Modifier.padding(horizontal = 16.dp)) {
        Text(
            "Letzte Buchungen", Modifier.padding(top = 14.dp),
            fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleLarge,
        )
        Hint("Antippen zum Bearbeiten, Kategorie \u00e4ndern oder L\u00f6schen")
    }
}

@Composable
private fun OverviewFooter() = Spacer(Modifier.height(24.dp))

@Composable
private fun MonthScreenEmptyHint() = Box(Modifier.padding(horizontal = 16.dp)) { Hint("Keine Buchungen in diesem Monat.") }

@Composable
private fun MonthScreenFooter() = Spacer(Modifier.height(24.dp))

/** Name, monthly budget and fixed costs of the pot; "Speichern" keeps what parses. */
@Composable
private fun SettingsSection(
    name: MutableState<String>,
    monthly: MutableState<String>,
    fixed: MutableState<String>,
    context: Context,
    budget: Budget,
) {
    OutlinedTextField(name.value, { name.value = it }, Modifier.fillMaxWidth(),
        label = { Text("Name (optional, steht \u00fcber dem Balken)") }, singleLine = true)
    OutlinedTextField(monthly.value, { monthly.value = it }, Modifier.fillMaxWidth(),
        label = { Text("Monatsbudget (\u20ac)") }, singleLine = true)
    OutlinedTextField(fixed.value, { fixed.value = it }, Modifier.fillMaxWidth(),
        label = { Text("Fixkosten pro Monat (\u20ac)") }, singleLine = true)
    Spacer(Modifier.height(8.dp))
    Button({
        Repo.saveBudget(context, budget.copy(
            name = name.value.trim(),
            monthlyBudget = Money.parse(monthly.value) ?: budget.monthlyBudget,
            fixedCosts = Money.parse(fixed.value) ?: budget.fixedCosts,
        ))
    }) { Text("Speichern") }
}

/** Books the difference between the app's balance and the real one as a correction. */
@Composable
private fun SettingsTargetSection(total: Double, target: MutableState<String>, context: Context, budget: Budget) {
    Hint("Stand laut App: " + Money.format(total))
    OutlinedTextField(target.value, { target.value = it }, Modifier.fillMaxWidth(),
        label = { Text("Echter Stand (\u20ac)") }, singleLine = true)
    Spacer(Modifier.height(8.dp))
    OutlinedButton({
        Money.parse(target.value)?.let {
            Repo.setBalance(context, budget.id, it)
            target.value = ""
        }
    }) { Text("Angleichen") }
}

/** The bar's scale follows the deepest balance; the button sets it back. */
@Composable
private fun SettingsBalanceSection(budget: Budget, deepestBalance: Double, context: Context) {
    Hint("Tiefster Stand: " + Money.format(deepestBalance) + ", Skala bis " + Money.format(-budget.maxDeficit))
    Spacer(Modifier.height(8.dp))
    OutlinedButton({ Repo.resetDeficitScale(context, budget.id) }) {
        Text("Skala auf 5.000 \u20ac zur\u00fccksetzen")
    }
}

/**
 * German locale gives a decimal comma without grouping, for example 1234.5 becomes "1234,50".
 */
private fun fmt(value: Double): String = String.format(Locale.GERMANY, "%.2f", value)

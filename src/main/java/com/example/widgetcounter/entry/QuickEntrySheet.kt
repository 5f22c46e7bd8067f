/*
 * The sheet QuickEntryActivity shows inside its own translucent window: the type chips, the
 * capture hint, the amount field, quick amounts, an optional note and the category tiles. A tile
 * tap saves with that category; Done on the amount or note keyboard saves with the category a
 * quick amount chose. A save needs an amount above 0 and a category, otherwise nothing happens;
 * the raw note goes to onSave, which signs the amount and trims the note. Back or a tap on the
 * dimmed area above the sheet calls onCancel.
 */
package com.example.widgetcounter.entry

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AssistChip
import androidx.compose.material3.FilterChip
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.widgetcounter.data.Categories
import com.example.widgetcounter.data.Category
import com.example.widgetcounter.data.EntryType
import com.example.widgetcounter.data.Money
import com.example.widgetcounter.data.Stats
import java.util.Locale

/** Schnellerfassung: Typ, Betrag, optional Notiz, Kategorie antippen speichert. */
@Composable
fun QuickEntrySheet(
    startType: EntryType,
    prefilledAmount: Double?,
    forCaptureReceipt: Boolean,
    captureHint: String?,
    expenseCategories: List<Category>,
    incomeCategories: List<Category>,
    quickExpense: List<Stats.Quick>,
    quickIncome: List<Stats.Quick>,
    onCancel: () -> Unit,
    onSave: (EntryType, Double, Category, String) -> Unit,
) {
    var type by remember { mutableStateOf(startType) }
    var amount by remember { mutableStateOf(prefilledAmount?.let { plain(it) } ?: "") }
    var note by remember { mutableStateOf("") }
    // Set only by a quick amount; a tile tap passes its own category.
    var category by remember { mutableStateOf<Category?>(null) }
    var showNote by remember { mutableStateOf(false) }

    fun submit(chosen: Category? = category) {
        val value = Money.parse(amount) ?: return
        if (value <= 0.0 || chosen == null) return
        onSave(type, value, chosen, note)
    }

    BackHandler(onBack = onCancel)
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.4f))
            .clickable(onClick = onCancel),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // Surface takes the taps on the sheet, so only the dimmed area dismisses.
        Surface(shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)) {
            Column(
                Modifier
                    .verticalScroll(rememberScrollState())
                    .navigationBarsPadding()
                    .imePadding()
                    .padding(16.dp),
            ) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    FilterChip(selected = type == EntryType.EXPENSE, onClick = { type = EntryType.EXPENSE }, label = { Text("− Ausgabe") })
                    FilterChip(selected = type == EntryType.INCOME, onClick = { type = EntryType.INCOME }, label = { Text("+ Gutschrift") })
                }
                captureHint?.let {
                    Text(it, Modifier.padding(top = 12.dp), style = MaterialTheme.typography.bodyMedium)
                }
                TextField(
                    value = amount,
                    onValueChange = { amount = it },
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                    textStyle = LocalTextStyle.current.copy(fontSize = 32.sp, textAlign = TextAlign.End),
                    placeholder = { Text("0,00", Modifier.fillMaxWidth(), fontSize = 32.sp, textAlign = TextAlign.End) },
                    suffix = { Text(" €", fontSize = 28.sp) },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { submit() }),
                )
                // Häufige Beträge, nicht beim Bon: der Betrag kommt dort vom Foto.
                val quick = if (type == EntryType.EXPENSE) quickExpense else quickIncome
                if (!forCaptureReceipt && quick.isNotEmpty()) {
                    Row(
                        Modifier.horizontalScroll(rememberScrollState()).padding(top = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        quick.forEach { q ->
                            val cat = Categories.get(q.category)
                            AssistChip(
                                onClick = { amount = plain(q.amount); category = cat },
                                label = { Text(cat.emoji + " " + Money.format(q.amount)) },
                            )
                        }
                    }
                }
                if (showNote) {
                    OutlinedTextField(
                        value = note,
                        onValueChange = { note = it },
                        label = { Text("Notiz (optional)") },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth(),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(onDone = { submit() }),
                    )
                } else {
                    TextButton(onClick = { showNote = true }) { Text("+ Notiz hinzufügen") }
                }
                // Kategorie antippen speichert sofort, vier Kacheln pro Reihe.
                val cats = if (type == EntryType.EXPENSE) expenseCategories else incomeCategories
                cats.chunked(4).forEach { row ->
                    Row(
                        Modifier.fillMaxWidth().padding(top = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        row.forEach { cat -> CategoryTile(cat, Modifier.weight(1f)) { submit(cat) } }
                        repeat(4 - row.size) { Spacer(Modifier.weight(1f)) }
                    }
                }
            }
        }
    }
}

/** 12.5 → "12,50", as the amount field shows it. */
private fun plain(amount: Double): String = String.format(Locale.GERMANY, "%.2f", amount)

@Composable
private fun CategoryTile(category: Category, modifier: Modifier, onClick: () -> Unit) {
    Column(
        modifier
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.secondaryContainer)
            .clickable(onClick = onClick)
            .padding(vertical = 10.dp, horizontal = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(category.emoji, fontSize = 22.sp)
        Text(
            category.label,
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            style = MaterialTheme.typography.labelSmall,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/*
 * Edits one Entry in an AlertDialog, keeping the type, amount text, note and category in local
 * Compose state. saveEntry turns that state into a copy of the entry, passes it to Repo.update,
 * and then calls onDone. Saving happens either through the confirm
 * button, which EditEntrySaveButton renders only when editable, or immediately when a category
 * tile is tapped. A failed save sets an error in a MutableState shared with EditEntryErrorText,
 * and any edit to the amount clears it. "Löschen" moves the entry to the trash through Repo.delete.
 */
package com.example.widgetcounter.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.example.widgetcounter.data.Categories
import com.example.widgetcounter.data.Entry
import com.example.widgetcounter.data.EntryType
import com.example.widgetcounter.data.Money
import com.example.widgetcounter.data.Months
import com.example.widgetcounter.data.Repo
import com.example.widgetcounter.ui.theme.Negative
import kotlin.math.abs

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditEntryDialog(
    ctx: Context,
    budgetId: Int,
    entry: Entry,
    editable: Boolean,
    onDone: () -> Unit
) {
    // Keyed on entry.id, so showing a different entry re-seeds this value; any type other than
    // EXPENSE starts with the income chip selected. The amount field shows the unsigned amount;
    // the chips carry the sign.
    var expense by remember(entry.id) { mutableStateOf(entry.type == EntryType.EXPENSE) }
    var amountText by remember(entry.id) { mutableStateOf(abs(entry.amount).toString() ) }
    // Kept as the MutableState object so it can be handed to EditEntryErrorText; the errorText
    // delegate below reads and writes the same state, which has no entry.id key.
    val errorState = remember { mutableStateOf<String?>(null) }
    var errorText by errorState
    // Starts from the entry's note; every save writes this text as the note.
    var noteText by remember(entry.id) { mutableStateOf(entry.note) }
    var selectedCategoryKey by remember(entry.id) { mutableStateOf(entry.category) }

    // The default reads selectedCategoryKey at call time, which is what the confirm path uses,
    // while tile taps pass their key explicitly.
    fun saveEntry(categoryKey: String = selectedCategoryKey) {
        // Money.parse reads euros with a comma or a point, so "12,5" becomes 12.5 and "1.234,5"
        // becomes 1234.5.
        val euros = Money.parse(amountText)
        // Zero and negative amounts are rejected along with unparsable text. The dialog then stays
        // open and nothing is written.
        if (euros == null || euros <= 0) {
            errorText = "Betrag ungültig"
            return
        }
        // copy keeps id, ts, bankTxId and every other field of the original entry, replacing only
        // type, amount, category and note.
        Repo.update(
            ctx, budgetId,
            entry.copy(
                type = if (expense) EntryType.EXPENSE else EntryType.INCOME,
                // Amounts are signed euros: expenses negative.
                amount = if (expense) -euros else euros,
                category = categoryKey,
                note = noteText
            )
        )
        // Reached only after a valid amount has been written; the caller closes the dialog through
        // this callback.
        onDone()
    }

    // Dismissing by back press or by tapping outside also calls onDone, so unsaved changes are
    // dropped.
    AlertDialog(
        onDismissRequest = onDone,
        title = { Text("Buchung bearbeiten") },
        text = {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                Text(
                    Months.dateTime(entry.ts) + (if (entry.bankTxId != null) " · ✓ Bank" else ""),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )

                // This branch has no inputs, and the confirm slot stays empty, so the entry cannot
                // be changed here, only deleted.
                if (!editable) {
                    // Nicht editierbar: nur Kategorie und Betrag anzeigen
                    Text(
                        "${Categories.get(entry.category).label}  ${Money.signed(entry.amount)}",
                        modifier = Modifier.padding(top = 8.dp),
                        style = MaterialTheme.typography.bodyLarge
                    )
                } else {
                    // Typ-Toggles
                    Row(
                        modifier = Modifier.padding(top = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The chips share the single expense flag; switching it swaps the category
                        // list below and keeps selectedCategoryKey only where the new list offers
                        // it, else it becomes "allgemein".
                        FilterChip(
                            selected = expense,
                            onClick = {
                                if (!expense && Categories.forExpense().none { it.key == selectedCategoryKey }) {
                                    selectedCategoryKey = Categories.GENERAL
                                }
                                expense = true
                            },
                            label = { Text("Ausgabe") }
                        )
                        Spacer(Modifier.width(8.dp))
                        FilterChip(
                            selected = !expense,
                            onClick = {
                                if (expense && Categories.forIncome().none { it.key == selectedCategoryKey }) {
                                    selectedCategoryKey = Categories.GENERAL
                                }
                                expense = false
                            },
                            label = { Text("Einnahme") }
                        )
                    }

                    // Every keystroke clears the error, so the error outline and message last only
                    // until the amount is edited again.
                    OutlinedTextField(
                        value = amountText,
                        onValueChange = {
                            amountText = it
                            errorText = null
                        },
                        label = { Text("Betrag") },
                        suffix = { Text("€") },
                        singleLine = true,
                        isError = errorText != null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 6.dp),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                        supportingText = { EditEntryErrorText(errorState) }
                    )

                    OutlinedTextField(
                        value = noteText,
                        onValueChange = { noteText = it },
                        label = { Text("Notiz") },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth()
                    )

                    Text(
                        "Kategorie antippen speichert direkt",
                        modifier = Modifier.padding(top = 10.dp, bottom = 6.dp),
                        style = MaterialTheme.typography.labelMedium
                    )

                    // Tiles follow the current type chip and are laid out three per row, so seven
                    // categories give rows of 3, 3 and 1.
                    val cats = if (expense) Categories.forExpense() else Categories.forIncome()
                    cats.chunked(3).forEach { row ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 6.dp),
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            row.forEach { cat ->
                                val selected = cat.key == selectedCategoryKey
                                val background = if (selected) {
                                    MaterialTheme.colorScheme.primary
                                } else {
                                    MaterialTheme.colorScheme.secondaryContainer
                                }
                                val foreground = if (selected) {
                                    MaterialTheme.colorScheme.onPrimary
                                } else {
                                    MaterialTheme.colorScheme.onSecondaryContainer
                                }
                                // clickable comes before padding, so the whole tile reacts to
                                // taps, not only the text; weight(1f) gives each tile an equal
                                // share of the row.
                                Text(
                                    text = "${cat.emoji} ${cat.label}",
                                    modifier = Modifier
                                        .weight(1f)
                                        .background(background, RoundedCornerShape(12.dp))
                                        .clickable {
                                            // Sofort speichern
                                            selectedCategoryKey = cat.key
                                            // The key is set before saving, so if the amount is
                                            // invalid and the dialog stays open, the tapped tile
                                            // already shows as selected.
                                            saveEntry(cat.key)
                                        }
                                        .padding(horizontal = 6.dp, vertical = 8.dp),
                                    color = foreground,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                    style = MaterialTheme.typography.labelMedium
                                )
                            }
                            // Falls Liste weniger als 3 Elemente hat, mit Spacer auffüllen für gleiche Breite
                            repeat(3 - row.size) {
                                // Each placeholder takes one weight share, so a one-tile last row
                                // plus two spacers keeps that tile as wide as the tiles in full
                                // rows.
                                Spacer(modifier = Modifier.weight(1f))
                            }
                        }
                    }
                }
            }
        },
        confirmButton = {
            EditEntrySaveButton(editable = editable, onSave = { saveEntry() })
        },
        dismissButton = {
            Row {
                TextButton(onClick = { Repo.delete(ctx, budgetId, entry.id); onDone() }) { Text("Löschen", color = Negative) }
                TextButton(onClick = onDone) { Text("Abbrechen") }
            }
        }
    )
}

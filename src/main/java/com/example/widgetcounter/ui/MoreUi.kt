/*
 * Provides the Compose sections and dialogs for the settings and overview screens: file backup and
 * restore, a pending crash report, feedback mail, a month-end forecast line, and monthly category
 * limits shown as bars or edited as text fields. The composables delegate all storage and
 * calculation to Backup, Support, Stats, Repo and Money, and only hold transient UI state such as
 * open dialogs, edited strings and a refresh counter. System file pickers return URIs through
 * activity-result launchers, whose callbacks run the backup calls inside runCatching and report
 * the outcome in a toast. Limit values travel as Doubles keyed by category key, from Budget.limits
 * into editable strings and back through Money.parse to Repo.setLimit.
 */
package com.example.widgetcounter.ui

import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.example.widgetcounter.data.Backup
import com.example.widgetcounter.data.Budget
import com.example.widgetcounter.data.Categories
import com.example.widgetcounter.data.Entry
import com.example.widgetcounter.data.Money
import com.example.widgetcounter.data.Months
import com.example.widgetcounter.data.Repo
import com.example.widgetcounter.data.Stats
import com.example.widgetcounter.data.Support
import com.example.widgetcounter.ui.theme.Negative
import com.example.widgetcounter.ui.theme.Positive
import java.util.Locale

/** Backup-Sektion: JSON/CSV speichern, wöchentlicher Sicherungsordner, Wiederherstellen. */
@Composable
fun BackupSettings() {
    val ctx = LocalContext.current
    val changes by Repo.changes.collectAsState()
    // Bumped after a folder pick or a manual save so that the folder label and last-run time below
    // are read again even when Repo.changes emits nothing new.
    var refresh by remember { mutableStateOf(0) }
    // Both values are cached until either Repo.changes or refresh changes, so Backup is not
    // queried on every recomposition.
    val folder = remember(changes, refresh) { Backup.folderLabel(ctx) }
    val last = remember(changes, refresh) { Backup.lastAuto(ctx) }
    var confirmRestore by remember { mutableStateOf<Uri?>(null) }

    fun toast(msg: String) = Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show()

    val saveJson = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/json")) { uri ->
        if (uri != null) {
            // Any exception from building the JSON or writing it to the chosen URI is caught and
            // its message shown instead of crashing the screen.
            runCatching { Backup.write(ctx, uri, Backup.json(ctx)) }
                .onSuccess { toast("Sicherung gespeichert") }
                .onFailure { toast("Speichern fehlgeschlagen: ${it.message}") }
        }
    }
    val saveCsv = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("text/csv")) { uri ->
        if (uri != null) {
            runCatching { Backup.write(ctx, uri, Backup.csv(ctx)) }
                .onSuccess { toast("CSV exportiert") }
                .onFailure { toast("Export fehlgeschlagen: ${it.message}") }
        }
    }
    // Picking a file only stores its URI; the actual restore waits for confirmation in the dialog
    // further down.
    val openJson = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) confirmRestore = uri
    }
    val pickFolder = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
        if (uri != null) {
            // The success value is the Boolean from writeToFolder, so a folder that was saved but
            // could not be written still counts as success with the second message; an exception
            // from either call goes to onFailure.
            runCatching { Backup.setFolder(ctx, uri); Backup.writeToFolder(ctx) }
                .onSuccess { ok -> toast(if (ok) "Ordner gewählt, erste Sicherung liegt drin" else "Ordner gewählt, Sicherung hat nicht geklappt") }
                .onFailure { toast("Ordner nicht nutzbar: ${it.message}") }
            // Runs whatever the outcome, so the label reflects the stored folder even after a
            // failed first write.
            refresh++
        }
    }

    SectionCard {
        SectionTitle("Backup und Export")
        Text("Android sichert die Daten automatisch in dein Google Konto (wenn die Gerätesicherung an ist). Zusätzlich kann die App jede Woche eine Sicherungsdatei in einen Ordner deiner Wahl legen.",
            style = MaterialTheme.typography.bodyMedium)
        Spacer(Modifier.height(8.dp))
        // The + binds inside the else branch, so the last-run line is appended only when a folder
        // is set and last is positive, e.g. "Wöchentlich in: X\nZuletzt: …".
        Text(if (folder == null) "Wöchentliche Sicherung: aus" else "Wöchentlich in: $folder" +
            if (last > 0) "\nZuletzt: ${Months.dateTime(last)}" else "",
            style = MaterialTheme.typography.bodyMedium)
        Row(Modifier.padding(top = 6.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Passing null starts the tree picker without a preferred initial location.
            OutlinedButton(onClick = { pickFolder.launch(null) }) { Text(if (folder == null) "Ordner wählen" else "Ordner ändern") }
            // Writes synchronously from the click handler, then bumps refresh so the last-run time
            // updates.
            if (folder != null) TextButton(onClick = {
                toast(if (Backup.writeToFolder(ctx)) "Sicherung gespeichert" else "Sicherung fehlgeschlagen")
                refresh++
            }) { Text("Jetzt speichern") }
        }
        Spacer(Modifier.height(10.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Backup.fileName supplies the suggested name that the system save dialog shows for
            // the new document.
            Button(onClick = { saveJson.launch(Backup.fileName("json")) }) { Text("JSON speichern") }
            OutlinedButton(onClick = { saveCsv.launch(Backup.fileName("csv")) }) { Text("CSV speichern") }
        }
        TextButton(onClick = { openJson.launch(arrayOf("application/json", "application/octet-stream", "*/*")) }) { Text("Backup wiederherstellen …") }
    }

    // The dialog is shown exactly while a picked URI is pending; confirming clears it before
    // restoring, so the dialog closes even when the restore throws.
    confirmRestore?.let { uri ->
        AlertDialog(
            onDismissRequest = { confirmRestore = null },
            confirmButton = { TextButton(onClick = {
                confirmRestore = null
                runCatching { Backup.restore(ctx, uri) }
                    .onSuccess { toast("Wiederhergestellt") }
                    .onFailure { toast("Wiederherstellen fehlgeschlagen: ${it.message}") }
            }) { Text("Überschreiben") } },
            dismissButton = { TextButton(onClick = { confirmRestore = null }) { Text("Abbrechen") } },
            title = { Text("Backup einspielen?", fontWeight = FontWeight.Bold) },
            text = { Text("Deine aktuellen Daten (Fixkosten, Kategorien, Budgets, Einträge) werden vollständig durch die Sicherung ersetzt. Das kann nicht rückgängig gemacht werden.") })
    }
}

/** Fehler-Dialog: zeigt den zuletzt gespeicherten Absturzbericht und bietet an, ihn per Mail zu senden. */
@Composable
fun CrashReportDialog() {
    val ctx = LocalContext.current
    // The pending report is read once and kept in state; both buttons set it to null, which
    // removes the dialog on the next recomposition.
    var report by remember { mutableStateOf(Support.pendingCrash(ctx)) }
    // With no pending report the composable emits nothing.
    val r = report ?: return
    // The empty dismiss handler keeps the dialog open on back press or outside taps, so the user
    // must send or discard the report.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(onClick = { Support.sendCrash(ctx, r); report = null }) {
                Text("Bericht senden") }
        },
        dismissButton = {
            TextButton(onClick = { Support.clearCrash(ctx); report = null }) { Text("Verwerfen") }
        },
        title = { Text("App wurde unerwartet beendet", fontWeight = FontWeight.Bold) },
        text = {
            Column {
                Text("Magst du den Bericht per Mail schicken? Er enthält nur technische Angaben (App Version, Android Version, Gerät, Fehlerstelle), keine Beträge oder Buchungen. Du siehst die Mail vor dem Senden.", style = MaterialTheme.typography.bodyMedium)
                // Only the first 600 characters are shown, with an ellipsis line when cut, e.g. a
                // 900-character report shows characters 0 to 599 plus "\n…", inside a 160 dp box
                // that scrolls vertically.
                Text(
                    r.take(600) + if (r.length > 600) "\n…" else "",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.padding(top = 10.dp).height(160.dp).verticalScroll(rememberScrollState()))
            }
        })
}

/** Sektion für Feedback per Mail, mit Versionshinweis. */
@Composable
fun FeedbackSettings() {
    val ctx = LocalContext.current
    SectionCard {
        SectionTitle("Feedback")
        Text("Idee, Fehler oder etwas falsch erkannt? Schreib einfach eine Mail. Version und Gerät stehen schon drin, alles andere entscheidest du.",
            style = MaterialTheme.typography.bodyMedium)
        OutlinedButton(onClick = { Support.sendFeedback(ctx) }, modifier = Modifier.padding(top = 8.dp)) { Text("Mail schreiben") }
        // Hint shows the version name read through Support next to the notice.
        Hint("Version ${Support.versionName(ctx)} · Die App sendet selbst nichts ins Internet.")
    }
}

/** Hochrechnung des Saldos zum Monatsende; entfällt, wenn keine Tage mehr übrig sind. */
@Composable
fun ForecastRow(entries: List<Entry>) {
    // Recomputed only when a different entries list is passed in.
    val forecast = remember(entries) { Stats.forecast(entries) }
    // Nothing is drawn when daysLeft is 0.
    if (forecast.daysLeft == 0) return
    Column(modifier = Modifier.padding(top = 12.dp)) {
        Text("Hochrechnung Monatsende", style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant)
        Row(verticalAlignment = Alignment.Bottom) {
            // An end balance of exactly zero is colored as Positive; only values below zero use
            // Negative.
            Text("≈ ${Money.formatShort(forecast.endBalance)}", fontWeight = FontWeight.SemiBold,
                color = if (forecast.endBalance < 0) Negative else Positive, style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.width(10.dp))
            Text("bei Ø ${Money.format(forecast.perDay)} pro Tag, noch ${forecast.daysLeft} Tage",
                style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/** Warn-Balken für gesetzte Limits im laufenden Monat. */
@Composable
fun LimitsCard(budget: Budget, entries: List<Entry>) {
    // Without any limits the card is not drawn at all.
    if (budget.limits.isEmpty()) return
    val key = Months.currentKey()
    SectionCard {
        SectionTitle("Limits ${Months.label(key)}")
        // Rows are ordered by category label rather than by key, so the order matches what the
        // user reads.
        for ((cat, limit) in budget.limits.entries.sortedBy { Categories.get(it.key).label }) {
            val category = Categories.get(cat)
            val spent = Stats.spentIn(entries, key, cat)
            // Fraction of the limit used, e.g. 340 spent of 400 gives 0.85: orange bar filled to
            // 85 %, amount text in the normal color.
            val ratio = spent / limit
            Column(modifier = Modifier.padding(vertical = 4.dp)) {
                Row {
                    Text("${category.emoji} ${category.label}",
                        style = MaterialTheme.typography.bodyMedium, modifier = Modifier.weight(1f))
                    Text("${Money.format(spent)} / ${Money.formatShort(limit)}",
                        style = MaterialTheme.typography.bodyMedium,
                        color = if (ratio >= 1.0) Negative else MaterialTheme.colorScheme.onSurface)
                }
                Box(modifier = Modifier.padding(top = 3.dp).fillMaxWidth().height(6.dp)
                    .clip(RoundedCornerShape(3.dp)).background(MaterialTheme.colorScheme.surfaceVariant)) {
                    // The fill fraction is clamped to 0 to 1, so an overspent category such as
                    // 1.25 shows a full bar instead of overflowing the track.
                    Box(modifier = Modifier.fillMaxHeight().fillMaxWidth(ratio.toFloat().coerceIn(0f, 1f))
                        .clip(RoundedCornerShape(3.dp)).background(limitColor(ratio)))
                }
            }
        }
    }
}

/** Sektion in App-Einstellungen: Monatslimits. */
@Composable
fun LimitsSettings(budget: Budget) {
    val ctx = LocalContext.current
    // The edit map is rebuilt when the budget or its stored limits change, dropping unsaved text
    // from the previous budget.
    val values = remember(budget.id, budget.limits) {
        mutableStateMapOf<String, String>().apply {
            // Whole limits are shown without decimals, e.g. 400.0 becomes "400"; others keep their
            // cents, so an untouched field saves the stored value unchanged.
            for ((k, v) in budget.limits) this[k] = String.format(Locale.GERMANY, if (v % 1.0 == 0.0) "%.0f" else "%.2f", v)
        }
    }
    // Starts expanded when limits already exist; otherwise only the button below is shown until
    // tapped.
    var open by remember { mutableStateOf(budget.limits.isNotEmpty()) }
    SectionCard {
        SectionTitle("Limits pro Kategorie")
        Text("Monatliches Limit, z.B. 400 € für Lebensmittel. Bei 80 % und 100 % bekommst du einen Hinweis.",
            style = MaterialTheme.typography.bodyMedium)
        if (!open) {
            OutlinedButton(onClick = { open = true }, modifier = Modifier.padding(top = 8.dp)) { Text("Limits bearbeiten") }
            // Leaves the SectionCard content early so the edit rows and save button stay hidden.
            return@SectionCard
        }
        // Entries with the key "umbuchung" get no input row.
        for (cat in Categories.forExpense().filter { it.key != Categories.TRANSFER }) {
            Row(modifier = Modifier.fillMaxWidth().padding(top = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("${cat.emoji} ${cat.label}", modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
                OutlinedTextField(
                    value = values[cat.key] ?: "", onValueChange = { v -> values[cat.key] = v.filter { it.isDigit() || it == ',' || it == '.' } },
                    singleLine = true, placeholder = { Text("kein Limit", style = MaterialTheme.typography.bodySmall) },
                    suffix = { Text("€", style = MaterialTheme.typography.labelSmall) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    modifier = Modifier.width(120.dp))
            }
        }
        Button(onClick = {
            for (cat in Categories.forExpense()) {
                // Null when the category has no edited text or Money.parse yields null for it.
                val parsed = values[cat.key]?.let { Money.parse(it) }
                val existing = budget.limits[cat.key]
                // A category with neither a new nor a stored value is skipped.
                if (parsed == null && existing == null) continue
                // Unchanged values are skipped, so only real changes reach Repo.setLimit; a stored
                // limit whose field is now empty or unparsable is passed on with null.
                if (parsed != null && existing != null && parsed == existing) continue
                Repo.setLimit(ctx, budget.id, cat.key, parsed)
            }
            Toast.makeText(ctx, "Limits gespeichert", Toast.LENGTH_SHORT).show()
        }, modifier = Modifier.padding(top = 10.dp)) { Text("Limits speichern") }
    }
}

/**
 * Maps the used fraction to a bar color: from 1.0 red, from 0.8 orange, below that green, e.g.
 * 0.79 green and 0.8 orange.
 */
private fun limitColor(ratio: Double): Color = when {
    ratio >= 1.0 -> Color(0xFFD32F2F)
    ratio >= 0.8 -> Color(0xFFF57C00)
    else -> Color(0xFF43A047)
}

/*
 * Renders the bank-matching part of the UI with Compose: an inbox of caught bank transactions and
 * a settings card for the payment notification listener. BankInbox picks one of three row layouts
 * per transaction from its status and hold flag. Each row reads the Context from the composition,
 * sends the user's choice straight to Repo and confirms with a Toast. BankSettings collects
 * Repo.changes and re-reads listener status, sources, the auto-book flag and recent transactions
 * only when that version value changes, so every Repo lookup there is cached per version.
 * bankState is a plain helper mapping an entry to its 0/1/2 code.
 */
package com.example.widgetcounter.ui

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.widget.Toast

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
import androidx.compose.ui.unit.sp

import com.example.widgetcounter.bank.BankTx
import com.example.widgetcounter.bank.PaymentListener
import com.example.widgetcounter.bank.TxStatus
import com.example.widgetcounter.data.Categories
import com.example.widgetcounter.data.Entry
import com.example.widgetcounter.data.Money
import com.example.widgetcounter.data.Months
import com.example.widgetcounter.data.Repo
import com.example.widgetcounter.receipt.ReceiptActivity

/** Warm amber tint. */
val Amber = Color(0xFFF2B32A)

/**
 * Bank state of an entry.
 *
 * `0` = not matched to a bank transaction
 * `1` = matched to a bank transaction
 * `2` = a bank suggestion points at this entry
 */
fun bankState(entry: Entry, suggestedIds: Set<String>): Int = when {
    // Checked first, so a matched entry reports 1 even if its id is also in suggestedIds. For
    // example, an entry with bankTxId set whose id is in the set gives 1, not 2.
    entry.bankTxId != null -> 1
    entry.id in suggestedIds -> 2
    else -> 0
}

@Composable
fun BankInbox(pending: List<BankTx>, entries: List<Entry>) {
    // When nothing is pending nothing is emitted at all, not even an empty card.
    if (pending.isEmpty()) return
    SectionCard {
        SectionTitle("Von der Bank (${pending.size})")
        // Rows carry no key, so composable slots follow list position. The per-row state below is
        // therefore keyed by tx.id, so it stays with its transaction when the list shifts.
        pending.forEachIndexed { i, tx ->
            if (i > 0) HorizontalDivider(Modifier.padding(vertical = 8.dp))
            when {
                // Status is tested before the hold flag, so a suggested transaction that is also a
                // hold still shows as a suggestion. The entry may be absent from entries; then
                // null is passed and the comparison sentence is left out.
                tx.status == TxStatus.SUGGESTED ->
                    Suggestion(tx, entries.firstOrNull { it.id == tx.entryId })
                tx.hold -> HoldPayment(tx)
                else -> OpenPayment(tx)
            }
        }
    }
}

/** The bank saw an amount close to an existing entry: take over the bank's amount or reject. */
@Composable
private fun Suggestion(tx: BankTx, entry: Entry?) {
    val context = LocalContext.current
    TxHeader(tx, "🔎")
    // Without the entry only the header and the two buttons appear. Accepting still works, because
    // the Repo calls need only tx.id.
    if (entry != null) {
        Text(
            "Du hast ${Money.signed(entry.amount)} (${Categories.get(entry.category).label}) " +
                "eingetragen, die Bank sagt ${Money.signed(tx.amount)}. Vertippt?",
            modifier = Modifier.padding(top = 4.dp),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
    Row(Modifier.padding(top = 6.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The toast shows the bank amount through Money.format, unlike the signed amounts
        // elsewhere in this file.
        Button(
            onClick = {
                Repo.acceptSuggestion(context, tx.id)
                Toast.makeText(context, "Auf ${Money.format(tx.amount)} korrigiert", Toast.LENGTH_SHORT).show()
            },
        ) { Text("Ja, stimmt", fontSize = 12.sp) }
        OutlinedButton(
            onClick = { Repo.rejectSuggestion(context, tx.id) },
        ) { Text("War was anderes", fontSize = 12.sp) }
    }
}

@Composable
private fun OpenPayment(tx: BankTx) {
    val context = LocalContext.current
    // Keyed by tx.id, so the open chip row does not carry over when this slot later shows another
    // transaction.
    var expanded by remember(tx.id) { mutableStateOf(false) }
    // Category guessed from the merchant, offered as the one-tap choice.
    val guessedCat = remember(tx.id) { Categories.get(Repo.guessCategory(context, tx.merchant)) }

    TxHeader(tx, "🏦")
    Text(
        "Noch nicht eingetragen.",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
    Row(Modifier.padding(top = 6.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Button(
            onClick = { book(context, tx, guessedCat.key) },
        ) { Text("${guessedCat.emoji} ${guessedCat.label} buchen") }
        // Toggles the chip row below. Booking through the main button works whether the row is
        // open or closed.
        TextButton(onClick = { expanded = !expanded }) { Text("⋯") }
        TextButton(onClick = { Repo.ignoreBankTx(context, tx.id) }) { Text("×") }
    }
    if (expanded) {
        // The sign picks the list. An amount of -4.20 gives expense categories; zero or any
        // positive amount gives income categories.
        val cats = if (tx.amount < 0) Categories.forExpense() else Categories.forIncome()
        // Scrollable row of category chips
        Row(
            Modifier.horizontalScroll(rememberScrollState()).padding(top = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            cats.forEach { c ->
                Text(
                    "${c.emoji} ${c.label}",
                    modifier = Modifier
                        .clip(RoundedCornerShape(12.dp))
                        .background(MaterialTheme.colorScheme.secondaryContainer)
                        .clickable { book(context, tx, c.key) }
                        .padding(horizontal = 10.dp, vertical = 6.dp),
                    style = MaterialTheme.typography.labelLarge,
                )
            }
        }
    }
}

/**
 * Card payment that is probably only a reservation (gas pump): nothing is booked until the
 * real amount is entered, a receipt is scanned or the shown amount is confirmed.
 */
@Composable
private fun HoldPayment(tx: BankTx) {
    val context = LocalContext.current
    // Typed text is kept per transaction, so a half-entered amount is not shown under a different
    // hold.
    var amountText by remember(tx.id) { mutableStateOf("") }
    val guessed = remember(tx.id) {
        val c = Repo.guessCategory(context, tx.merchant)
        // Only the exact "allgemein" key is replaced by "transport"; any other guess is used
        // unchanged.
        if (c == Categories.GENERAL) "transport" else c
    }
    TxHeader(tx, "⏸️")
    Text(
        "Wahrscheinlich nur reserviert, wie an der Tankstelle. " +
            "Abgebucht wird später nur der echte Betrag, deshalb wurde noch nichts abgezogen. " +
            "Trag den echten Betrag ein oder scanne den Beleg.",
        modifier = Modifier.padding(top = 4.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
    Row(
        Modifier.padding(top = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        OutlinedTextField(
            value = amountText, onValueChange = { amountText = it },
            modifier = Modifier.weight(1f),
            label = { Text("Echter Betrag") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            singleLine = true,
        )
        Button(
            onClick = {
                val euros = Money.parse(amountText) ?: return@Button
                val abs = Math.abs(euros)
                Repo.bookBankTx(context, tx.id, guessed, abs)
                Toast.makeText(
                    context, "\u2212" + Money.format(abs) + " ${Categories.get(guessed).label} gebucht",
                    Toast.LENGTH_SHORT,
                ).show()
            },
            enabled = (Money.parse(amountText) ?: 0.0) > 0.0,
        ) { Text("Verbuchen") }
    }
    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        TextButton(
            onClick = { context.startActivity(ReceiptActivity.createIntent(context, -1)) },
        ) { Text("Beleg scannen") }
        TextButton(
            onClick = { book(context, tx, guessed) },
        ) { Text("War doch ${Money.format(Math.abs(tx.amount))}") }
        TextButton(
            onClick = { Repo.ignoreBankTx(context, tx.id) },
        ) { Text("Reservierung - ignorieren", fontSize = 12.sp) }
    }
}

@Composable
private fun TxHeader(tx: BankTx, badge: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(badge)
        Spacer(Modifier.width(8.dp))
        // The weighted column takes the free width, which pushes the amount to the trailing edge.
        Column(Modifier.weight(1f)) {
            Text(
                tx.merchant.ifBlank { "Zahlung" },
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodyLarge,
            )
            Text(
                Months.dateTime(tx.ts),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Text(
            Money.signed(tx.amount), fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/** Books the caught payment under [category] and confirms with a toast. */
private fun book(context: Context, tx: BankTx, category: String) {
    // Unlike the hold path, no amount is passed, so Repo books the transaction with its own
    // amount.
    Repo.bookBankTx(context, tx.id, category)
    // The toast repeats the signed bank amount and the label of the chosen category.
    Toast.makeText(context, "${Money.signed(tx.amount)} ${Categories.get(category).label} gebucht", Toast.LENGTH_SHORT).show()
}

@Composable
fun BankSettings() {
    val context = LocalContext.current
    // Every remember(version) below recomputes only when this value changes.
    val version by Repo.changes.collectAsState()
    // Listener permission is read only at the first composition and on version changes. Returning
    // from the system settings alone does not re-read it.
    val listening = remember(version) { PaymentListener.isEnabled(context) }
    val sources = remember(version) { Repo.sources(context) }
    // Shows the first five transactions in the order Repo returns them.
    val recent = remember(version) { Repo.bankTxs(context).take(5) }

    SectionCard {
        SectionTitle("Bankabgleich")
        Text(
            "Zahlungen aus Google Wallet (und der comdirect App) werden mitgelesen und mit deinen " +
                "Buchungen abgeglichen. ✓ heißt: Bank hat es auch gesehen. ? heißt: Bank sah einen ähnlichen Betrag.",
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.height(8.dp))
        // The button opens the system notification-listener page in a new task, whether access is
        // on or off; only its label changes.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                if (listening) "🟢 Zugriff aktiv" else "⚪ Zugriff noch nicht erlaubt",
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyLarge,
            )
            // Opens the system page where the notification listener is allowed.
            OutlinedButton(onClick = {
                context.startActivity(
                    Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                )
            }) {
                Text(if (listening) "Ändern" else "Erlauben")
            }
        }
        // The extra hint appears only while access is missing.
        if (!listening) {
            Hint(
                "Falls Android den Schalter ausgegraut zeigt: App Info von Widget Counter öffnen, " +
                    "oben rechts ⋮ und „Eingeschränkte Einstellungen zulassen“ tippen. Das ist bei " +
                    "selbst installierten Apps normal.",
            )
        }
        // Read once per version, like the other values above.
        val autoBook = remember(version) { Repo.autoBook(context) }
        Row(
            Modifier.fillMaxWidth().padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                Text("Automatisch buchen", style = MaterialTheme.typography.bodyLarge)
                Text(
                    "Zahlungen werden sofort gebucht (⚡). Trägst du sie trotzdem selbst ein, " +
                        "wird nichts doppelt gebucht, nur deine Kategorie übernommen.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // The switch shows the remembered value, so it only moves once version changes and
            // autoBook is read again.
            Switch(
                checked = autoBook,
                onCheckedChange = { Repo.setAutoBook(context, it) },
            )
        }
        // With no sources, the hint appears only when the listener is active. When it is off, this
        // section stays empty and the earlier hint covers it.
        if (sources.isNotEmpty()) {
            Spacer(Modifier.height(10.dp))
            Text(
                "Apps mit Beträgen in Benachrichtigungen",
                style = MaterialTheme.typography.labelLarge,
            )
            sources.forEach { s ->
                Row(
                    Modifier.fillMaxWidth().padding(top = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(Modifier.weight(1f)) {
                        Text("${s.label} (${s.count})", style = MaterialTheme.typography.bodyMedium)
                        // A sample line is shown only for enabled sources with a non-blank sample.
                        if (s.enabled && !s.sample.isBlank()) {
                            Text(
                                "Zuletzt: ${s.sample}",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                maxLines = 2,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                    // Toggles per package via s.pkg, while the row shows s.label.
                    Switch(
                        checked = s.enabled,
                        onCheckedChange = { on -> Repo.setSourceEnabled(context, s.pkg, on) },
                    )
                }
            }
        } else if (listening) {
            Hint("Noch keine Zahlung gesehen. Einfach das nächste Mal mit Google Pay bezahlen.")
        }
        if (recent.isNotEmpty()) {
            Spacer(Modifier.height(10.dp))
            Text("Zuletzt erkannt", style = MaterialTheme.typography.labelLarge)
            // Each row gets a mark: MATCHED ✓, SUGGESTED ?, IGNORED ×, and any other status a
            // bullet.
            recent.forEach { tx ->
                val mark = when (tx.status) {
                    TxStatus.MATCHED -> "✓"
                    TxStatus.SUGGESTED -> "?"
                    TxStatus.IGNORED -> "×"
                    else -> "•"
                }
                // A blank merchant shows as "?" here, not as the fallback label used in TxHeader.
                Text(
                    "$mark ${Months.dateTime(tx.ts)}  ${tx.merchant.ifBlank { "?" }}  ${Money.signed(tx.amount)}",
                    modifier = Modifier.padding(top = 2.dp),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

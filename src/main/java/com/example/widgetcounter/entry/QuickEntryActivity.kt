/*
 * Shows a Compose entry sheet for one budget and turns the user's choice into a stored Entry.
 * onCreate reads the budget id, type, optional amount, receipt path and hint from the intent that
 * createIntent builds. It loads that budget's entries once and derives the category order and
 * quick amounts for the sheet from them. The sheet's callbacks lead either to cancel, which
 * deletes any receipt file, or to save, which signs the amount, adds the entry through Repo and
 * reports the outcome in a toast. Both paths end with finish, so the activity closes after either
 * decision.
 */
package com.example.widgetcounter.entry

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.example.widgetcounter.bank.Matcher
import com.example.widgetcounter.data.Categories
import com.example.widgetcounter.data.Category
import com.example.widgetcounter.data.Entry
import com.example.widgetcounter.data.EntryType
import com.example.widgetcounter.data.Money
import com.example.widgetcounter.data.Repo
import com.example.widgetcounter.data.Stats
import com.example.widgetcounter.ui.theme.WidgetCounterTheme
import java.io.File

/**
 * Quick entry sheet: records an expense or income for one budget, optionally with an
 * attached receipt file.
 */
class QuickEntryActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge: the sheet draws behind the system bars.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // A missing or negative budget extra falls back to the first budget Repo returns, so at
        // least one budget has to exist for first() to succeed.
        val budgetId = intent.getIntExtra(EXTRA_BUDGET, -1).let { id ->
            if (id >= 0) id else Repo.budgets(this).first().id
        }
        // Any parsed value other than INCOME, including an absent or unrecognised extra, becomes
        // EXPENSE.
        val type = EntryType.parse(intent.getStringExtra(EXTRA_TYPE)).let { parsed ->
            if (parsed == EntryType.INCOME) EntryType.INCOME else EntryType.EXPENSE
        }
        // hasExtra separates "no amount" (null) from a real 0.0, because getDoubleExtra alone
        // returns the 0.0 default in both cases.
        val prefilledAmount = if (intent.hasExtra(EXTRA_AMOUNT)) intent.getDoubleExtra(EXTRA_AMOUNT, 0.0) else null
        // A non-null receipt path puts the sheet in capture mode and is stored as the entry's
        // receipt on save.
        val receipt = intent.getStringExtra(EXTRA_RECEIPT)
        val hint = intent.getStringExtra(EXTRA_HINT)
        // Snapshot once: the sheet runs for one budget only.
        val entries = Repo.entries(this, budgetId)

        setContent {
            WidgetCounterTheme {
                // Both category lists are ordered by Stats.favoriteOrder from the same entries
                // snapshot, and save is always called with the budgetId resolved above.
                QuickEntrySheet(
                    startType = type,
                    prefilledAmount = prefilledAmount,
                    forCaptureReceipt = receipt != null,
                    captureHint = hint,
                    expenseCategories = Stats.favoriteOrder(entries, Categories.forExpense()),
                    incomeCategories = Stats.favoriteOrder(entries, Categories.forIncome()),
                    // Quick amounts are offered only when no receipt is attached.
                    quickExpense = if (receipt == null) Stats.quickAmounts(entries, EntryType.EXPENSE) else emptyList(),
                    quickIncome = if (receipt == null) Stats.quickAmounts(entries, EntryType.INCOME) else emptyList(),
                    onCancel = { cancel(receipt) },
                    onSave = { saveType, amount, category, note -> save(budgetId, saveType, amount, category, note, receipt) },
                )
            }
        }
    }

    private fun cancel(receipt: String?) {
        // Discarding a capture also deletes the receipt file it came with.
        receipt?.let { File(it).delete() }
        finish()
    }

    private fun save(budgetId: Int, type: EntryType, amount: Double, category: Category, note: String, receipt: String?) {
        // Expenses are stored as negative amounts.
        val signed = if (type == EntryType.EXPENSE) -amount else amount
        // The timestamp is the moment of saving and the note is trimmed; for example, 12.5 typed
        // as an expense is stored as -12.5.
        val entry = Entry(
            ts = System.currentTimeMillis(),
            note = note.trim(),
            amount = signed,
            type = type,
            category = category.key,
            receipt = receipt,
        )
        // Repo.add returns either Added or Merged, and the two when expressions below handle
        // exactly these cases.
        val result = Repo.add(this, budgetId, entry)
        // The balance is read after the add, so the toast shows the figure that includes this
        // save.
        val balance = Repo.balance(this, budgetId)

        // Save feedback, tiered by what actually happened to the typed amount.
        val savedAmount = when (result) {
            is Repo.AddResult.Merged -> result.entry.amount   // the bank's booked amount wins
            is Repo.AddResult.Added -> signed
        }
        val bankNote = when (result) {
            is Repo.AddResult.Merged -> {
                val booked = result.entry
                // Amounts are compared in whole cents via Matcher.cents, so a booked amount and a
                // typed amount that match to the cent pick the first message.
                if (Matcher.cents(booked.amount) == Matcher.cents(result.typed)) {
                    "\n✓ War schon von der Bank gebucht, Kategorie übernommen"
                } else {
                    "\n✓ Bank hatte " + Money.format(booked.amount) + ", diesen Betrag übernommen"
                }
            }
            is Repo.AddResult.Added -> {
                // The stored entry carries a bank transaction id when it was matched on save.
                val stored = Repo.entries(this, budgetId).find { it.id == entry.id }
                // The lookup uses the id set when the Entry was built above; if nothing is found,
                // stored is null and the pending-bank check decides.
                if (stored?.bankTxId != null) "\n✓ Von der Bank bestätigt"
                else when {
                    // A pending bank transaction points at this entry with a different amount.
                    Repo.pendingBank(this).any { it.entryId == entry.id } -> "\n? Bank meldet einen anderen Betrag, siehe App"
                    else -> ""
                }
            }
        }
        // The toast text combines the signed saved amount, the category emoji and label, the new
        // balance and the bank note, which is empty when no bank match applies.
        Toast.makeText(
            applicationContext,
            Money.signed(savedAmount) + "  " + category.emoji + " " + category.label +
                "\nSaldo jetzt " + Money.format(balance) + bankNote,
            Toast.LENGTH_SHORT,
        ).show()
        finish()
    }

    companion object {
        /**
         * createIntent and onCreate both use these keys, so renaming a constant keeps the two
         * sides in step.
         */
        private const val EXTRA_BUDGET = "budget"
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_AMOUNT = "amount"
        private const val EXTRA_RECEIPT = "receipt"
        private const val EXTRA_HINT = "hint"

        /** Builds the intent that opens the entry sheet for a budget, starting in a fresh task. */
        fun createIntent(
            ctx: Context,
            budgetId: Int,
            type: EntryType,
            amount: Double? = null,
            receiptPath: String? = null,
            captureHint: String? = null,
        ): Intent = Intent(ctx, QuickEntryActivity::class.java).apply {
            putExtra(EXTRA_BUDGET, budgetId)
            putExtra(EXTRA_TYPE, type.name)
            // Optional values become extras only when they are non-null, which lets onCreate read
            // an absent amount as null through hasExtra.
            amount?.let { putExtra(EXTRA_AMOUNT, it) }
            receiptPath?.let { putExtra(EXTRA_RECEIPT, it) }
            captureHint?.let { putExtra(EXTRA_HINT, it) }
            // NEW_TASK together with CLEAR_TASK clears any existing task for the activity before
            // it starts; NEW_TASK also allows launching from a non-activity Context.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
    }
}

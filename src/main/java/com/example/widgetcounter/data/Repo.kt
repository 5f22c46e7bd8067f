/*
 * Keeps every budget pot, its bookings, its trash, the bank transactions and the settings in
 * memory behind one lock. Each public method takes a Context and calls ensure first. It then
 * changes the in-memory lists, writes the touched store back to a JSON file or to shared
 * preferences, and ends with notifyChanged, which bumps the changes flow and redraws all widgets.
 * Bank transactions come in through addBankTx, where duplicates are dropped and holds are flagged.
 * rematch then links open ones to unlinked bookings of the first pot, which is the only pot bank
 * data ever touches. Own bookings typed with add can merge into a waiting automatic booking
 * instead of creating a second one.
 */
package com.example.widgetcounter.data

import android.content.Context
import android.util.AtomicFile
import android.util.Log
import com.example.widgetcounter.bank.BankTx
import com.example.widgetcounter.bank.Holds
import com.example.widgetcounter.bank.Matcher
import com.example.widgetcounter.bank.MerchantCategories
import com.example.widgetcounter.bank.TxStatus
import com.example.widgetcounter.widget.WidgetRenderer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File

/**
 * Mehrere Töpfe, jeder mit eigenem Buchungsprotokoll, Fixkosten-Monatslauf,
 * Papierkorb, Backup und verknüpften Buchungen aus der Bank.
 *
 * Gelöschte Buchungen landen im Papierkorb. Ist eine Buchung mit einer
 * Bank-Transaktion verknüpft, gilt beim Annehmen einer Vorlage der Bankbetrag.
 */
object Repo {

    private const val TAG = "Repo"
    /**
     * One shared preferences file holds the budget list, the widget map, the merchant memory, the
     * auto-book flag and the sources JSON.
     */
    private const val PREFS = "budget_v2"
    private const val KEY_BUDGETS = "budgets"
    private const val KEY_WIDGETS = "widget_map"
    private const val KEY_MERCHANTS = "merchant_cats"
    private const val KEY_AUTOBOOK = "auto_book"
    private const val KEY_SOURCES = "bank_sources"
    /**
     * Package name that defaultEnabled turns on when a source has no stored setting.
     */
    private const val WALLET = "com.google.android.apps.walletnfcrel"

    /**
     * Set after recoverLostOnce has run, even when recovery threw, so the recovery is attempted
     * only once.
     */
    private const val KEY_RECOVERED = "recovered_old_v1"
    private const val BANK_FILE = "bank.json"
    private const val TRASH_DAYS = 90L
    /**
     * Thirty days in milliseconds (2,592,000,000). pendingBank hides transactions older than this.
     */
    private const val RECENT_MS = 30L * 24 * 60 * 60 * 1000

    /** Wie lange die letzte Eigenbuchung noch rückgängig gemacht werden kann. */
    const val UNDO_WINDOW_MS = 30L * 60 * 1000

    /**
     * The value is only a change counter; collectors react to it changing, not to the number
     * itself.
     */
    private val _changes = MutableStateFlow(0)
    val changes: StateFlow<Int> = _changes

    private lateinit var app: Context
    /**
     * Guards the one-time load in ensure.
     */
    private var initialized = false

    /**
     * Order matters: the first pot is the fallback for unknown ids and widgets, and it is the pot
     * that bank transactions are booked into.
     */
    private val budgets = mutableListOf<Budget>()
    /**
     * Maps an app widget id to a budget id; entries pointing at missing pots are repaired lazily
     * in budgetIdForWidget.
     */
    private val widgetMap = mutableMapOf<Int, Int>()
    /**
     * Per pot, filled on first access from entries_<id>.json and kept sorted by ts ascending.
     * These lists are the live data, and persistEntries always writes the whole list.
     */
    private val entryCache = mutableMapOf<Int, MutableList<Entry>>()
    /**
     * Per-pot trash, filled lazily from trash_<id>.json and sorted newest first when loaded.
     */
    private val trashCache = mutableMapOf<Int, MutableList<Entry>>()
    /**
     * All known bank transactions across sources. persistBank drops those older than a year, so
     * indices into this list are only stable until the next persist.
     */
    internal val bank = mutableListOf<BankTx>()

    /**
     * initialized is set before anything is loaded, so a call back into Repo during loading or
     * migration returns at once instead of loading a second time.
     */
    private fun ensure(context: Context): Unit = synchronized(this) {
        if (initialized) return
        initialized = true
        app = context.applicationContext
        loadBudgets()
        loadBank()

        // A failing migration is only logged and still marked done, so it is not retried on the
        // next start.
        if (!Migration.isDone(app)) {
            try { Migration.run(app) }
            catch (e: Exception) { Log.e(TAG, "Migration fehlgeschlagen", e) }
            Migration.markDone(app)
        }
        // Guarantees at least one pot, because budgets.first() is used throughout without an
        // emptiness check.
        if (budgets.isEmpty()) {
            createBudgetInternal(name = "", monthlyBudget = Budget.DEFAULT_MONTHLY, fixedCosts = 0.0)
        }
        // Runs after migration, so the recovery compares old bookings against the already migrated
        // data.
        recoverLostOnce()
    }

    // ---- Töpfe ----

    fun budgets(ctx: Context): List<Budget> = synchronized(this) { ensure(ctx); budgets.toList() }

    /**
     * An unknown id falls back to the first pot instead of throwing.
     */
    fun budget(ctx: Context, id: Int): Budget = synchronized(this) {
        ensure(ctx); budgets.firstOrNull { it.id == id } ?: budgets.first()
    }

    /**
     * Returns the mapped pot if it still exists; otherwise it maps the widget to the first pot and
     * persists that mapping right away.
     */
    fun budgetIdForWidget(ctx: Context, widgetId: Int): Int = synchronized(this) {
        ensure(ctx)
        widgetMap[widgetId]?.takeIf { id -> budgets.any { it.id == id } }
            ?: budgets.first().id.also { widgetMap[widgetId] = it; persistWidgets() }
    }

    fun setWidgetBudget(ctx: Context, widgetId: Int, budgetId: Int) = synchronized(this) {
        ensure(ctx)
        widgetMap[widgetId] = budgetId
        persistWidgets()
        notifyChanged()
    }

    /**
     * Only drops the mapping and does not call notifyChanged.
     */
    fun forgetWidget(ctx: Context, widgetId: Int) = synchronized(this) {
        ensure(ctx)
        widgetMap.remove(widgetId)
        persistWidgets()
    }

    fun createBudget(ctx: Context, name: String, monthlyBudget: Double, fixedCosts: Double): Budget =
        synchronized(this) {
            ensure(ctx)
            val b = createBudgetInternal(name, monthlyBudget, fixedCosts)
            notifyChanged()
            b
        }

    /**
     * The new id is the highest existing id plus one, so ids 1 and 3 give 4. lastMonthKey starts
     * at the current month, so rollover does not book this month a second time on top of the seed
     * entries.
     */
    private fun createBudgetInternal(name: String, monthlyBudget: Double, fixedCosts: Double): Budget {
        val id = (budgets.maxOfOrNull { it.id } ?: 0) + 1
        val current = Months.currentKey()
        val b = Budget(id = id, name = name, monthlyBudget = monthlyBudget,
            fixedCosts = fixedCosts, lastMonthKey = current)
        budgets.add(b)
        persistBudgets()

        // Der Startbestand.
        val anchor = System.currentTimeMillis()
        val seed = mutableListOf<Entry>()
        // A monthly budget is seeded whenever it is non-zero, negative values included, but fixed
        // costs only when positive. Fixed costs sit 1 ms after the budget, so the ts sort keeps
        // the budget entry first.
        if (monthlyBudget != 0.0) seed.add(Entry(ts = anchor, amount = monthlyBudget,
            type = EntryType.MONTH_BUDGET, category = Categories.BUDGET))
        if (fixedCosts > 0) seed.add(Entry(ts = anchor + 1, amount = -fixedCosts,
            type = EntryType.FIXED, category = Categories.FIXED))
        entryCache[id] = seed
        persistEntries(id)
        return b
    }

    /**
     * Acts as an upsert: it replaces the pot with the same id or appends it if none exists.
     */
    fun saveBudget(ctx: Context, b: Budget) = synchronized(this) {
        ensure(ctx)
        val i = budgets.indexOfFirst { it.id == b.id }
        if (i >= 0) budgets[i] = b else budgets.add(b)
        persistBudgets()
        notifyChanged()
    }

    /**
     * A null, zero or negative limit removes the category's limit. budget and saveBudget take the
     * same lock again, which the reentrant monitor allows, and saveBudget does the persisting and
     * notifying.
     */
    fun setLimit(ctx: Context, budgetId: Int, category: String, limit: Double?) = synchronized(this) {
        ensure(ctx)
        val b = budget(ctx, budgetId)
        val limits = b.limits.toMutableMap()
        if (limit != null && !(limit <= 0.0)) limits[category] = limit else limits.remove(category)
        saveBudget(ctx, b.copy(limits = limits))
    }

    // ---- Buchungen ----

    fun entries(ctx: Context, budgetId: Int): List<Entry> = synchronized(this) {
        ensure(ctx); entriesMutable(budgetId).toList()
    }

    fun balance(ctx: Context, budgetId: Int): Double = synchronized(this) {
        // The balance is the plain sum of all entries, including monthly budgets, fixed costs and
        // adjustments.
        ensure(ctx); entriesMutable(budgetId).sumOf { it.amount }
    }

    fun deepest(ctx: Context, budgetId: Int): Double = synchronized(this) {
        ensure(ctx); deepestBalance(budgetId)
    }

    /**
     * Ergebnis von [add]: neu angelegt oder mit einer wartenden automatischen
     * Buchung zu **einer** Buchung vereint.
     */
    sealed class AddResult {
        /**
         * A newly stored booking.
         */
        data class Added(val entry: Entry) : AddResult()
        /** Die Eigenbuchung ist mit einer automatischen Buchung vereint; [typed] ist der eingegebene Betrag. */
        data class Merged(val entry: Entry, val typed: Double) : AddResult()
    }

    /**
     * Merging only happens for own bookings in the bank pot. Example: an automatic entry of -12.00
     * at 13:50 and a typed -12.00 at 14:00 lie within three days on the same side with equal
     * cents, so they merge. The merged entry keeps the automatic entry's id, ts, amount and bank
     * link, takes over the typed category, note and receipt, and no longer counts as automatic, so
     * a second typed booking does not merge into it as well.
     */
    fun add(ctx: Context, budgetId: Int, e: Entry): AddResult = synchronized(this) {
        ensure(ctx)
        val list = entriesMutable(budgetId)

        if (e.isUserBooking && budgetId == bankBudgetId()) {
            // Gibt es schon eine automatische Buchung derselben Richtung aus den
            // letzten drei Tagen?
            val sameSide = list.filter { it.auto && (it.amount < 0) == (e.amount < 0) }
                .filter { kotlin.math.abs(it.ts - e.ts) <= Matcher.WINDOW_MS }

            // 1. Derselbe Betrag auf den Cent, zeitlich am nächsten.
            val identical = sameSide.filter { Matcher.cents(it.amount) == Matcher.cents(e.amount) }
                .minByOrNull { kotlin.math.abs(it.ts - e.ts) }

            // 2. Sonst ein ähnlicher Betrag, der am wenigsten abweicht.
            val mergeTarget = identical ?: sameSide
                .filter { Matcher.isSimilar(e.amount, it.amount) }
                .minByOrNull { kotlin.math.abs(kotlin.math.abs(it.amount) - kotlin.math.abs(e.amount)) }

            if (mergeTarget != null) {
                val combined = mergeTarget.copy(
                    category = e.category,
                    auto = false,
                    // Eigene Notiz, sonst die vorhandene.
                    note = e.note.ifBlank { mergeTarget.note },
                    // Eigener Beleg, sonst der vorhandene.
                    receipt = e.receipt ?: mergeTarget.receipt,
                )
                // The spending is computed before the replacement. spentBefore drops entries with
                // the same id, and the merged entry carries the automatic entry's id, so the old
                // version is not counted twice when crossing the limit is checked.
                val alreadySpent = spentBefore(budgetId, combined)
                list[list.indexOf(mergeTarget)] = combined
                // The automatic entry's note holds the merchant name from addBankTx, so this
                // teaches the merchant memory the chosen category.
                learn(mergeTarget.note, e.category)
                persistEntries(budgetId)
                checkLimit(budgetId, combined, alreadySpent)
                notifyChanged()
                // The typed amount is returned alongside, because the stored amount stays the bank
                // amount.
                return AddResult.Merged(combined, e.amount)
            }
        }

        val alreadySpent = spentBefore(budgetId, e)
        list.add(e)
        // The ascending ts order is kept after every insert; deepestBalance and rollover rely on
        // it.
        if (list.size > 1) list.sortBy { it.ts }
        persistEntries(budgetId)
        trackDeficit(budgetId)

        // Wartet schon ein Banksatz auf diesen Euro?
        if (e.isUserBooking && budgetId == bankBudgetId() &&
            bank.any { it.needsAttention }) rematch()

        checkLimit(budgetId, e, alreadySpent)
        notifyChanged()
        return AddResult.Added(e)
    }

    /** Warnt beim Überschreiten von 80 % und von 100 % des Limits, nicht bei jeder weiteren Buchung. */
    private fun checkLimit(id: Int, e: Entry, before: Double) {
        if (e.type != EntryType.EXPENSE || Months.key(e.ts) != Months.currentKey()) return
        val budget = budgets.firstOrNull { it.id == id } ?: return
        val limit = budget.limits[e.category] ?: return
        if (limit <= 0) return
        val spent = Stats.spentIn(entriesMutable(id), Months.key(e.ts), e.category)
        val cat = Categories.get(e.category)
        when {
            before < limit && spent >= limit -> Notifier.limit(app, cat, spent, limit, exceeded = true)
            before < limit * 0.8 && spent >= limit * 0.8 ->
                Notifier.limit(app, cat, spent, limit, exceeded = false)
        }
    }

    /**
     * Returns 0 for anything that is not an expense, which matches the early return in checkLimit.
     * The entry is excluded by id, so the value is the spending without it.
     */
    private fun spentBefore(id: Int, e: Entry): Double {
        if (e.type != EntryType.EXPENSE) return 0.0
        return Stats.spentIn(entriesMutable(id).filter { it.id != e.id },
            Months.key(e.ts), e.category)
    }

    // ---- Bankverknüpfung ----

    fun bankTxs(ctx: Context): List<BankTx> = synchronized(this) {
        // Returns a sorted copy, newest first; the live list is never handed out.
        ensure(ctx); bank.sortedByDescending { it.ts }
    }

    fun pendingBank(ctx: Context): List<BankTx> = synchronized(this) {
        ensure(ctx)
        // Only transactions from the last thirty days that still need attention are listed.
        val cutoff = System.currentTimeMillis() - RECENT_MS
        bank.filter { it.needsAttention && it.ts >= cutoff }.sortedByDescending { it.ts }
    }

    /**
     * Nimmt eine Vorlage an: die vorhandene Buchung bekommt den Bankbetrag und
     * wird mit dem Banksatz verknüpft.
     */
    fun acceptSuggestion(ctx: Context, txId: String): Pair<Entry, Entry>? = synchronized(this) {
        ensure(ctx)
        val txIdx = bank.indexOfFirst { it.id == txId }
        if (txIdx < 0) return null
        val tx = bank[txIdx]
        val list = entriesMutable(bankBudgetId())
        val eIdx = list.indexOfFirst { it.id == tx.entryId }
        if (eIdx < 0) return null
        val before = list[eIdx]
        val after = before.copy(amount = tx.amount, bankTxId = tx.id)
        list[eIdx] = after
        bank[txIdx] = tx.copy(status = TxStatus.MATCHED)
        // tx.merchant is passed to learn, which derives the key from it through
        // MerchantCategories.normalize.
        learn(tx.merchant, after.category)
        persistEntries(bankBudgetId()); rematch(); notifyChanged()
        return before to after
    }

    /**
     * The transaction is reset to open and unlinked, with noSuggest set so the rejected suggestion
     * stays rejected. rematch then assigns it a fresh status and persists the bank list.
     */
    fun rejectSuggestion(ctx: Context, txId: String) = synchronized(this) {
        ensure(ctx)
        val txIdx = bank.indexOfFirst { it.id == txId }
        if (txIdx >= 0) {
            bank[txIdx] = bank[txIdx].copy(
                status = TxStatus.OPEN, entryId = null, noSuggest = true
            )
            rematch(); notifyChanged()
        }
    }

    /**
     * Speist eine neue Banktransaktion ein.
     *
     * Verworfen wird sie, wenn schon ein Satz mit gleichem Betrag da ist, der
     * denselben Schlüssel hat, binnen zehn Minuten aus einer anderen Quelle kam
     * oder binnen zwei Stunden vom selben Händler stammt.
     */
    fun addBankTx(ctx: Context, tx: BankTx): Boolean = synchronized(this) {
        ensure(ctx)
        // Wiedergänger: schon gesehen?
        val already = bank.any { seen ->
            // Gleicher Betrag ist Pflicht.
            val sameAmount = Matcher.cents(seen.amount) == Matcher.cents(tx.amount)
            val dt = kotlin.math.abs(seen.ts - tx.ts)
            sameAmount && (
                // 1. Gleicher Schlüssel.
                (tx.key.isNotEmpty() && seen.key == tx.key) ||
                // 2. Dieselbe Zahlung aus einer anderen Quelle, binnen zehn Minuten.
                (seen.source != tx.source && dt < 10 * 60 * 1000) ||
                // 3. Gleicher Händler binnen zwei Stunden.
                (sameMerchant(seen.merchant, tx.merchant) && dt < 2 * 60 * 60 * 1000)
            )
        }
        if (already) return false

        // Vormerkung, wenn so gemeldet oder danach aussehend.
        val category = MerchantCategories.guess(tx.merchant, learned())
        // Hold detection uses the guessed category, which already takes the learned merchant
        // memory into account.
        val hold = tx.hold || Holds.looksLikeHold(
            tx.amount, tx.merchant, tx.raw, category
        )
        bank.add(tx.copy(hold = hold))

        // Eine echte Abbuchung erledigt offene Vormerkungen desselben Händlers
        // aus den letzten zehn Tagen.
        if (!hold && tx.amount < 0) {
            bank.indices.forEach { i ->
                val h = bank[i]
                if (h.hold && h.status == TxStatus.OPEN && h.id != tx.id &&
                    sameMerchant(h.merchant, tx.merchant) &&
                    Matcher.cents(tx.amount) < Matcher.cents(h.amount) &&
                    tx.ts >= h.ts && tx.ts - h.ts <= Holds.SETTLE_WINDOW_MS) {
                    bank[i] = h.copy(status = TxStatus.IGNORED)
                }
            }
        }

        // rematch runs first, so a transaction that fits an existing own booking gets linked
        // instead of being booked a second time.
        rematch()

        // Automatisch gebucht werden nur offene Sätze, keine Vormerkungen.
        val idx = bank.indexOfFirst { it.id == tx.id }
        if (autoBookInternal() && !hold && idx >= 0 && bank[idx].status == TxStatus.OPEN) {
            val t = bank[idx]
            val budgetId = bankBudgetId()
            // Automatic entries are marked auto and linked both ways, entry to transaction through
            // bankTxId and transaction to entry through entryId. Unlike bookBankTx, this path does
            // not call learn.
            val e = Entry(
                ts = t.ts, amount = t.amount,
                type = if (t.amount < 0) EntryType.EXPENSE else EntryType.INCOME,
                category = MerchantCategories.guess(t.merchant, learned()),
                note = t.merchant, bankTxId = t.id, auto = true,
            )
            val alreadySpent = spentBefore(budgetId, e)
            entriesMutable(budgetId).add(e)
            if (entriesMutable(budgetId).size > 1) entriesMutable(budgetId).sortBy { it.ts }
            bank[idx] = t.copy(status = TxStatus.MATCHED, entryId = e.id)
            persistEntries(budgetId); persistBank(); trackDeficit(budgetId); checkLimit(budgetId, e, alreadySpent)
        }
        notifyChanged()
        return true
    }

    /** Bucht einen Banksatz; ohne abweichenden Betrag gilt der Bankbetrag. */
    fun bookBankTx(ctx: Context, txId: String, category: String, typedAmount: Double? = null): Entry? =
        synchronized(this) {
            ensure(ctx)
            val idx = bank.indexOfFirst { it.id == txId }
            if (idx < 0) return null
            val t = bank[idx]
            val budgetId = bankBudgetId()
            // Ein eingegebener Betrag zählt nur, wenn er vom Bankbetrag abweicht.
            val override = typedAmount?.takeIf {
                Matcher.cents(-kotlin.math.abs(it)) != Matcher.cents(t.amount)
            }
            // A typed amount is always booked as an expense, whatever sign it was entered with.
            val amt = override?.let { -kotlin.math.abs(it) } ?: t.amount
            val e = Entry(
                ts = t.ts, amount = amt,
                type = if (amt < 0) EntryType.EXPENSE else EntryType.INCOME,
                category = category, note = t.merchant,
                // Nur ohne abweichenden Betrag mit dem Banksatz verknüpfen.
                bankTxId = if (override == null) t.id else null,
            )
            entriesMutable(budgetId).add(e)
            if (entriesMutable(budgetId).size > 1) entriesMutable(budgetId).sortBy { it.ts }
            bank[idx] = t.copy(status = TxStatus.MATCHED, entryId = e.id)
            learn(t.merchant, category)
            persistEntries(budgetId); persistBank(); trackDeficit(budgetId); notifyChanged()
            return e
        }

    /**
     * The transaction is detached from any entry; the entry itself, if there was one, stays in
     * place.
     */
    fun ignoreBankTx(ctx: Context, txId: String) = synchronized(this) {
        ensure(ctx)
        val idx = bank.indexOfFirst { it.id == txId }
        if (idx >= 0) {
            bank[idx] = bank[idx].copy(status = TxStatus.IGNORED, entryId = null)
            persistBank(); notifyChanged()
        }
    }

    /**
     * Combines the built-in guess with the learned merchant memory.
     */
    fun guessCategory(ctx: Context, merchant: String): String =
        synchronized(this) { ensure(ctx); MerchantCategories.guess(merchant, learned()) }

    // ---- Papierkorb ----
    //
    // Gelöschte Buchungen wandern in einen eigenen Speicher und werden nach
    // 90 Tagen endgültig entfernt.

    fun delete(ctx: Context, budgetId: Int, entryId: String): Entry? = synchronized(this) {
        ensure(ctx)
        val list = entriesMutable(budgetId)
        val e = list.firstOrNull { it.id == entryId } ?: return@synchronized null

        // Die Buchung kommt in den Papierkorb; ein verknüpfter Banksatz wird
        // wieder offen, bei automatischen Buchungen ignoriert.
        list.remove(e)
        persistEntries(budgetId)
        val trash = trashMutable(budgetId)
        trash.add(0, e.copy(deletedAt = System.currentTimeMillis()))
        persistTrash(budgetId)
        // A freed automatic booking's transaction becomes IGNORED, so it is neither booked
        // automatically nor suggested again. An own booking's transaction becomes OPEN and can be
        // matched anew.
        e.bankTxId?.let { txId ->
            bank.indexOfFirst { it.id == txId }.takeIf { it >= 0 }?.let { i ->
                bank[i] = bank[i].copy(
                    status = if (e.auto) TxStatus.IGNORED else TxStatus.OPEN, entryId = null
                )
            }
        }
        if (e.bankTxId != null) persistBank()
        if (bank.any { it.needsAttention }) rematch()
        notifyChanged()
        e
    }

    /** Ergebnis von [undoLast]. */
    sealed class UndoResult {
        object Empty : UndoResult()
        data class TooOld(val entry: Entry) : UndoResult()
        data class Undone(val entry: Entry) : UndoResult()
    }

    /** Löscht die jüngste Eigenbuchung, solange sie nicht älter als [UNDO_WINDOW_MS] ist. */
    fun undoLast(ctx: Context, budgetId: Int): UndoResult = synchronized(this) {
        ensure(ctx)
        val last = entriesMutable(budgetId).filter { it.isUserBooking }.maxByOrNull { it.ts }
            ?: return UndoResult.Empty
        if (System.currentTimeMillis() - last.ts > UNDO_WINDOW_MS) return UndoResult.TooOld(last)
        delete(ctx, budgetId, last.id)
        UndoResult.Undone(last)
    }

    fun trash(ctx: Context, budgetId: Int): List<Entry> = synchronized(this) {
        ensure(ctx); trashMutable(budgetId).toList()
    }

    /**
     * The bank link and the auto flag are cleared, because delete already released the
     * transaction. The restored entry is a plain booking that rematch may link again.
     */
    fun restore(ctx: Context, budgetId: Int, entryId: String): Entry? = synchronized(this) {
        ensure(ctx)
        val trash = trashMutable(budgetId)
        val e = trash.firstOrNull { it.id == entryId } ?: return@synchronized null
        trash.remove(e)
        persistTrash(budgetId)
        val restored = e.copy(bankTxId = null, auto = false, deletedAt = null)
        val list = entriesMutable(budgetId)
        list.add(restored)
        if (list.size > 1) list.sortBy { it.ts }
        persistEntries(budgetId)
        trackDeficit(budgetId)
        if (bank.any { it.needsAttention }) rematch()
        notifyChanged()
        restored
    }

    /**
     * An id that is not in the pot is ignored silently.
     */
    fun update(ctx: Context, budgetId: Int, changed: Entry) = synchronized(this) {
        ensure(ctx)
        val list = entriesMutable(budgetId)
        val i = list.indexOfFirst { it.id == changed.id }
        if (i < 0) return@synchronized
        val before = list[i]
        // Eigenbuchungen bekommen den Typ aus dem Vorzeichen des Betrags,
        // alle anderen behalten ihren Typ.
        val type = if (!changed.isUserBooking) changed.type
        else if (changed.amount < 0) EntryType.EXPENSE else EntryType.INCOME
        // Eine geänderte Buchung gilt nicht mehr als automatisch.
        list[i] = changed.copy(type = type, auto = false)
        // A changed date must not break the ascending ts order that deepestBalance relies on.
        if (list.size > 1) list.sortBy { it.ts }

        // Kategoriewechsel bei Bankbuchungen merken.
        if (before.category != changed.category && before.bankTxId != null) {
            // before.note is the merchant text for bank-linked entries, so the new category is
            // remembered for that merchant.
            learn(before.note, changed.category)
        }
        persistEntries(budgetId)
        trackDeficit(budgetId)
        // Offene Banksätze neu abgleichen.
        if (bank.any { it.needsAttention }) rematch()
        notifyChanged()
    }

    // ---- Bilanzen ----

    fun setBalance(ctx: Context, budgetId: Int, target: Double): Double = synchronized(this) {
        ensure(ctx)
        val diff = target - balance(ctx, budgetId)
        if (kotlin.math.abs(diff) >= 0.005) {
            add(ctx, budgetId, Entry(ts = System.currentTimeMillis(), amount = diff, type = EntryType.ADJUST,
                category = Categories.CORRECTION, note = "Saldo angeglichen"))
        }
        diff
    }

    /**
     * maxDeficit only ever grows here. Example: a balance of -300 with a stored 250 raises it to
     * 300, and a balance of -200 leaves it unchanged.
     */
    private fun trackDeficit(id: Int) {
        val bal = entriesMutable(id).sumOf { it.amount }
        val i = budgets.indexOfFirst { it.id == id }
        if (i >= 0 && -bal > budgets[i].maxDeficit) {
            budgets[i] = budgets[i].copy(maxDeficit = -bal)
            persistBudgets()
        }
    }

    /**
     * Folds the running balance in ts order and keeps its lowest point, starting from 0, so the
     * result is never positive. Example: amounts 100, -150, 80 run 100, -50, 30, giving -50.
     */
    private fun deepestBalance(id: Int): Double {
        var min = 0.0
        entriesMutable(id).fold(0.0) { a, e -> (a + e.amount).also { if (it < min) min = it } }
        return min
    }

    /**
     * The scale is reset to at least 5000. A balance of -6200 gives 6200, and a balance of 300
     * gives 5000.
     */
    fun resetDeficitScale(ctx: Context, budgetId: Int) = synchronized(this) {
        ensure(ctx)
        val b = budget(ctx, budgetId)
        saveBudget(ctx, b.copy(maxDeficit = maxOf(Budget.DEFAULT_MAX_DEFICIT, -balance(ctx, budgetId))))
    }

    /** Bucht für alle Töpfe die fehlenden Monate nach (Budget und Fixkosten). */
    fun rollover(ctx: Context): Boolean = synchronized(this) {
        ensure(ctx)
        val current = Months.currentKey()
        var changed = false
        budgets.forEachIndexed { i, b ->
            if (b.lastMonthKey <= 0 || b.lastMonthKey > current) {
                budgets[i] = b.copy(lastMonthKey = current); changed = true; return@forEachIndexed
            }
            val list = entriesMutable(b.id)
            var budget = b; var didAnything = false
            // Steps the key by one per pass and books the budget at Months.startOf(key), with
            // fixed costs 1 ms later. This runs until the pot's key reaches the current month, so
            // several missed months are all booked at once.
            while (budget.lastMonthKey < current) {
                val key = budget.lastMonthKey + 1
                val monthStart = Months.startOf(key)
                if (budget.monthlyBudget != 0.0) list.add(Entry(
                    ts = monthStart, amount = budget.monthlyBudget, type = EntryType.MONTH_BUDGET,
                    category = Categories.BUDGET, note = "Budget ${Months.label(key)}"))
                if (budget.fixedCosts > 0) list.add(Entry(
                    ts = monthStart + 1, amount = -budget.fixedCosts, type = EntryType.FIXED,
                    category = Categories.FIXED, note = "Fixkosten ${Months.label(key)}"))
                budget = budget.copy(lastMonthKey = key); didAnything = true
            }
            if (didAnything) {
                if (list.size > 1) list.sortBy { it.ts }
                budgets[i] = budget; persistEntries(b.id)

                // Monatsrückblick nur für den ersten Topf.
                if (i == 0) {
                    val review = Stats.review(list, current - 1)
                    if (review.bookings > 0) Notifier.monthReview(app, review)
                }
                changed = true
            }
        }
        if (changed) { persistBudgets(); notifyChanged() }
        changed
    }

    // Automatisieren

    fun autoBook(ctx: Context): Boolean =
        synchronized(this) { ensure(ctx); autoBookInternal() }

    /**
     * Defaults to on when the flag was never written.
     */
    private fun autoBookInternal() =
        prefs().getBoolean(KEY_AUTOBOOK, true)

    fun setAutoBook(ctx: Context, on: Boolean) = synchronized(this) {
        ensure(ctx)
        prefs().edit().putBoolean(KEY_AUTOBOOK, on).apply(); notifyChanged()
    }

    /**
     * The sources JSON maps a package name to an object with label, enabled, count, sample and ts.
     * A missing package or a missing flag falls back to defaultEnabled.
     */
    fun isSourceEnabled(ctx: Context, pkg: String): Boolean = synchronized(this) {
        ensure(ctx)
        val o = JSONObject(prefs().getString(KEY_SOURCES, "{}") ?: "{}")
        if (o.has(pkg)) o.getJSONObject(pkg).optBoolean("enabled", defaultEnabled(pkg))
        else defaultEnabled(pkg)
    }

    fun setSourceEnabled(ctx: Context, pkg: String, on: Boolean) = synchronized(this) {
        ensure(ctx)
        val o = JSONObject(prefs().getString(KEY_SOURCES, "{}") ?: "{}")
        // A package not yet seen gets its name as its label until noteSource stores a real one.
        val s = if (o.has(pkg)) o.getJSONObject(pkg) else JSONObject().put("label", pkg)
        s.put("enabled", on); o.put(pkg, s)
        prefs().edit().putString(KEY_SOURCES, o.toString()).apply()
        notifyChanged()
    }

    /** Standardmäßig aktiv: Google Wallet und comdirect-Apps außer der TAN-App. */
    private fun defaultEnabled(pkg: String) =
        pkg == WALLET || (pkg.contains("comdirect") && !pkg.contains("tan"))

    /**
     * Counts sightings per package and keeps only the last sample, cut to 160 characters. It does
     * not notify listeners.
     */
    fun noteSource(ctx: Context, pkg: String, label: String, sample: String) = synchronized(this) {
        ensure(ctx)
        val o = JSONObject(prefs().getString(KEY_SOURCES, "{}") ?: "{}")
        val s = if (o.has(pkg)) o.getJSONObject(pkg) else JSONObject().put("enabled", defaultEnabled(pkg))
        s.put("label", label)
        s.put("count", s.optInt("count", 0) + 1)
        s.put("sample", sample.take(160))
        s.put("ts", System.currentTimeMillis())
        o.put(pkg, s)
        prefs().edit().putString(KEY_SOURCES, o.toString()).apply()
    }

    /**
     * A read-only view of one sources JSON entry.
     */
    data class Source(
        val pkg: String, val label: String, val count: Int,
        val sample: String, val ts: Long, val enabled: Boolean,
    )

    /**
     * Sorted by the last sighting, newest first; sources never seen have ts 0 and come last.
     */
    fun sources(ctx: Context): List<Source> = synchronized(this) {
        ensure(ctx)
        val o = JSONObject(prefs().getString(KEY_SOURCES, "{}") ?: "{}")
        o.keys().asSequence().map { k ->
            val s = o.getJSONObject(k)
            Source(k, s.optString("label", k), s.optInt("count", 0),
                s.optString("sample", ""), s.optLong("ts", 0), s.optBoolean("enabled", defaultEnabled(k)))
        }.sortedByDescending { it.ts }.toList()
    }

    // ---- Backup und Wiederherstellung ----

    @Throws(JSONException::class)
    fun exportAll(ctx: Context): JSONObject = synchronized(this) {
        ensure(ctx)
        JSONObject().apply {
            put("format", "widgetcounter-backup")
            put("version", 2)
            put("created", System.currentTimeMillis())
            put(KEY_BUDGETS, JSONArray().apply { budgets.forEach { put(it.toJson()) } })
            put("entries", JSONObject().apply {
                budgets.forEach { b ->
                    put(b.id.toString(), JSONArray().apply {
                        entriesMutable(b.id).forEach { put(it.toJson()) }
                    })
                }
            })
            put("trash", JSONObject().apply {
                budgets.forEach { b ->
                    put(b.id.toString(), JSONArray().apply {
                        trashMutable(b.id).forEach { put(it.toJson()) }
                    })
                }
            })
            put("bank", JSONArray().apply { bank.forEach { put(it.toJson()) } })
            put("widgets", JSONObject().apply { widgetMap.forEach { (w, b) -> put(w.toString(), b) } })
            put("merchants", JSONObject(prefs().getString(KEY_MERCHANTS, "{}") ?: "{}"))
            put("sources", JSONObject(prefs().getString(KEY_SOURCES, "{}") ?: "{}"))
            put("autoBook", autoBookInternal())
        }
    }

    @Throws(JSONException::class)
    fun importAll(ctx: Context, o: JSONObject) = synchronized(this) {
        ensure(ctx)
        require(o.optString("format") == "widgetcounter-backup") { "Keine Widget Counter Sicherung" }
        val newBudgets = o.getJSONArray(KEY_BUDGETS).let { a -> (0 until a.length()).map { Budget.fromJson(a.getJSONObject(it)) } }
        require(newBudgets.isNotEmpty()) { "Sicherung enthält keinen Topf" }
        val newEntries = o.getJSONObject("entries").let { eo ->
            newBudgets.associate { b ->
                val arr = eo.optJSONArray(b.id.toString())
                b.id to (arr?.let { (0 until it.length()).map { i -> Entry.fromJson(it.getJSONObject(i)) } } ?: emptyList())
                    .sortedBy { it.ts }.toMutableList()
            }
        }
        val newBank = o.optJSONArray("bank")?.let { a -> (0 until a.length()).map { BankTx.fromJson(a.getJSONObject(it)) } } ?: emptyList()
        val newTrash = o.optJSONObject("trash")?.let { trashJson ->
            newBudgets.associate { b ->
                val arr = trashJson.optJSONArray(b.id.toString())
                b.id to (arr?.let { a -> (0 until a.length()).map { i -> Entry.fromJson(a.getJSONObject(i)) } } ?: emptyList())
                    .toMutableList()
            } } ?: newBudgets.associate { it.id to mutableListOf<Entry>() }

        budgets.clear(); budgets.addAll(newBudgets)
        trashCache.clear(); trashCache.putAll(newTrash)
        entryCache.clear(); entryCache.putAll(newEntries)
        bank.clear(); bank.addAll(newBank)
        o.optJSONObject("widgets")?.let { wo -> wo.keys().forEach { widgetMap[it.toInt()] = wo.getInt(it) } }
        prefs().edit()
            .putString(KEY_MERCHANTS, o.optJSONObject("merchants")?.toString() ?: "{}")
            .putString(KEY_SOURCES, o.optJSONObject("sources")?.toString() ?: "{}")
            .putBoolean(KEY_AUTOBOOK, o.optBoolean("autoBook", true))
            .apply()
        persistBudgets(); persistWidgets(); persistBank()
        budgets.forEach { persistEntries(it.id); persistTrash(it.id) }
        notifyChanged()
    }

    /**
     * Does not call ensure or notifyChanged, so callers must run after initialization.
     */
    internal fun mapWidgetInternal(widgetId: Int, budgetId: Int) {
        widgetMap[widgetId] = budgetId; persistWidgets()
    }

    /**
     * The first pot always receives bank data; which pot that is depends on the order of the
     * budget list.
     */
    private fun bankBudgetId(): Int = budgets.first().id

    // ---- Kategoriengedächtnis ----

    private fun learn(merchant: String, category: String) {
        val key = MerchantCategories.normalize(merchant)
        if (key.isEmpty() || category == Categories.GENERAL) return
        val map = (prefs().getString(KEY_MERCHANTS, "{}") ?: "{}").let {
            JSONObject(it)
        }
        map.put(key, category)
        prefs().edit().putString(KEY_MERCHANTS, map.toString()).apply()
    }

    private fun learned(): Map<String, String> {
        val o = JSONObject(prefs().getString(KEY_MERCHANTS, "{}") ?: "{}")
        return o.keys().asSequence().associateWith { o.getString(it) }
    }

    /**
     * Gleicher Händler: gleicher, nicht leerer normalisierter Name oder gleiches
     * erstes Wort mit mindestens drei Zeichen.
     */
    internal fun sameMerchant(a: String, b: String): Boolean {
        val x = MerchantCategories.normalize(a); val y = MerchantCategories.normalize(b)
        if (x.isEmpty() || y.isEmpty()) return false
        if (x == y) return true
        val xc = x.substringBefore(' '); val yc = y.substringBefore(' ')
        return xc.length >= 3 && xc == yc
    }

    /** Hält jeden offenen Banksatz gegen die noch unverknüpften Buchungen. */
    private fun rematch() {
        val budgetId = bankBudgetId()
        val list = entriesMutable(budgetId)
        val claimed = mutableSetOf<String>()
        var entriesChanged = false
        bank.indices.sortedBy { bank[it].ts }.forEach { idx ->
            val tx = bank[idx]
            // Transactions that need no attention keep their status untouched.
            if (!tx.needsAttention) return@forEach
            // Kandidaten: noch unverknüpfte, nicht schon beanspruchte Buchungen.
            val candidates = list.filter { it.bankTxId == null && it.id !in claimed }
            val result = if (tx.hold) Matcher.matchHold(tx, candidates) else Matcher.match(tx, candidates)
            when (result.status) {
                TxStatus.MATCHED -> {
                    val eIdx = list.indexOfFirst { it.id == result.entryId }
                    if (!result.consume) {
                        claimed.add(result.entryId!!)
                    } else if (eIdx >= 0) {
                        // Übernahme: die Buchung wird mit dem Banksatz verknüpft.
                        list[eIdx] = list[eIdx].copy(bankTxId = tx.id)
                        learn(tx.merchant, list[eIdx].category)
                        entriesChanged = true
                    }
                    bank[idx] = tx.copy(status = TxStatus.MATCHED, entryId = result.entryId)
                }
                TxStatus.SUGGESTED -> {
                    claimed.add(result.entryId!!)
                    bank[idx] = tx.copy(status = TxStatus.SUGGESTED, entryId = result.entryId)
                }
                else -> bank[idx] = tx.copy(status = TxStatus.OPEN, entryId = null)
            }
        }
        if (entriesChanged) persistEntries(budgetId)
        persistBank()
    }

    // ---- Hilfen und Persistenz ----

    private fun entriesFile(id: Int) = AtomicFile(File(app.filesDir, "entries_$id.json"))
    private fun bankFile() = AtomicFile(File(app.filesDir, BANK_FILE))

    /**
     * Holt einmalig Buchungen der alten Version, die weder in den Buchungen
     * noch im Papierkorb eines Topfs stehen, und legt sie in den Papierkorb.
     */
    private fun recoverLostOnce() {
        val p = prefs()
        if (p.getBoolean(KEY_RECOVERED, false)) return
        try {
            budgets.forEach { b ->
                val old = Migration.oldBookings(app, b.id, b.monthlyBudget)
                if (old.isEmpty()) return@forEach
                // Schlüssel aus Zeitpunkt und Centbetrag samt Richtung.
                fun key(e: Entry) = e.ts to Matcher.cents(e.amount) * (if (e.amount < 0) -1 else 1)
                val present = (entriesMutable(b.id) + trashMutable(b.id)).map { key(it) }.toHashSet()
                val missing = old.filterNot { key(it) in present }

                val now = System.currentTimeMillis()
                val trash = trashMutable(b.id)
                missing.sortedByDescending { it.ts }.forEach { e ->
                    trash.add(e.copy(
                        note = e.note.ifBlank { "aus alter Version" },
                        deletedAt = now,
                    ))
                }
                if (missing.isNotEmpty()) {
                    if (trash.size > 1) trash.sortByDescending { it.deletedAt ?: 0L }
                    persistTrash(b.id)
                    Log.i(TAG, "${missing.size} verlorene Buchungen in den Papierkorb gelegt")
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Wiederherstellung fehlgeschlagen", e)
        }
        p.edit().putBoolean(KEY_RECOVERED, true).apply()
    }

    private fun prefs() = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * On a read or parse error the list stays empty and is cached like any other, so the next
     * persistEntries for that pot writes that empty list.
     */
    private fun entriesMutable(id: Int): MutableList<Entry> = entryCache.getOrPut(id) {
        val f = entriesFile(id); val list = mutableListOf<Entry>()
        if (f.baseFile.exists()) try {
            val a = JSONArray(String(f.readFully()))
            for (i in 0 until a.length()) list.add(Entry.fromJson(a.getJSONObject(i)))
        } catch (e: Exception) { Log.e(TAG, "Konnte Buchungen für $id nicht lesen", e) }
        if (list.size > 1) list.sortBy { it.ts }
        list
    }

    private fun trashFile(id: Int) = AtomicFile(File(app.filesDir, "trash_$id.json"))

    private fun trashMutable(id: Int): MutableList<Entry> = trashCache.getOrPut(id) {
        val f = trashFile(id); val list = mutableListOf<Entry>()
        if (f.baseFile.exists()) try {
            val a = JSONArray(String(f.readFully()))
            for (i in 0 until a.length()) list.add(Entry.fromJson(a.getJSONObject(i)))
        } catch (e: Exception) { Log.e(TAG, "Papierkorb nicht lesbar", e) }
        if (list.size > 1) list.sortByDescending { it.deletedAt ?: 0L }
        list
    }

    /**
     * Entries without deletedAt count as deleted at time 0 and are removed on the first save. A
     * receipt file of an expired entry is deleted along with it.
     */
    private fun persistTrash(id: Int) {
        val list = trashMutable(id)
        // Nach drei Monaten ist die Uhr abgelaufen.
        val cutoff = System.currentTimeMillis() - TRASH_DAYS * 24L * 60 * 60 * 1000
        val expired = list.filter { (it.deletedAt ?: 0L) < cutoff }
        // Der zugehörige Beleg verschwindet mit.
        expired.forEach { it.receipt?.let { p -> File(p).delete() } }
        list.removeAll(expired.toSet())
        val arr = JSONArray().apply { list.forEach { put(it.toJson()) } }
        val f = trashFile(id)
        val out = f.startWrite()
        try { out.write(arr.toString().toByteArray()); f.finishWrite(out) } catch (e: Exception) { f.failWrite(out) }
    }

    /**
     * AtomicFile replaces the file only after finishWrite; on failure failWrite keeps the previous
     * file.
     */
    private fun persistEntries(id: Int) {
        val list = entriesMutable(id)
        val arr = JSONArray().apply { list.forEach { put(it.toJson()) } }
        val f = entriesFile(id); val out = f.startWrite()
        try { out.write(arr.toString().toByteArray()); f.finishWrite(out) }
        catch (e: Exception) { f.failWrite(out); Log.e(TAG, "Konnte Buchungen für $id nicht speichern", e) }
    }

    private fun loadBudgets() {
        budgets.clear()
        // Without a stored list the pots stay empty, and ensure then creates the default pot.
        prefs().getString(KEY_BUDGETS, null)?.let { s ->
            val a = JSONArray(s); for (i in 0 until a.length()) budgets.add(Budget.fromJson(a.getJSONObject(i)))
        }
        widgetMap.clear()
        prefs().getString(KEY_WIDGETS, null)?.let { s ->
            val o = JSONObject(s); o.keys().forEach { widgetMap[it.toInt()] = o.getInt(it) }
        }
    }

    private fun persistBudgets() {
        val arr = JSONArray().apply { budgets.forEach { put(it.toJson()) } }
        prefs().edit().putString(KEY_BUDGETS, arr.toString()).apply()
    }

    private fun persistWidgets() {
        val o = JSONObject().apply { widgetMap.forEach { (w, b) -> put(w.toString(), b) } }
        prefs().edit().putString(KEY_WIDGETS, o.toString()).apply()
    }

    private fun loadBank() {
        bank.clear(); val f = bankFile()
        if (f.baseFile.exists()) try {
            val a = JSONArray(String(f.readFully()))
            for (i in 0 until a.length()) bank.add(BankTx.fromJson(a.getJSONObject(i)))
        } catch (e: Exception) { Log.e(TAG, "Bankdaten nicht lesbar", e) }
    }

    /**
     * Drops transactions older than 365 days before every write, which changes the indices in
     * bank.
     */
    private fun persistBank() {
        val cutoff = System.currentTimeMillis() - 365L * 24 * 60 * 60 * 1000
        bank.removeAll { it.ts < cutoff }
        val arr = JSONArray().apply { bank.forEach { put(it.toJson()) } }
        val f = bankFile(); val out = f.startWrite()
        try { out.write(arr.toString().toByteArray()); f.finishWrite(out) } catch (e: Exception) { f.failWrite(out) }
    }

    /** Spielt einen Topf mit seinen Buchungen ein. */
    internal fun importBudget(b: Budget, entries: List<Entry>) {
        budgets.removeAll { it.id == b.id }
        budgets.add(b); persistBudgets()
        entryCache[b.id] = entries.sortedBy { it.ts }.toMutableList()
        persistEntries(b.id)
    }

    /**
     * Every change also triggers a full widget redraw.
     */
    private fun notifyChanged() {
        _changes.value = _changes.value + 1
        // Jede Änderung frischt auch die Widgets auf.
        WidgetRenderer.updateAll(app)
    }
}

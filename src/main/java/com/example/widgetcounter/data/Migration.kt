/*
 * Moves counter widgets from the old preferences file into budgets stored through Repo. The isDone
 * and markDone flag lives in the new preferences file, and run never sets it itself. run derives
 * the old widget ids from key names, picks which ones to import and calls migrateWidget for each.
 * It then maps every active home-screen widget to an imported budget. migrateWidget reads doubles
 * stored as raw long bits and turns the string-set log into Entry objects via parseLog and
 * parseOld. It adds one ADJUST entry so the entries add up to the stored remaining balance.
 */
package com.example.widgetcounter.data

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.example.widgetcounter.CounterWidgetProvider
import kotlin.math.abs

/**
 * Übernimmt Daten aus der alten Version (Prefs-Datei
 * "com.example.widgetcounter.CounterWidgetProvider"). Nutzt dazu die
 * Buchungsliste und gleicht sie auf den gespeicherten Saldo ab.
 * Ein Budget je übernommenem Widget.
 *
 * Ohne gespeichertes Ziel-Budget gilt fest 1707,60 €.
 */
object Migration {

    private const val OLD_PREFS = "com.example.widgetcounter.CounterWidgetProvider"
    private const val NEW_PREFS = "budget_v2"
    /**
     * Flag read by isDone and written by markDone; until markDone runs, isDone stays false.
     */
    private const val KEY_DONE = "migrated_v1"
    private const val TAG = "Migration"

    /** Muster der alten Beschreibungen. $1 = Ausgabe/Gutschrift, $2 = Kategorie, $3 = Notiz */
    private val bookingRegex = Regex("""^(Ausgabe|Gutschrift) \((.*?)\)(?: - (.*))?$""", RegexOption.DOT_MATCHES_ALL)

    /**
     * change is NaN when the second field is not a number; parseLog treats such lines as markers
     * rather than bookings.
     */
    data class OldLine(val ts: Long, val change: Double, val desc: String)

    fun isDone(ctx: Context): Boolean =
        ctx.getSharedPreferences(NEW_PREFS, Context.MODE_PRIVATE).getBoolean(KEY_DONE, false)

    fun markDone(ctx: Context) {
        ctx.getSharedPreferences(NEW_PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_DONE, true).apply()
    }

    /** Nur die Nutzer-Buchungen des alten Widgets. */
    fun oldBookings(ctx: Context, widgetId: Int, targetBudget: Double): List<Entry> {
        val old = ctx.getSharedPreferences(OLD_PREFS, Context.MODE_PRIVATE)
        // A missing log for this id yields an empty list instead of parsing anything.
        val raw = old.getStringSet("widget_log_$widgetId", null) ?: return emptyList()
        return parseLog(raw, targetBudget).filter { it.isUserBooking }
    }

    fun run(context: Context) {
        val old = context.getSharedPreferences(OLD_PREFS, Context.MODE_PRIVATE)
        // Reads every old key; an empty file returns early without touching Repo.
        val all = old.all
        if (all.isEmpty()) {
            Log.i(TAG, "Keine alten Daten gefunden.")
            return
        }

        // alle alten Widget-Ids aus den Keys ableiten
        val oldIds = all.keys.mapNotNull { k ->
            Regex("""^(?:widget_log_|counter_remaining_budget_|counter_)(\d+)""").find(k)
                ?.groupValues?.get(1)?.toIntOrNull()
        }.toSortedSet()

        // aktive Home-Screen-Widgets
        val activeIds = try {
            val mgr = AppWidgetManager.getInstance(context)
            mgr.getAppWidgetIds(ComponentName(context, CounterWidgetProvider::class.java)).toList()
        } catch (e: Exception) {
            // Any failure querying the widget manager leaves activeIds empty, so targets falls
            // back to the one id with the longest log and no widget gets mapped.
            emptyList()
        }

        // aktive Widgets übernehmen, deren Daten existieren; hat keins davon
        // Daten, nur das alte mit der längsten Buchungsliste.
        val targets = activeIds.filter { it in oldIds }
            .ifEmpty { oldIds.sortedByDescending { old.getStringSet("widget_log_$it", null)?.size ?: 0 }.take(1) }

        Log.i(TAG, "Aktive Widgets: $activeIds, mit Daten: $oldIds, übernehme: $targets")

        // Each target is imported under its old widget id as the budget id.
        targets.forEach { migrateWidget(context, old, it) }

        // NEUE Widgets (oder neu eingeplatzierte = alt+neu) richten sich auf
        // das erste übernommene Budget, alte targets bekommen ihre eigenen Ids
        val adopt = targets.firstOrNull()
        if (adopt != null) {
            // Example: active [3, 7] with old data only for 3 gives targets [3], so widget 3 maps
            // to budget 3 and widget 7 is mapped to budget 3 as well.
            activeIds.forEach { wid ->
                Repo.mapWidgetInternal(wid, if (wid in targets) wid else adopt)
            }
        }
    }

    private fun migrateWidget(
        @Suppress("UNUSED_PARAMETER") context: Context,
        old: SharedPreferences,
        wid: Int,
    ) {
        // Values were stored as long bits; a missing or unreadable target falls back to the fixed
        // constant.
        val target = bits(old, "counter_${wid}_config_target_budget") ?: Budget.DEFAULT_MONTHLY
        val reset = bits(old, "counter_${wid}_config_reset_value") ?: 0.0
        val counter = bits(old, "counter_$wid") ?: 0.0
        // Without a stored remaining value it is derived, e.g. target 1000 and counter 250 give
        // 750.
        val remaining = bits(old, "counter_remaining_budget_$wid") ?: (target - counter)
        val name = old.getString("counter_${wid}_widget_name", "") ?: ""
        val rawLog = old.getStringSet("widget_log_$wid", emptySet()) ?: emptySet()

        // parseLog adds a MONTH_BUDGET entry worth target for each start or new-month marker, so
        // sumChanges includes those amounts.
        val lines = parseLog(rawLog, target)
        val sumChanges = lines.sumOf { it.amount }
        // Anfang = früheste Buchung
        val start = lines.minOfOrNull { it.ts } ?: System.currentTimeMillis()

        val entries = lines.toMutableList()

        // Restabgleich auf den wahren Saldo
        val correction = remaining - sumChanges
        // Example: remaining 600 and sumChanges 620 add a -20 ADJUST entry at start - 1, ahead of
        // every other entry; differences under half a cent are ignored.
        if (abs(correction) >= 0.005) {
            entries.add(
                Entry(
                    ts = start - 1,
                    amount = correction,
                    type = EntryType.ADJUST,
                    category = Categories.CORRECTION,
                    note = "Übernahme aus alter Version",
                )
            )
        }

        val currentMonth = Months.currentKey()
        val lastReset = old.getInt("last_reset_month_$wid", -1)
        val lastMonth =
            if (Months.dayOf(System.currentTimeMillis()) == 1 && lastReset != Months.month(currentMonth))
                currentMonth - 1 else currentMonth

        // aufgelaufenes Minus beim ersten Spielraum berücksichtigen
        var running = 0.0
        var minBalance = 0.0
        // Tracks the lowest cumulative balance in time order. Example: +100, -300, +50 give
        // running 100, -200, -150, so minBalance is -200 and maxDeficit stays 5000. Only deeper
        // deficits raise it.
        for (e in entries.sortedBy { it.ts }) {
            running += e.amount
            if (running < minBalance) minBalance = running
        }

        val budget = Budget(
            id = wid,
            name = name,
            monthlyBudget = target,
            fixedCosts = reset,
            lastMonthKey = lastMonth,
            maxDeficit = maxOf(Budget.DEFAULT_MAX_DEFICIT, -minBalance),
        )
        Repo.importBudget(budget, entries)
        Log.i(TAG, "Widget $wid übernommen: Saldo $remaining, ${lines.size} Buchungen, Korrektur $correction")
    }

    private fun bits(old: SharedPreferences, key: String): Double? {
        // Returns null for a missing key, a value not stored as a long, or bits that decode to
        // NaN.
        if (!old.contains(key)) return null
        return try {
            val d = Double.fromBits(old.getLong(key, 0L))
            if (d.isNaN()) null else d
        } catch (e: ClassCastException) {
            null
        }
    }

    private fun parseLog(raw: Set<String>, target: Double): List<Entry> {
        // Lines that fail parseOld are dropped; sorting by ts lets an Undo find the bookings that
        // precede it in out.
        val lines = raw.mapNotNull { parseOld(it) }.sortedBy { it.ts }
        val out = mutableListOf<Entry>()
        for (line in lines) {
            val d = line.desc.trim()
            // NaN-change lines never become bookings. Only descriptions starting with "Start" or
            // containing "Neuer Monat" add a MONTH_BUDGET entry; all others are skipped.
            if (line.change.isNaN()) {
                if (d.startsWith("Start") || d.contains("Neuer Monat")) {
                    out.add(
                        Entry(
                            ts = line.ts,
                            amount = target,
                            type = EntryType.MONTH_BUDGET,
                            category = Categories.BUDGET,
                            note = "Budget (übernommen)",
                        )
                    )
                }
                continue
            }
            when {
                // Example: an expense of -12.50 followed by an Undo of +12.50 removes the latest
                // matching EXPENSE or INCOME entry. Without a match, the Undo amount is kept as an
                // ADJUST entry, so it still counts toward the sum.
                d == "Undo" -> {
                    // Undo meldet die negative Änderung — die passende frühere Buchung wird entfernt
                    val idx = out.indexOfLast {
                        (it.type == EntryType.EXPENSE || it.type == EntryType.INCOME) &&
                        abs(it.amount + line.change) < 0.005
                    }
                    if (idx >= 0) out.removeAt(idx)
                    else out.add(
                        Entry(
                            ts = line.ts,
                            amount = line.change,
                            type = EntryType.ADJUST,
                            category = Categories.CORRECTION,
                            note = "Undo (übernommen)",
                        )
                    )
                }
                // Checked before the booking pattern, so any description containing "Fixkosten"
                // becomes FIXED regardless of its prefix.
                d.contains("Fixkosten") ->
                    out.add(
                        Entry(
                            ts = line.ts,
                            amount = line.change,
                            type = EntryType.FIXED,
                            category = Categories.FIXED,
                            note = d,
                        )
                    )
                else -> {
                    // Example: "Ausgabe (Essen) - Pizza" gives EXPENSE, category
                    // fromOldLabel("Essen") and note "Pizza"; without the " - " part the note is
                    // an empty string.
                    val m = bookingRegex.find(d)
                    if (m != null) {
                        val kind = if (m.groupValues[1] == "Ausgabe") EntryType.EXPENSE else EntryType.INCOME
                        val cat = Categories.fromOldLabel(m.groupValues[2])
                        val note = m.groupValues.getOrNull(3) ?: ""
                        out.add(Entry(ts = line.ts, amount = line.change, type = kind, category = cat, note = note))
                    } else {
                        // Descriptions matching no pattern are typed by the sign of change, or as
                        // ADJUST when they contain "Reset".
                        val type = when {
                            d.contains("Reset") -> EntryType.ADJUST
                            line.change < 0 -> EntryType.EXPENSE
                            else -> EntryType.INCOME
                        }
                        val cat = if (d.contains("Reset")) Categories.CORRECTION else Categories.OTHER
                        out.add(Entry(ts = line.ts, amount = line.change, type = type, category = cat, note = d))
                    }
                }
            }
        }
        return out
    }

    /** Alte Zeile: ts|change|desc|resultBalance, mindestens vier Felder */
    private fun parseOld(raw: String): OldLine? {
        // Fewer than four fields or a non-numeric timestamp yields null; a non-numeric change
        // becomes NaN.
        val p = raw.split("|")
        if (p.size < 4) return null
        val ts = p[0].toLongOrNull() ?: return null
        val change = p[1].toDoubleOrNull() ?: Double.NaN
        // Das result-Feld wird weggelassen
        val descParts = if (p.size >= 5 && p.last().toDoubleOrNull() == null && p.last() != "NaN")
            p.subList(2, p.size - 2) else p.subList(2, p.size - 1)
        return OldLine(ts, change, descParts.joinToString("|"))
    }
}

/*
 * Derives totals, per-category breakdowns, daily balances, quick-pick amounts, a month-end
 * forecast and a monthly review from a list of Entry bookings passed in on every call, so nothing
 * is cached or shared between calls. Expense and fixed-cost amounts are summed negated, which
 * gives positive spending, while income and budget entries are summed as stored. dailyBalance,
 * favoriteOrder and quickAmounts read the system clock, and forecast does too unless a time is
 * passed in, so their results depend on when they are called. review and forecast reuse the
 * smaller helpers rather than filtering the entries again themselves.
 */
package com.example.widgetcounter.data

import kotlin.time.Duration.Companion.days

/**
 * Auswertungen über den Buchungen.
 *
 * Umbuchungen (Kategorie `umbuchung`) lassen sich bei Ausgaben und Einnahmen
 * ausklammern.
 */
object Stats {

    /**
     * True for every entry unless transfers are excluded, in which case only the category string
     * "umbuchung" is dropped.
     */
    private fun counts(e: Entry, excludeTransfers: Boolean) =
        !excludeTransfers || e.category != Categories.TRANSFER

    /**
     * Summe aller Ausgaben als **positive** Zahl. Ohne Ausgaben 0.00 —
     * nie ein irreführendes "-0.00".
     */
    fun expenses(entries: List<Entry>, excludeTransfers: Boolean): Double = entries
        .filter { (it.type == EntryType.EXPENSE || it.type == EntryType.FIXED) && counts(it, excludeTransfers) }
        .sumOf { -it.amount }

    /** Nur die frei buchbaren Ausgaben (ohne Fixkosten) — für die Hochrechnung. */
    private fun variableSpend(month: List<Entry>): Double = month
        .filter { it.type == EntryType.EXPENSE && it.category != Categories.TRANSFER }
        .sumOf { -it.amount }

    /**
     * Transfers tagged "umbuchung" are kept unless excludeTransfers is set, matching expenses so
     * that both sides can be compared.
     */
    fun income(entries: List<Entry>, excludeTransfers: Boolean): Double = entries
        .filter { it.type == EntryType.INCOME && counts(it, excludeTransfers) }
        .sumOf { it.amount }

    /**
     * Sums MONTH_BUDGET entries as stored, with no sign flip and no transfer filter.
     */
    fun budgetIn(entries: List<Entry>) = entries.filter { it.type == EntryType.MONTH_BUDGET }.sumOf { it.amount }

    /** Ausgaben (samt Fixkosten) nach Kategorie, absteigend, ohne Null-Summen. */
    fun byCategory(entries: List<Entry>, excludeTransfers: Boolean): List<Pair<Category, Double>> =
        entries
            .filter { (it.type == EntryType.EXPENSE || it.type == EntryType.FIXED) && counts(it, excludeTransfers) }
            .groupBy { it.category }
            .map { (id, list) -> Categories.get(id) to -list.sumOf { it.amount } }
            .filter { it.second > 0.004 }
            .sortedByDescending { it.second }

    /**
     * Negates the month's combined expense, fixed and income total, so expenses of -50 and income
     * of +20 give 30. Budget entries are ignored and transfers always count.
     */
    fun netSpent(entries: List<Entry>, monthKey: Int): Double =
        0.0 - entries.filter { Months.key(it.ts) == monthKey }
            .filter { it.type == EntryType.EXPENSE || it.type == EntryType.INCOME || it.type == EntryType.FIXED }
            .sumOf { it.amount }

    /** Ausgaben einer Kategorie in einem Monat, immer positiv. */
    fun spentIn(entries: List<Entry>, monthKey: Int, categoryId: String): Double = entries
        .filter { Months.key(it.ts) == monthKey && it.type == EntryType.EXPENSE && it.category == categoryId }
        .sumOf { -it.amount }

    /** Der Kontostand vor dem Zeitpunkt [ts]: die Summe aller früheren Buchungen. */
    fun balanceBefore(entries: List<Entry>, ts: Long): Double = entries
        .filter { it.ts < ts }
        .sumOf { it.amount }

    /** Einträge eines Monats. */
    fun inMonth(entries: List<Entry>, monthKey: Int): List<Entry> = entries.filter { Months.key(it.ts) == monthKey }

    /**
     * Der Kontostand am **Ende** jedes Tages eines Monats. Im laufenden Monat
     * reicht die Liste bis heute, künftige Monate bleiben leer.
     */
    fun dailyBalance(entries: List<Entry>, monthKey: Int): List<Double> {
        val current = Months.currentKey()
        if (monthKey > current) return emptyList()

        // In the current month the list stops at today's day number, and in past months it covers
        // every day.
        val lastDay = if (monthKey == current) Months.dayOf(System.currentTimeMillis()) else Months.daysIn(monthKey)

        // The running total starts at zero and takes in every entry before each day's end,
        // including entries from earlier months, so each value is the full account balance.
        var running = 0.0
        val sorted = entries.sortedBy { it.ts }
        var i = 0

        return (1..lastDay).map { day ->
            val endOfDay = Months.dayStart(monthKey, day + 1)
            // The entries are sorted once and i only moves forward, so each entry is added exactly
            // once across all days.
            while (i < sorted.size && sorted[i].ts < endOfDay) {
                running += sorted[i].amount
                i++
            }
            running
        }
    }

    /**
     * Sortiert [candidates] nach der Zahl eigener Buchungen der letzten 120 Tage,
     * häufigste zuerst; bei Gleichstand bleibt die ursprüngliche Reihenfolge.
     */
    fun favoriteOrder(entries: List<Entry>, candidates: List<Category>): List<Category> {
        val since = System.currentTimeMillis() - 120.days.inWholeMilliseconds
        // Only user bookings from the last 120 days are counted, and a category with no such
        // bookings gets a frequency of 0.
        val freq = entries.filter { it.isUserBooking && it.ts >= since }.groupingBy { it.category }.eachCount()
        // Ties fall back to each candidate's original index, so candidates that were never booked
        // keep their given order.
        return candidates.withIndex()
            .sortedWith(compareByDescending<IndexedValue<Category>> { freq[it.value.key] ?: 0 }.thenBy { it.index })
            .map { it.value }
    }

    /** Die wenigen Beträge, die man immer wieder bucht — für die Schnellauswahl. */
    data class Quick(
        val amount: Double,
        val category: String,
        val count: Int,
    )

    /**
     * Die häufigsten Beträge je Kategorie der letzten 180 Tage.
     *
     * Gezählt werden **gleiche** Beträge; ein Betrag zählt erst ab drei
     * Buchungen. Bei gleicher Anzahl gewinnt die jüngste Buchung.
     */
    fun quickAmounts(
        entries: List<Entry>,
        type: EntryType,
        limit: Int = 6,
    ): List<Quick> {
        val since = System.currentTimeMillis() - 180.days.inWholeMilliseconds
        /**
         * Amounts are grouped by absolute value in whole cents, so -4.999 and 5.00 both become 500
         * and show as 5.00.
         */
        return entries
            .filter { it.type == type && it.ts >= since }
            .groupBy { Math.round(kotlin.math.abs(it.amount) * 100) to it.category }
            .filter { it.value.size >= 3 }
            .map { (key, list) -> Quick(key.first.toDouble() / 100, key.second, list.size) to list.maxOf { it.ts } }
            .sortedWith(compareByDescending<Pair<Quick, Long>> { it.first.count }.thenByDescending { it.second })
            .take(limit)
            .map { it.first }
    }

    /**
     * Hochrechnung des Monatsendes.
     *
     * Die Ausgaben pro Tag mischen den laufenden Monat mit dem Schnitt der drei
     * Vormonate; je weiter der Monat fortgeschritten ist, desto stärker zählt
     * der laufende.
     */
    data class Forecast(
        val endBalance: Double,
        val perDay: Double,
        val daysLeft: Int,
    )

    fun forecast(entries: List<Entry>, now: Long = System.currentTimeMillis()): Forecast {
        val key = Months.key(now)
        /**
         * Days from today to the end of the month, never negative.
         */
        val daysLeft = (Months.daysIn(key) - Months.dayOf(now)).coerceAtLeast(0)

        val balanceNow = entries.filter { it.ts <= now }.sumOf { it.amount }

        val month = inMonth(entries, key)
        /**
         * Divides by today's day number, so 100 spent by day 5 gives 20 per day.
         */
        val currentPerDay = variableSpend(month) / Months.dayOf(now).coerceAtLeast(1)

        /**
         * Looks at keys key-1 to key-3. Months with no variable spending are dropped from both the
         * spending sum and the day count, so empty months do not lower the average.
         */
        val history = (1..3).map { key - it }
            .map { variableSpend(inMonth(entries, it)) to Months.daysIn(it) }
            .filter { it.first > 0 }
        /**
         * Stays null when none of the three months had spending, and then the blend uses only the
         * current rate.
         */
        val histPerDay = history.takeIf { it.isNotEmpty() }?.let { list -> list.sumOf { it.first } / list.sumOf { it.second } }

        // Gewicht des laufenden Monats: ab dem zehnten Tag voll.
        val confidence = (Months.dayOf(now) / 10.0).coerceIn(0.0, 1.0)
        /**
         * For example, on day 5 the confidence is 0.5, so a current rate of 20 and a history rate
         * of 10 blend to 15.
         */
        val blended = histPerDay?.let { currentPerDay * confidence + it * (1 - confidence) } ?: currentPerDay

        /**
         * Spreads the blended daily rate over the remaining days, so with 26 days left 390 is
         * subtracted from the balance now.
         */
        return Forecast(balanceNow - blended * daysLeft, blended, daysLeft)
    }

    /** Zusammenfassung für den Monatsrückblick. */
    data class Review(
        val key: Int,
        val spent: Double,
        val previousSpent: Double?,
        val top: Pair<Category, Double>?,
        val endBalance: Double,
        val bookings: Int,
    )

    fun review(entries: List<Entry>, forMonth: Int): Review {
        val month = inMonth(entries, forMonth)
        val previous = inMonth(entries, forMonth - 1)
        val spent = expenses(month, true)
        val prevSpent = when {
            // Returns null when the previous month has no user bookings, so there is no comparison
            // against an empty month.
            previous.none { it.isUserBooking } -> null
            else -> expenses(previous, true)
        }
        /**
         * Takes the largest spending category, skipping the one keyed "fixkosten". It is null when
         * nothing else has a positive sum.
         */
        val top = byCategory(month, true).firstOrNull { it.first.key != Categories.FIXED }
        /**
         * The month-end balance is the sum of every entry before the start of key forMonth + 1.
         */
        val endBalance = balanceBefore(entries, Months.startOf(forMonth + 1))
        return Review(forMonth, spent, prevSpent, top, endBalance, month.count { it.isUserBooking })
    }
}

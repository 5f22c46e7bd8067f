/*
 * Pairs a bank transaction with one of the user's own booked entries. The match first finds an
 * exact amount match and otherwise may suggest a near amount. Both match and matchHold first
 * reduce the candidates to unlinked user bookings. They then prefer an exact cent match closest in
 * time and fall back to a looser rule. The Result says whether a match was found and, through
 * consume, whether the entry is used up.
 */
package com.example.widgetcounter.bank

import com.example.widgetcounter.data.Entry
import kotlin.math.abs
import kotlin.math.roundToLong

object Matcher {
    /**
     * Three days in milliseconds (259,200,000), applied on either side of the transaction time.
     */
    const val WINDOW_MS = 3L * 24 * 3600 * 1000

    data class Result(val status: TxStatus, val entryId: String?, val consume: Boolean = true)

    /**
     * Sign is dropped, so -12.34 and 12.34 both give 1234, and comparisons are by magnitude.
     */
    fun cents(d: Double) = (abs(d) * 100).roundToLong()

    fun isTransposition(a: Double, b: Double): Boolean {
        val sa = cents(a).toString()
        val sb = cents(b).toString()
        if (sa == sb || sa.length != sb.length) return false
        /**
         * Same digits in another order, e.g. 12.34 vs 12.43 gives "1234" vs "1243", so true.
         */
        return sa.toCharArray().sorted() == sb.toCharArray().sorted()
    }

    // Could this receipt plausibly be a typo / misreading of the real purchase?
    fun isSimilar(a: Double, b: Double): Boolean {
        if (cents(a) == cents(b)) return false
        if (isTransposition(a, b)) return true
        val sa = cents(a).toString()
        val sb = cents(b).toString()
        if (sa.length == sb.length) {
            // Counts differing digit positions, e.g. "1234" vs "1294" differs in one place.
            val diff = sa.indices.count { sa[it] != sb[it] }
            if (diff == 1) return true
        }
        // Tolerance uses b only, so the check is not symmetric: b=50 allows 5.00, b=5 allows 1.00.
        return abs(abs(a) - abs(b)) <= maxOf(1.0, abs(b) * 0.10)
    }

    fun match(tx: BankTx, candidates: List<Entry>): Result {
        val pool = candidates.filter {
            // The entry must be unlinked, within the window, and share the transaction's sign.
            it.isUserBooking && it.bankTxId == null &&
                abs(it.ts - tx.ts) <= WINDOW_MS &&
                (it.amount < 0) == (tx.amount < 0)
        }
        pool.filter { cents(it.amount) == cents(tx.amount) }
            .minByOrNull { abs(it.ts - tx.ts) }
            ?.let { return Result(TxStatus.MATCHED, it.id) }
        if (!tx.noSuggest) {
            // prefer a digit swap, then the smallest amount difference
            pool.filter { isSimilar(it.amount, tx.amount) }.minWithOrNull(
                compareBy<Entry>(
                    { if (isTransposition(it.amount, tx.amount)) 0 else 1 },
                    { abs(abs(it.amount) - abs(tx.amount)) }
                )
            )?.let { return Result(TxStatus.SUGGESTED, it.id) }
        }
        // No exact or similar candidate, or suggestions were disabled for this transaction.
        return Result(TxStatus.OPEN, null)
    }

    // Holds/preauths: an exact match on amount wins; otherwise a nearby
    // smaller booking is matched with consume=false.
    fun matchHold(tx: BankTx, candidates: List<Entry>): Result {
        // Only outgoing entries qualify, and the time window is applied per rule below.
        val pool = candidates.filter { it.isUserBooking && it.bankTxId == null && it.amount < 0 }
        pool.filter { cents(it.amount) == cents(tx.amount) && abs(it.ts - tx.ts) <= WINDOW_MS }
            .minByOrNull { abs(it.ts - tx.ts) }
            ?.let { return Result(TxStatus.MATCHED, it.id) }
        // The booked amount can differ from the hold (preauth higher than the
        // settlement). Fallback: a smaller booking from 30 minutes before to
        // 3 hours after the hold; the closest in time wins.
        val loose = pool.filter {
            // The window is asymmetric: for a hold at 12:00, bookings from 11:30 to 15:00 qualify.
            cents(it.amount) < cents(tx.amount) &&
                it.ts >= tx.ts - 30 * 60 * 1000 &&
                it.ts <= tx.ts + 3 * 3600 * 1000
        }.minByOrNull { abs(it.ts - tx.ts) }
        // consume=false leaves the entry usable for a later match.
        if (loose != null) return Result(TxStatus.MATCHED, loose.id, consume = false)
        return Result(TxStatus.OPEN, null)
    }
}

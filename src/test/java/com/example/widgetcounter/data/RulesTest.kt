/*
 * Checks the rules in Money, Months and Stats against fixed dates in March 2026. Month keys are
 * year * 12 plus the zero-based month, so key - 1 is the month before. Days begin at 05:00 rather
 * than midnight.
 */
package com.example.widgetcounter.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class RulesTest {
    /**
     * 2026 * 12 + 2, the key for March 2026.
     */
    private val march = 2026 * 12 + 2

    @Test fun moneyParse() {
        // Either comma or dot can be the decimal mark; a dot followed by exactly three digits is
        // read as a thousands separator.
        assertEquals(1234.56, Money.parse("1.234,56")!!, 0.0)
        assertEquals(1234.56, Money.parse("1,234.56 €")!!, 0.0)
        assertEquals(1234.0, Money.parse("1.234")!!, 0.0)
        assertEquals(12.5, Money.parse(" 12,5 ")!!, 0.0)
        // A U+2212 minus sign and a no-break space before € are accepted.
        assertEquals(-3.2, Money.parse("\u22123,20\u00A0€")!!, 0.0)
        // Empty, symbol-only, non-numeric and malformed input, and a 400-digit number, all give
        // null.
        for (bad in listOf("", " € ", "abc", "1,2,x", "9".repeat(400))) assertNull(bad, Money.parse(bad))
    }

    @Test fun dayStartsAt5() {
        val c = Calendar.getInstance().apply { clear(); set(2026, Calendar.MARCH, 1, 4, 59) }
        // 04:59 on 1 March still belongs to the last day of February.
        assertEquals(march - 1, Months.key(c.timeInMillis))
        assertEquals(28, Months.dayOf(c.timeInMillis))
        c.set(Calendar.HOUR_OF_DAY, 5); c.set(Calendar.MINUTE, 0)
        assertEquals(march, Months.key(c.timeInMillis))
        assertEquals(1, Months.dayOf(c.timeInMillis))
        assertEquals(c.timeInMillis, Months.startOf(march))
        assertEquals(Months.startOf(march), Months.dayStart(march, 1))
        // Day 32 runs over into the start of the next month.
        assertEquals(Months.startOf(march + 1), Months.dayStart(march, 32))
        assertEquals("März 2026", Months.label(march))
        assertEquals(31, Months.daysIn(march))
    }

    @Test fun forecastBlendsCurrentRateWithHistory() {
        // One hour into day 5 of March.
        val now = Months.dayStart(march, 5) + 3_600_000
        val entries = mutableListOf(
            Entry(ts = Months.startOf(march), amount = 1000.0, type = EntryType.MONTH_BUDGET, category = "budget"),
            expense(-100.0, ts = Months.dayStart(march, 2)),
            // Transfers and fixed costs lower the balance but not the daily rate.
            expense(-50.0, "umbuchung", ts = Months.dayStart(march, 3)),
            Entry(ts = Months.dayStart(march, 4), amount = -300.0, type = EntryType.FIXED, category = "fixkosten"))
        // Day 5 of 31: 100 / 5 = 20 per day for 26 days.
        assertEquals(Stats.Forecast(550.0 - 20 * 26, 20.0, 26), Stats.forecast(entries, now))
        // February: 280 over 28 days = 10 per day; on day 5 both weigh half, 15 per day.
        entries.add(expense(-280.0, ts = Months.dayStart(march - 1, 10)))
        // The balance is 1000 - 100 - 50 - 300 - 280 = 270, and 270 - 15 * 26 = -120.
        assertEquals(Stats.Forecast(270.0 - 15 * 26, 15.0, 26), Stats.forecast(entries, now))
    }
}

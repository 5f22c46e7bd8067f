/*
 * Opens MainActivity on tab 1, the month tab, for the first pot. It checks the headings, the
 * grouping by day, the spending total with and without the transfer, the category filter, and
 * stepping back to the previous month, where the forward arrow appears.
 */
package com.example.widgetcounter.ui

import android.content.Intent
import com.example.widgetcounter.MainActivity
import com.example.widgetcounter.data.Money
import com.example.widgetcounter.data.Months
import com.example.widgetcounter.data.Repo
import com.example.widgetcounter.data.expense
import com.example.widgetcounter.data.freshRepo
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class MonthScreenTest {
    private val ctx = freshRepo()

    @Test fun monthTabFiltersSwitchesAndGroupsByDay() {
        val pot = Repo.budgets(ctx).first().id
        val key = Months.currentKey()
        val day = Months.startOf(key) + 86_400_000L
        Repo.add(ctx, pot, expense(-20.0, "lebensmittel", day, "Brot"))
        Repo.add(ctx, pot, expense(-5.0, "allgemein", day + 60_000, "Kram"))
        // A booking in category umbuchung, which the later toggle removes from the total.
        Repo.add(ctx, pot, expense(-100.0, "umbuchung", day + 120_000, "Sparen"))
        // Booked one day into the previous month, so it stays hidden until the back arrow is
        // tapped.
        Repo.add(ctx, pot, expense(-3.0, "lebensmittel", Months.startOf(key - 1) + 86_400_000L, "Altes"))
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra(MainActivity.EXTRA_TAB, 1)
        val screen = ComposeTree(Robolectric.buildActivity(MainActivity::class.java, intent).setup().get())
        ComposeTree.idle()

        for (t in listOf(Months.label(key), "Saldo Verlauf", "Ausgaben nach Kategorie", Months.dayLabel(day),
                "Brot", "Kram", "Sparen")) assertTrue(t, screen.has(t))
        // 20 + 5 + 100 = 125: the three current-month expenses, without the 3 from last month.
        assertTrue(Money.format(125.0) in screen.texts())
        // The current month has no next month to step to.
        assertFalse(screen.has("›"))
        // The "Raus" tile leaves the transfer out.
        screen.click("🔁 Umbuchungen ausblenden")
        assertTrue(Money.format(25.0) in screen.texts())
        assertFalse(Money.format(125.0) in screen.texts())

        // Only Kram carries category allgemein this month, hence the count of 1; filtering to it
        // hides Brot.
        screen.click("💶 Ohne Kategorie (1)")
        assertTrue(screen.has("Kram"))
        assertFalse(screen.has("Brot"))

        screen.click("‹")
        assertTrue(screen.has(Months.label(key - 1)) && screen.has("Altes") && screen.has("›"))
        assertFalse(screen.has("Kram"))
    }
}

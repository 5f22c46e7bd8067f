/*
 * Opens the year tab (2) of MainActivity for the first pot with one January expense and checks the
 * year summary. It steps to the previous year and back, checking that the month tab then keeps the
 * same month in the chosen year. Finally, tapping the first month column must open January in the
 * month view.
 */
package com.example.widgetcounter.ui

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import com.example.widgetcounter.MainActivity
import com.example.widgetcounter.data.Money
import com.example.widgetcounter.data.Months
import com.example.widgetcounter.data.Repo
import com.example.widgetcounter.data.expense
import com.example.widgetcounter.data.freshRepo
import org.junit.Assert.assertEquals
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
class YearScreenTest {
    private val ctx = freshRepo()

    /**
     * True only when neither the node nor any descendant has text; this is how the month columns
     * are told apart from labelled buttons.
     */
    private fun textless(n: SemanticsNode): Boolean = ComposeTree.textsOf(n).isEmpty() && n.children.all { textless(it) }

    @Test fun yearTabSwitchesYearAndOpensTappedMonth() {
        val pot = Repo.budgets(ctx).first().id
        val key = Months.currentKey()
        val year = Months.year(key)
        // year * 12 is the key of January of this year, and one day after its start puts the 40
        // expense in January.
        Repo.add(ctx, pot, expense(-40.0, "lebensmittel", Months.startOf(year * 12) + 86_400_000L, "Januar"))
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra(MainActivity.EXTRA_TAB, 2)
        val screen = ComposeTree(Robolectric.buildActivity(MainActivity::class.java, intent).setup().get())
        ComposeTree.idle()

        for (t in listOf("$year", "Rein", "Raus", "Differenz", "Teuerster Monat", "Monat antippen für Details",
                "Ausgaben $year nach Kategorie", Money.format(40.0))) assertTrue(t, screen.has(t))
        // The current year has no next year.
        assertFalse(screen.has("›"))
        screen.click("‹")
        assertTrue(screen.has("${year - 1}") && screen.has("›"))
        // The previous year has no expenses, so it gets no category heading.
        assertFalse(screen.has("Ausgaben ${year - 1} nach Kategorie"))
        // A new year keeps the month of the year.
        screen.click("Monat")
        // key - 12 is the same month one year back.
        assertTrue(screen.has(Months.label(key - 12)))
        screen.click("Jahr")
        screen.click("›")

        // The twelve month columns are the only clickable nodes without any text.
        val bars = screen.nodes().filter { SemanticsActions.OnClick in it.config && textless(it) }
        assertEquals(12, bars.size)
        // The first of the twelve columns in tree order is January, so tapping it opens the month
        // view for year * 12.
        screen.click(bars[0])
        assertTrue(screen.has(Months.label(year * 12)) && screen.has("Januar") && screen.has("Saldo Verlauf"))
    }
}

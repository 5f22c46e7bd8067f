/*
 * Builds the overview tab of MainActivity for the first pot with 35 expenses, one deleted booking,
 * a category limit and one bank transaction. It then checks the balance, the cards, the cap of 30
 * recent bookings, and deleting a booking through its edit dialog. It also checks which activities
 * the three entry buttons start.
 */
package com.example.widgetcounter.ui

import com.example.widgetcounter.MainActivity
import com.example.widgetcounter.bank.BankTx
import com.example.widgetcounter.data.Money
import com.example.widgetcounter.data.Repo
import com.example.widgetcounter.data.expense
import com.example.widgetcounter.data.freshRepo
import com.example.widgetcounter.entry.QuickEntryActivity
import com.example.widgetcounter.receipt.ReceiptActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class OverviewScreenTest {
    private val ctx = freshRepo()

    @Test fun overviewShowsCardInboxLimitsTrashAndNewest30() {
        val pot = Repo.budgets(ctx).first().id
        val now = System.currentTimeMillis()
        // Kauf i costs i and is booked 40 - i seconds ago, so Kauf 35 is newest at 5 s and Kauf 1
        // oldest at 39 s.
        for (i in 1..35) Repo.add(ctx, pot, expense(-i.toDouble(), note = "Kauf $i", ts = now - (40 - i) * 1000L))
        // The deleted booking moves to the trash, which the card counts as Papierkorb (1).
        Repo.delete(ctx, pot, Repo.entries(ctx, pot).first { it.note == "Kauf 1" }.id)
        Repo.setLimit(ctx, pot, "lebensmittel", 50.0)
        // One bank transaction gives the bank card its count of 1.
        Repo.addBankTx(ctx, BankTx(ts = now, amount = -7.77, merchant = "Kiosk", source = "test", raw = "Kiosk 7,77"))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = ComposeTree(activity).also { ComposeTree.idle() }

        assertTrue(screen.has(Money.format(Repo.balance(ctx, pot))))
        for (t in listOf("Monatsbudget", "Hochrechnung Monatsende", "Von der Bank (1)", "Limits", "Papierkorb (1)",
                "Letzte Buchungen", "Übersicht", "Monat", "Jahr", "Optionen")) assertTrue(t, screen.has(t))
        // The pot's opening budget is the newest booking, then Kauf 35 down to Kauf 7.
        val texts = screen.texts()
        assertTrue("Kauf 35" in texts && "Kauf 7" in texts)
        // 30 rows: the opening budget plus Kauf 35 down to Kauf 7, which is 35 - 7 + 1 = 29
        // purchases, so Kauf 6 is cut off.
        assertFalse("Kauf 6" in texts)
        // A tap on a booking opens its edit dialog; deleting there moves it to the trash.
        screen.click("Kauf 35")
        ComposeTree.dialog().click("Löschen")
        // The trash count rises to 2 and the booking leaves the list.
        assertTrue(screen.has("Papierkorb (2)") && "Kauf 35" !in screen.texts())

        for ((button, target) in listOf("Ausgabe" to QuickEntryActivity::class, "Einnahme" to QuickEntryActivity::class,
                "Beleg" to ReceiptActivity::class)) {
            screen.click(button)
            // nextStartedActivity hands out each started activity once, so each loop pass sees
            // only its own button's launch.
            assertEquals(target.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }
}

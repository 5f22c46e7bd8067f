/*
 * Drives the quick-entry sheet under Robolectric. Each test builds QuickEntryActivity from its
 * intent, types and taps through ComposeTree, then checks the entries stored in the first budget,
 * the latest toast and whether the activity is finishing. The pot and saved getters query the
 * repository again on every read, so they show bookings made earlier in the same test. Saving is
 * triggered by a category tap or by the keyboard's Done. A missing or zero amount leaves the sheet
 * open, and backing out with a receipt removes the photo.
 */
package com.example.widgetcounter.entry

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import com.example.widgetcounter.data.Entry
import com.example.widgetcounter.data.EntryType
import com.example.widgetcounter.data.Money
import com.example.widgetcounter.data.Repo
import com.example.widgetcounter.data.freshRepo
import com.example.widgetcounter.ui.ComposeTree
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class QuickEntryActivityTest {
    private val ctx = freshRepo()
    private val pot get() = Repo.budgets(ctx).first().id
    /**
     * Only manual EXPENSE and INCOME rows count here, so automatic bank bookings and other entry
     * types stay out of the assertions.
     */
    private val saved get() = Repo.entries(ctx, pot).filter { !it.auto && it.type in listOf(EntryType.EXPENSE, EntryType.INCOME) }

    /** Opens the sheet as the widget's − / + buttons do. */
    private fun open(type: EntryType, receipt: String? = null): Pair<QuickEntryActivity, ComposeTree> {
        val a = Robolectric.buildActivity(QuickEntryActivity::class.java,
            QuickEntryActivity.createIntent(ctx, pot, type, receiptPath = receipt)).setup().get()
        ComposeTree.idle()
        return a to ComposeTree(a)
    }

    /** Presses the keyboard's Done on the field that shows [text]. */
    private fun ComposeTree.done(text: String) {
        var n: SemanticsNode? = node(text)
        // The text may sit in a child of the field, so this climbs to the nearest ancestor that
        // carries OnImeAction; if there is none, the !! below fails the test.
        while (n != null && SemanticsActions.OnImeAction !in n.config) n = n.parent
        n!!.config[SemanticsActions.OnImeAction].action!!.invoke()
        ComposeTree.idle()
    }

    @Test fun expenseSavedNegativeWithToastAndIncomePositive() {
        val (a, ui) = open(EntryType.EXPENSE)
        ui.type("0,00", "12,50")
        ui.click("Lebensmittel")
        // The typed 12,50 is stored as -12.5 for an expense, under the category's lower-case key
        // rather than its label.
        assertEquals(listOf(-12.5 to "lebensmittel"), saved.map { it.amount to it.category })
        assertEquals(Money.signed(-12.5) + "  🛒 Lebensmittel\nSaldo jetzt " + Money.format(Repo.balance(ctx, pot)),
            ShadowToast.getTextOfLatestToast())
        assertTrue(a.isFinishing)
        val (b, ui2) = open(EntryType.INCOME)
        ui2.type("0,00", "100")
        ui2.click("Gehalt")
        assertEquals(100.0, saved.last().amount, 0.0)
        assertTrue(b.isFinishing)
    }

    @Test fun bankNoteWhenAnAutomaticBookingWaits() {
        // A pending automatic expense of the same 7.00 from one minute earlier; the manual booking
        // below is expected to take over its category instead of adding a second row.
        Repo.add(ctx, pot, Entry(ts = System.currentTimeMillis() - 60_000, amount = -7.0, type = EntryType.EXPENSE,
            category = "sonstiges", note = "REWE", bankTxId = "tx1", auto = true))
        val (_, ui) = open(EntryType.EXPENSE)
        ui.type("0,00", "7")
        ui.click("Lebensmittel")
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("\n✓ War schon von der Bank gebucht, Kategorie übernommen"))
        assertEquals("lebensmittel", Repo.entries(ctx, pot).single { it.bankTxId == "tx1" }.category)
    }

    @Test fun noteIsTrimmedAndDoneOnNoteSavesAfterQuickAmount() {
        val (_, ui) = open(EntryType.EXPENSE)
        ui.type("0,00", "3")
        ui.click("+ Notiz hinzufügen")
        ui.type("Notiz (optional)", "  Brötchen ")
        ui.click("Essen & Trinken")
        assertEquals("Brötchen", saved.single().note)
        // Two copies with new ids give three identical 3,00 bookings, after which the next sheet
        // is expected to offer 3,00 as a tappable amount.
        repeat(2) { Repo.add(ctx, pot, saved.first().copy(id = "q$it")) }
        val (a, ui2) = open(EntryType.EXPENSE)
        ui2.click("3,00")
        ui2.click("+ Notiz hinzufügen")
        ui2.type("Notiz (optional)", "Bäcker")
        ui2.done("Bäcker")
        // No category is tapped in the second sheet, yet the entry is saved under "essen" with
        // -3.0, so the quick amount brings the category of the earlier bookings.
        assertEquals(-3.0 to "essen", saved.last().let { it.amount to it.category })
        assertTrue(a.isFinishing)
    }

    @Test fun missingAmountOrCategorySavesNothing() {
        val (a, ui) = open(EntryType.EXPENSE)
        // Three attempts follow: a category with no amount, an amount of 0 with a category, and
        // 5,00 confirmed with Done. None of them may store an entry or close the sheet.
        ui.click("Lebensmittel")
        ui.type("0,00", "0")
        ui.click("Lebensmittel")
        // The field is now found by "0", because its content was replaced by the typed 0.
        ui.type("0", "5,00")
        ui.done("5,00")
        assertTrue(saved.isEmpty())
        assertFalse(a.isFinishing)
    }

    @Test fun cancellingWithReceiptDeletesPhoto() {
        val photo = File(ctx.filesDir, "receipts/bon_1.jpg").apply { parentFile!!.mkdirs(); writeText("x") }
        val (a, _) = open(EntryType.EXPENSE, receipt = photo.path)
        // Backing out is a cancel: the photo handed in through the intent must be deleted and
        // nothing saved.
        a.onBackPressedDispatcher.onBackPressed()
        assertFalse(photo.exists())
        assertTrue(a.isFinishing && saved.isEmpty())
    }
}

/*
 * Tests the trash section in settings and the booking rows on the overview. Each test uses a
 * CommonHost whose setup block fills the repository before MainActivity opens. The tall screen
 * qualifier lets the overview lay out every row at once. Tests tap through the host and check the
 * repository, the visible texts and the intents the activity starts.
 */
package com.example.widgetcounter.ui

import android.content.Intent
import com.example.widgetcounter.MainActivity
import com.example.widgetcounter.bank.BankTx
import com.example.widgetcounter.data.Entry
import com.example.widgetcounter.data.EntryType
import com.example.widgetcounter.data.Repo
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The trash section and the booking rows (a tall screen, so the overview lists every row). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class CommonTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val now = System.currentTimeMillis()
    /**
     * Entry i is i minutes old and costs -(10 + i), so entry 1 is the newest at -11.0. Its note
     * "Kauf i" lets a row be found by text.
     */
    private fun entry(i: Int, amount: Double = -10.0 - i) =
        Entry(ts = now - i * 60_000L, amount = amount, type = EntryType.EXPENSE, category = "lebensmittel", note = "Kauf $i")

    /** Settings with [n] deleted bookings. */
    private fun trash(n: Int) = CommonHost(MainActivity.TAB_SETTINGS) {
        val pot = Repo.budgets(ctx).first().id
        // Each booking is added and deleted at once, so it exists only in the trash.
        for (i in 1..n) entry(i).let { Repo.add(ctx, pot, it); Repo.delete(ctx, pot, it.id) }
    }

    @Test
    fun trashRestoresABooking() {
        val host = trash(1)
        assertFalse(host.texts().contains("Zurückholen")) // closed in the settings
        host.click("Papierkorb (1)")
        host.click("Zurückholen")
        // After restoring, the booking is back among the user bookings and the trash is empty.
        assertEquals("Kauf 1", Repo.entries(ctx, host.pot.id).single { it.isUserBooking }.note)
        assertTrue(Repo.trash(ctx, host.pot.id).isEmpty())
        assertTrue(host.texts().contains("Leer. Gelöschte Buchungen bleiben hier 90 Tage."))
    }

    @Test
    fun trashShowsFiveUntilAllAreAskedFor() {
        val host = trash(7)
        host.click("Papierkorb (7)")
        // With seven deleted bookings, five restore buttons show at first; "Alle 7 anzeigen" shows
        // all seven and "Weniger" goes back to five.
        assertEquals(5, host.texts().count { it == "Zurückholen" })
        host.click("Alle 7 anzeigen")
        assertEquals(7, host.texts().count { it == "Zurückholen" })
        host.click("Weniger")
        assertEquals(5, host.texts().count { it == "Zurückholen" })
    }

    @Test
    fun rowShowsBankMarksAndOpensTheEditDialog() {
        val matched = entry(1, -9.99)
        val suggested = entry(2, -12.34)
        val host = CommonHost(MainActivity.TAB_OVERVIEW) {
            Repo.setAutoBook(ctx, false)
            val pot = Repo.budgets(ctx).first().id
            Repo.add(ctx, pot, matched)
            Repo.add(ctx, pot, suggested)
            // The first transaction has matched's exact amount; the second (-12.43) is only close
            // to suggested's -12.34. The rows are expected to show one ✓ and one ?.
            Repo.addBankTx(ctx, BankTx(ts = now, amount = -9.99, merchant = "A", source = "t", raw = ""))
            Repo.addBankTx(ctx, BankTx(ts = now, amount = -12.43, merchant = "B", source = "t", raw = ""))
        }
        val texts = host.texts()
        assertEquals(1, texts.count { it == "✓" })
        assertEquals(1, texts.count { it == "?" })
        // Tapping a row by its note opens the edit dialog; host.texts then reads the dialog's
        // window.
        host.click("Kauf 1")
        assertTrue(host.texts().contains("Buchung bearbeiten"))
    }

    @Test
    fun receiptButtonOpensThePhoto() {
        val photo = File(ctx.filesDir, "receipts/bon_1.jpg")
        val host = CommonHost(MainActivity.TAB_OVERVIEW) {
            photo.parentFile!!.mkdirs(); photo.writeText("jpg")
            Repo.add(ctx, Repo.budgets(ctx).first().id, entry(1).copy(receipt = photo.path))
        }
        host.click("🧾")
        val view = shadowOf(host.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The photo under files/receipts is opened as a content URI of the files authority, with a
        // read grant for the viewer.
        assertEquals("content://com.example.widgetcounter.files/receipts/bon_1.jpg", view.data.toString())
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }
}

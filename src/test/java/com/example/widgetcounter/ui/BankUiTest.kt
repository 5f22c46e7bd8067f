/*
 * Tests the bank inbox on the overview tab and the bank card in settings through CommonHost, which
 * resets the repository and runs a setup block before MainActivity starts. inbox switches
 * auto-booking off and optionally stores one own entry. It then adds a single bank transaction,
 * which stays open for the user to decide on. After tapping buttons, the tests read back the
 * stored entries, the transaction's status and the latest toast. bankState is called directly with
 * hand-built inputs.
 */
package com.example.widgetcounter.ui

import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import com.example.widgetcounter.MainActivity
import com.example.widgetcounter.bank.BankTx
import com.example.widgetcounter.bank.TxStatus
import com.example.widgetcounter.data.Entry
import com.example.widgetcounter.data.EntryType
import com.example.widgetcounter.data.Repo
import com.example.widgetcounter.receipt.ReceiptActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The bank inbox on the overview and the bank settings card. */
@RunWith(RobolectricTestRunner::class)
class BankUiTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val now = System.currentTimeMillis()
    /**
     * A manual -12.34 expense one minute before the transactions; the tests pair it with a bank
     * amount of -12.43 and expect the inbox to ask "Vertippt?".
     */
    private val own = Entry(ts = now - 60_000, amount = -12.34, type = EntryType.EXPENSE, category = "lebensmittel")

    /** Overview with one bank transaction (auto-booking off, so it stays in the inbox). */
    private fun inbox(tx: BankTx, entry: Entry? = null) = CommonHost(MainActivity.TAB_OVERVIEW) {
        Repo.setAutoBook(ctx, false)
        entry?.let { Repo.add(ctx, Repo.budgets(ctx).first().id, it) }
        Repo.addBankTx(ctx, tx)
    }

    private fun tx(amount: Double, merchant: String = "REWE Markt", hold: Boolean = false) =
        BankTx(ts = now, amount = amount, merchant = merchant, source = "test", raw = "", hold = hold)

    private fun status(id: String) = Repo.bankTxs(ctx).first { it.id == id }.status
    /**
     * Leaves out own, so only bookings created from the inbox remain.
     */
    private fun booked(host: CommonHost) = Repo.entries(ctx, host.pot.id).filter { it.isUserBooking && it.id != own.id }

    @Test
    fun suggestionAcceptTakesTheBankAmount() {
        val t = tx(-12.43)
        val host = inbox(t, own)
        val texts = host.texts()
        assertTrue(texts.contains("Von der Bank (1)"))
        assertTrue(texts.any { it.startsWith("Du hast") && it.endsWith("Vertippt?") })
        host.click("Ja, stimmt")
        val e = Repo.entries(ctx, host.pot.id).single { it.id == own.id }
        // Accepting replaces the typed -12.34 with the bank's -12.43 and links the entry to the
        // transaction.
        assertEquals(-12.43, e.amount, 0.0)
        assertEquals(t.id, e.bankTxId)
        assertEquals(TxStatus.MATCHED, status(t.id))
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Auf "))
        // Once the transaction is matched, the inbox heading is gone.
        assertFalse(host.texts().any { it.startsWith("Von der Bank") })
    }

    @Test
    fun suggestionRejectLeavesTheEntryAndOpensThePayment() {
        val t = tx(-12.43)
        val host = inbox(t, own)
        host.click("War was anderes")
        assertEquals(-12.34, Repo.entries(ctx, host.pot.id).single { it.id == own.id }.amount, 0.0)
        assertEquals(TxStatus.OPEN, status(t.id))
        // After rejecting, the entry keeps its amount and the transaction is shown as an open
        // payment that is not yet booked.
        assertTrue(host.texts().contains("Noch nicht eingetragen."))
    }

    @Test
    fun openPaymentBooksTheGuessOrAPickedCategoryOrIsIgnored() {
        val a = tx(-20.0)
        // Each new CommonHost starts from a fresh repository, so single() sees only the booking
        // made through that host.
        var host = inbox(a)
        host.click("buchen")
        assertEquals(-20.0, booked(host).single().amount, 0.0)
        assertEquals(a.id, booked(host).single().bankTxId)
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("gebucht"))

        val b = tx(-7.5, "Kiosk")
        host = inbox(b)
        // "⋯" opens the category choice, so the booking gets the picked category instead of the
        // guessed one.
        host.click("⋯")
        host.click("Freizeit")
        assertEquals("freizeit", booked(host).single().category)

        val c = tx(-3.0, "Kiosk")
        host = inbox(c)
        host.click("×")
        assertEquals(TxStatus.IGNORED, status(c.id))
        assertTrue(booked(host).isEmpty())
    }

    @Test
    fun holdBooksTheTypedAmountOrTheShownOneOrIsIgnored() {
        // A held amount at a fuel station; the inbox shows it as probably only reserved and offers
        // a field for the real amount.
        val a = tx(-100.0, "Aral Tankstelle", hold = true)
        var host = inbox(a)
        assertTrue(host.texts().any { it.startsWith("Wahrscheinlich nur reserviert") })
        host.type("Echter Betrag", "54,20")
        host.click("Verbuchen")
        val e = booked(host).single()
        assertEquals(-54.2, e.amount, 0.001)
        // The booking gets transport although no category was picked in this flow.
        assertEquals("transport", e.category)
        assertNull(e.bankTxId) // another amount than the bank's is not linked

        host = inbox(tx(-60.0, "Shell", hold = true))
        // Scanning starts ReceiptActivity; "War doch" then books the shown -60 unchanged.
        host.click("Beleg scannen")
        assertEquals(ReceiptActivity::class.java.name, shadowOf(host.activity).nextStartedActivity.component!!.className)
        host.click("War doch")
        assertEquals(-60.0, booked(host).single().amount, 0.0)

        val c = tx(-80.0, "Esso", hold = true)
        host = inbox(c)
        host.click("Reservierung - ignorieren")
        assertEquals(TxStatus.IGNORED, status(c.id))
    }

    @Test
    fun bankStateMatchedBeatsSuggested() {
        // Expected codes: 1 when the entry carries a bankTxId, 2 when only its id is in the
        // suggested set, and 0 otherwise. A linked entry gives 1 even while it is also suggested.
        assertEquals(1, bankState(own.copy(bankTxId = "t"), setOf(own.id)))
        assertEquals(2, bankState(own, setOf(own.id)))
        assertEquals(0, bankState(own, emptySet()))
    }

    @Test
    fun settingsShowAccessAutoBookSourcesAndRecent() {
        val host = CommonHost(MainActivity.TAB_SETTINGS) {
            // Records one notification from the Wallet package with its text; the card shows this
            // as a source with a count of 1 and as the last text.
            Repo.noteSource(ctx, "com.google.android.apps.walletnfcrel", "Wallet", "REWE 12,34 €")
            Repo.addBankTx(ctx, tx(-9.99, "Bäcker"))
        }
        val texts = host.texts()
        // texts is read once before any tap and reused for the checks further down.
        assertTrue(texts.contains("⚪ Zugriff noch nicht erlaubt"))
        host.click("Erlauben")
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(host.activity).nextStartedActivity.action)
        assertTrue(texts.contains("Wallet (1)"))
        assertTrue(texts.contains("Zuletzt: REWE 12,34 €"))
        // auto-booking is on by default, so the payment was booked and shows as matched
        assertTrue(texts.any { it.startsWith("✓ ") && "Bäcker" in it })
        // the first switch after the label
        val nodes = host.nodes()
        // Finds the label's position in tree order; the switch is the first toggleable node after
        // it, and its click flips auto-booking.
        val label = nodes.indexOfFirst { "Automatisch buchen" in host.textsOf(it) }
        nodes.drop(label).first { SemanticsProperties.ToggleableState in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        host.idle()
        assertFalse(Repo.autoBook(ctx))
    }
}

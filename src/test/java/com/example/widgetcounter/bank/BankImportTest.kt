/*
 * Tests the bank import path through Repo on a reset repository: duplicate detection, automatic
 * booking with a guessed category, holds settled by the real charge, suggestions that are accepted
 * or rejected, manual booking and ignoring, and a typed booking merging into an automatic one.
 * Transactions are built with tx() and read back with get(), so each status and entryId check sees
 * what Repo stored, not the local object. Auto-booking is in effect after the reset; only the
 * suggestion test turns it off.
 */
package com.example.widgetcounter.bank

import com.example.widgetcounter.data.Repo
import com.example.widgetcounter.data.expense
import com.example.widgetcounter.data.freshRepo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BankImportTest {
    /**
     * JUnit builds a new instance for each test, so every test starts from a freshly reset Repo.
     */
    private val ctx = freshRepo()
    /**
     * A getter, so each use asks Repo for its current first budget.
     */
    private val pot get() = Repo.budgets(ctx).first().id
    /**
     * One timestamp per test, so offsets such as now + 60_000 are exact relative to the first
     * transaction.
     */
    private val now = System.currentTimeMillis()
    /**
     * Each transaction defaults to source wallet and time now; a key is given only where a test
     * checks key-based duplicates.
     */
    private fun tx(amount: Double, merchant: String, key: String = "", source: String = "wallet", ts: Long = now) =
        BankTx(ts = ts, amount = amount, merchant = merchant, source = source, raw = "", key = key)
    /**
     * single also fails if the id was stored twice, so each lookup checks that the transaction
     * exists once.
     */
    private fun get(t: BankTx) = Repo.bankTxs(ctx).single { it.id == t.id }

    @Test fun importDropsDuplicatesAndFlagsHolds() {
        val kino = tx(-9.99, "Kino", key = "k1")
        assertTrue(Repo.addBankTx(ctx, kino))
        // Same key as kino: rejected although the merchant differs and it is dated a day earlier.
        assertFalse(Repo.addBankTx(ctx, tx(-9.99, "Anders", key = "k1", ts = now - 86_400_000)))
        // No key, another source and a minute later with the same amount: still treated as the
        // same payment.
        assertFalse(Repo.addBankTx(ctx, tx(-9.99, "Anders", source = "comdirect", ts = now + 60_000)))
        // The same amount an hour later under a merchant name that extends Kino is rejected too.
        assertFalse(Repo.addBankTx(ctx, tx(-9.99, "Kino Center", ts = now + 3_600_000)))
        // Auto-booked with the guessed category.
        val booked = Repo.entries(ctx, pot).single { it.bankTxId == kino.id }
        // The link runs both ways: the entry names the transaction and the transaction names the
        // entry.
        assertEquals("freizeit", booked.category); assertEquals(booked.id, get(kino).entryId)

        // A round -100 at a filling station is expected to be taken as a hold.
        val hold = tx(-100.0, "ARAL Tankstelle")
        Repo.addBankTx(ctx, hold)
        assertTrue(get(hold).hold); assertEquals(TxStatus.OPEN, get(hold).status)
        assertTrue(Repo.entries(ctx, pot).none { it.bankTxId == hold.id })
        // The real, smaller charge settles the hold.
        Repo.addBankTx(ctx, tx(-62.0, "ARAL Tankstelle 12", ts = now + 3 * 3_600_000))
        // The settled hold is kept as IGNORED, not removed; the charge three hours later under a
        // longer name still counts as the same place.
        assertEquals(TxStatus.IGNORED, get(hold).status)
    }

    @Test fun suggestAcceptRejectBookIgnore() {
        // With auto-booking off, a new transaction is compared with typed entries instead of being
        // booked directly.
        Repo.setAutoBook(ctx, false)
        val own = expense(-12.34, note = "Brötchen")
        Repo.add(ctx, pot, own)
        // -12.43 against the typed -12.34 has swapped digits, so it gives a suggestion rather than
        // a match.
        val t1 = tx(-12.43, "Backstube")
        Repo.addBankTx(ctx, t1)
        assertEquals(TxStatus.SUGGESTED, get(t1).status); assertEquals(own.id, get(t1).entryId)
        val (_, after) = Repo.acceptSuggestion(ctx, t1.id)!!
        // Accepting overwrites the typed amount with the bank's amount and links the entry to the
        // transaction.
        assertEquals(-12.43, after.amount, 0.0); assertEquals(t1.id, after.bankTxId)
        assertEquals(TxStatus.MATCHED, get(t1).status)

        Repo.add(ctx, pot, expense(-20.0, "essen"))
        val t2 = tx(-20.5, "Imbiss Ecke")
        Repo.addBankTx(ctx, t2)
        assertEquals(TxStatus.SUGGESTED, get(t2).status)
        Repo.rejectSuggestion(ctx, t2.id)
        Repo.add(ctx, pot, expense(-1.0))  // another rematch
        // After a rejection, a later rematch must leave t2 OPEN instead of suggesting the same
        // entry again.
        assertEquals(TxStatus.OPEN, get(t2).status)
        // bookBankTx creates a new entry with the bank's amount and the given category.
        val e = Repo.bookBankTx(ctx, t2.id, "freizeit")!!
        assertEquals(-20.5, e.amount, 0.0); assertEquals(t2.id, e.bankTxId)
        assertEquals(TxStatus.MATCHED, get(t2).status)
        // Booking teaches the merchant; the lookup ignores case, so IMBISS ECKE gets the category
        // chosen for Imbiss Ecke.
        assertEquals("freizeit", Repo.guessCategory(ctx, "IMBISS ECKE"))

        val t3 = tx(-5.0, "Automat")
        Repo.addBankTx(ctx, t3)
        // Only t3 is pending, since t1 and t2 are MATCHED by now.
        assertEquals(listOf(t3.id), Repo.pendingBank(ctx).map { it.id })
        Repo.ignoreBankTx(ctx, t3.id)
        assertEquals(TxStatus.IGNORED, get(t3).status); assertTrue(Repo.pendingBank(ctx).isEmpty())
    }

    @Test fun ownBookingMergesIntoAutomaticOneAndTeachesMerchant() {
        val t = tx(-20.0, "REWE Markt 123")
        Repo.addBankTx(ctx, t)
        val auto = Repo.entries(ctx, pot).single { it.bankTxId == t.id }
        assertEquals("lebensmittel", auto.category)
        // A typed -19.0 lands on the automatic -20.0 entry; the cast fails if Repo added a
        // separate entry instead.
        val r = Repo.add(ctx, pot, expense(-19.0, "haushalt", note = "Putzmittel")) as Repo.AddResult.Merged
        // typed keeps the amount the user entered, while the merged entry keeps the bank's -20.0.
        assertEquals(-19.0, r.typed, 0.0)
        // The merged entry is the automatic one with the user's category and note and auto
        // cleared; id, amount and bankTxId stay.
        assertEquals(auto.copy(category = "haushalt", note = "Putzmittel", auto = false), r.entry)
        assertEquals(listOf(r.entry), Repo.entries(ctx, pot).filter { it.amount == -20.0 || it.amount == -19.0 })
        // The merged entry takes no second typed booking.
        assertTrue(Repo.add(ctx, pot, expense(-20.0, "essen")) is Repo.AddResult.Added)
        // The typed category is learned for this exact merchant regardless of case, while another
        // REWE name still gets lebensmittel.
        assertEquals("haushalt", Repo.guessCategory(ctx, "Rewe markt 123"))
        assertEquals("lebensmittel", Repo.guessCategory(ctx, "REWE City"))
    }
}

/*
 * Checks the matching and parsing rules without Repo: Matcher's amount similarity and its choice
 * among entries, Holds.looksLikeHold, PaymentParser on a notification's title and text, and
 * ReceiptParser.findTotal on text lines with optional boxes. The Robolectric runner supplies
 * android.graphics.Rect for the receipt boxes.
 */
package com.example.widgetcounter.bank

import android.graphics.Rect
import com.example.widgetcounter.data.expense
import com.example.widgetcounter.receipt.ReceiptParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParsersTest {

    @Test fun matcherSimilarity() {
        assertTrue(Matcher.isSimilar(12.34, 12.43))   // digits swapped
        assertTrue(Matcher.isSimilar(12.34, 12.94))   // one digit off
        // 54 against 50 is 8 % off; 57.5 against 50 below is 15 % off and more than one euro
        // apart, so it fails.
        assertTrue(Matcher.isSimilar(54.0, 50.0))     // within 10 %
        // 0.9 apart: the one-euro rule covers small amounts, where 10 % would be only cents.
        assertTrue(Matcher.isSimilar(0.5, 1.4))       // within 1 €
        assertFalse(Matcher.isSimilar(57.5, 50.0))
        assertFalse(Matcher.isSimilar(-12.34, 12.34)) // same cents: a match, not a suggestion
        val now = System.currentTimeMillis()
        val tx = BankTx(ts = now, amount = -12.43, merchant = "", source = "", raw = "")
        // far has the exact amount but lies four days back; near has a similar amount one minute
        // back.
        val far = expense(-12.43, ts = now - 4 * 24 * 3_600_000L)
        val near = expense(-12.34, ts = now - 60_000)
        // The exact amount four days off loses to the similar amount a minute off, and the income
        // of +12.43 is not taken, so the result is a suggestion for near.
        assertEquals(Matcher.Result(TxStatus.SUGGESTED, near.id), Matcher.match(tx, listOf(far, near, expense(12.43))))
        // noSuggest blocks suggestions: with only a similar entry, the transaction stays OPEN with
        // no entry id.
        assertEquals(Matcher.Result(TxStatus.OPEN, null), Matcher.match(tx.copy(noSuggest = true), listOf(near)))
        // An exact amount an hour later is within reach and beats the similar one, giving MATCHED.
        assertEquals(TxStatus.MATCHED, Matcher.match(tx, listOf(near, far.copy(ts = now + 3_600_000))).status)
    }

    @Test fun holds() {
        // -87.13 is not a round figure; the text Reservierung is what makes it a hold.
        assertTrue(Holds.looksLikeHold(-87.13, "Hotel Adler", "Reservierung", "allgemein"))
        // Fuel and car hire merchants are flagged at these amounts even under unrelated
        // categories.
        assertTrue(Holds.looksLikeHold(-150.0, "ARAL", "", "lebensmittel"))
        assertTrue(Holds.looksLikeHold(-50.0, "Sixt", "", "transport"))
        // For an ordinary shop, a round -100 counts as a hold and a round -50 does not.
        assertTrue(Holds.looksLikeHold(-100.0, "Laden", "", "allgemein"))
        assertFalse(Holds.looksLikeHold(-50.0, "Laden", "", "allgemein"))
        // Shell at an odd -120.5 or a round -60 is not a hold, so the merchant alone does not
        // decide.
        assertFalse(Holds.looksLikeHold(-120.5, "Shell", "", "transport"))
        assertFalse(Holds.looksLikeHold(-60.0, "Shell", "", "transport"))
        // A positive amount is not a hold, even with Reservierung in the text.
        assertFalse(Holds.looksLikeHold(100.0, "Hotel", "Reservierung", "allgemein"))
    }

    @Test fun paymentParser() {
        val p = PaymentParser
        // A title that is not an app name is taken as the merchant, and a payment's amount is made
        // negative.
        assertEquals(PaymentParser.Parsed(-12.34, "REWE Markt"), p.parse("REWE Markt", "12,34 €"))
        assertEquals(PaymentParser.Parsed(-45.0, "Aral Tankstelle"),
            p.parse("Google Wallet", "Zahlung bei Aral Tankstelle mit Visa: 45,00 EUR"))
        assertEquals(PaymentParser.Parsed(-23.4, "REWE"), p.parse("Google Wallet", "Bezahlt bei REWE 23,40 €"))
        // With the title Erstattung the amount stays positive, and the merchant is the text before
        // the colon.
        assertEquals(PaymentParser.Parsed(29.99, "Zalando"), p.parse("Erstattung", "Zalando: 29,99 €"))
        // A dot groups thousands and a comma marks the cents, with EUR or € on either side.
        assertEquals(-1299.0, p.parse("Media Markt", "EUR 1.299,00")!!.amount, 0.0)
        assertEquals(-1234.56, p.parse("Media Markt", "€1234,56")!!.amount, 0.0)
        // Of two amounts, the card payment is taken and the Kontostand balance after it is
        // ignored.
        assertEquals(-5.0, p.parse("comdirect", "Kartenzahlung 5,00 € bei Bäckerei. Kontostand 100,00 €")!!.amount, 0.0)
        // Declined payments, balance-only messages, a large transfer and text with no amount all
        // give null.
        assertNull(p.parse("Google Pay", "Zahlung abgelehnt: 12,00 €"))
        assertNull(p.parse("Bank", "Kontostand: 1.234,56 €"))
        assertNull(p.parse("Bank", "Überweisung 60.000,00 €"))
        assertNull(p.parse("Wallet", "Karte hinzugefügt"))
    }

    @Test fun receiptTotal() {
        fun l(t: String, box: Rect? = null) = ReceiptParser.Line(t, box)
        // Summe wins over the larger Zwischensumme and the later Gegeben line.
        assertEquals(7.5, ReceiptParser.findTotal(listOf(l("Artikel 5,00"), l("Zwischensumme 99,00"),
            l("Summe 7,50"), l("Gegeben 20,00")))!!, 0.0)
        // The label's amount stands in a box beside it; one further left is not taken.
        assertEquals(23.4, ReceiptParser.findTotal(listOf(l("Zu zahlen", Rect(100, 100, 250, 140)),
            l("23,40", Rect(300, 105, 380, 138)), l("99,00", Rect(0, 100, 90, 140)),
            l("50,00", Rect(300, 400, 380, 440))))!!, 0.0)
        // With no total label, the largest item amount is taken and the MwSt line is passed over.
        assertEquals(4.99, ReceiptParser.findTotal(listOf(l("Brot 2,49"), l("Käse 4,99"), l("MwSt 19,00")))!!, 0.0)
        assertNull(ReceiptParser.findTotal(listOf(l("Danke für Ihren Einkauf"))))
        assertNull(ReceiptParser.findTotal(emptyList()))
    }
}

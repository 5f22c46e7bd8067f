/*
 * Picks a receipt's total from OCR text lines, optionally with their bounding boxes. findTotal
 * walks the keyword lists in order, total words before payment words. For each matching line it
 * takes the largest in-range amount, from that line or from boxes beside it. Without any keyword
 * hit, it takes the largest amount among all lines free of ignore words.
 */
package com.example.widgetcounter.receipt

import android.graphics.Rect
import com.example.widgetcounter.data.Money
import java.util.Locale
import kotlin.math.abs

/**
 * Kassenbon-Parser. Sucht zuerst Zeilen mit Endbetrag- oder Zahlungs-Hinweisen
 * und nimmt dort den groessten Betrag; ohne Treffer wird der groesste Betrag
 * aller Zeilen genommen, die kein Ignorier-Wort enthalten.
 *
 * Nimmt reinen Text + optionale Bounding-Rects.
 */
object ReceiptParser {

    /** Eine erkannte Textzeile; das Rect ist optional (nullable). */
    data class Line(val text: String, val box: Rect?)

    // Betrag mit zwei Nachkommastellen, optional mit Tausenderpunkt.
    private val amountRegex = """(?<![\d,.])(\d{1,5}(?:\.\d{3})?[,.]\d{2})(?!\d)""".toRegex()

    /** Betraege der Zeile selbst, sonst der Zeilen auf gleicher Hoehe rechts daneben. */
    private fun amountsBeside(lines: List<Line>, i: Int): List<Double> {
        /**
         * Neighbouring lines are only searched when the keyword line holds no amount itself, as
         * when a label and its price come as separate lines.
         */
        val own = amountsIn(lines[i].text)
        if (own.isNotEmpty()) return own
        val box = lines[i].box ?: return emptyList()
        val centerY = box.centerY()
        /**
         * Tolerance is 80% of the box height but at least 12 px: height 40 gives 32, height 10
         * gives 12.
         */
        val tolerance = (box.height() * 0.8).toInt().coerceAtLeast(12)
        return lines.indices
            .filter { it != i }
            .filter {
                val b = lines[it].box ?: return@filter false
                // Only boxes starting at or right of the keyword line's left edge count, so
                // amounts printed further left are skipped.
                abs(b.centerY() - centerY) <= tolerance && b.left >= box.left
            }
            .flatMap { amountsIn(lines[it].text) }
    }

    /**
     * Matches that amountOf turns into null are dropped.
     */
    private fun amountsIn(text: String): List<Double> =
        amountRegex.findAll(text).map { amountOf(it) }.filterNotNull().toList()

    private fun amountOf(match: MatchResult): Double? {
        return Money.parse(match.value)
    }

    /** Ermittelt den Endbetrag; Zeilen mit Hinweiswort haben Vorrang. */
    fun findTotal(lines: List<Line>): Double? {
        if (lines.isEmpty()) return null
        val lower = lines.map { it.text.lowercase(Locale.ROOT) }

        // Hinweiswoerter der Reihe nach durchsuchen, Zahlungswoerter zuletzt.
        for (word in totalWords + payWords) {
            for (i in lines.indices) {
                if (word !in lower[i]) continue
                // The ignore check keeps a "zwischensumme" line from counting as a "summe" hit.
                if (ignoreWords.any { it in lower[i] }) continue
                val amounts = amountsBeside(lines, i).filter { it > 0.0 && it < 10000.0 }
                if (amounts.isNotEmpty()) return amounts.max()
            }
        }
        // Kein Hinweis gefunden: groesster Betrag aller nicht ignorierten Zeilen.
        val fallback = lines.indices.filter { i ->
            ignoreWords.none { it in lower[i] }
        }.flatMap { amountsIn(lines[it].text) }.filter { it > 0.0 && it < 10000.0 }
        // Null when no line yields an amount strictly between 0 and 10000.
        return fallback.maxOrNull()
    }

    private val totalWords = listOf(
        "zu zahlen", "zahlbetrag", "endbetrag", "gesamtbetrag",
        "summe", "gesamt", "total", "betrag eur", "betrag",
    )
    private val payWords = listOf("ec-karte", "ec karte", "girocard", "kartenzahlung", "visa", "mastercard", "karte")
    private val ignoreWords = listOf(
        "gegeben", "r\u00fcckgeld", "zur\u00fcck", "mwst", "ust", "netto", "steuer",
        "brutto", "rabatt", "pfand", "zwischensumme",
    )
}

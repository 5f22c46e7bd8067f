/*
 * Turns a payment notification's title and text into a signed amount and a merchant name, or null.
 * parse first rejects texts with skip words and takes the first currency amount. It then parses
 * the number, keeps it within 0 to 50,000, and makes it negative unless a plus sign or refund word
 * appears. merchant prefers a specific title, then a "bei/at … " phrase, then the leftover body
 * text.
 */
package com.example.widgetcounter.bank

import com.example.widgetcounter.data.Money

// Card-payment notification parser (e.g. Google Wallet, Google Pay).
// Skips anything that looks like an offer, a failed attempt, or a balance display.
object PaymentParser {

    data class Parsed(val amount: Double, val merchant: String)

    /**
     * First alternative allows thousands groups split by dot, comma, space or no-break space, as
     * in "1.234,56", and no digit right after them. The second allows plain digits, as in "1234,56".
     */
    private const val NUM = "\\d{1,3}(?:[.,\\s\\u00A0]\\d{3})*(?!\\d)(?:[.,]\\d{1,2})?|\\d+(?:[.,]\\d{1,2})?"
    /**
     * Groups 1-3 capture currency-first forms and groups 4-5 number-first forms. The lookahead
     * rejects a currency code directly followed by a letter.
     */
    private val amountRegex = Regex(
        "([-\u2212+]?)\\s?(?:\u20ac|EUR)\\s?([-\u2212]?)($NUM)" +    // EUR 12.34 / € 12,34
            "|([-\u2212+]?)($NUM)\\s?(?:\u20ac|EUR)(?![A-Za-z])",      // 12,34 € / 12.34EUR
        RegexOption.IGNORE_CASE
    )

    /**
     * Any of these substrings keeps the amount positive.
     */
    private val refundWords = listOf(
        "erstatt", "gutschrift", "refund", "zurückgebucht", "storn", "eingang", "erhalten", "received"
    )
    private val hardSkip = listOf("abgelehnt", "declined", "fehlgeschlagen", "nicht erfolgreich", "angebot", "gewinn")
    /**
     * These reject only when no payWords appear, so "Zahlung … Kontostand" is still parsed.
     */
    private val softSkip = listOf("kontostand", "saldo", "balance", "verfügbar", "limit", "rabatt", "cashback", "zinsen")
    private val payWords = listOf(
        "zahlung", "bezahlt", "umsatz", "payment", "paid", "abbuchung", "belastung", "mit visa", "with visa"
    )

    /**
     * A title equal to one of these, or starting with one followed by a space or colon, is not
     * used as merchant.
     */
    private val genericTitles = listOf(
        "google wallet", "google pay", "comdirect", "zahlung", "payment",
        "kartenzahlung", "umsatz", "transaktion", "visa", "mastercard",
        "neue", "new", "erstattung", "gutschrift", "rückerstattung", "refund"
    )
    // "… bei|at|in|von <merchant> … mit/with/via/am/um/on …"
    private val merchantRegex = Regex(
        "(?:\\bbei|\\bat|\\ban|\\bto|\\bin|\\bvon|\\bfrom)\\s+([^\\n,;]+?)(?=\\s+(?:mit|with|via|am|um|on|über|bezahlt|getätigt|erhalten|zurück)\\b|[,;\\n]|\\.\\s|\\.$|$)",
        RegexOption.IGNORE_CASE
    )

    /**
     * Collapses whitespace, strips edge punctuation and caps the result at 40 characters.
     */
    private fun clean(s: String) = s.replace(Regex("\\s+"), " ").trim().trim('.', ':', '-', '·').take(40)

    private fun merchant(title: String, text: String, amountPart: String): String {
        val t = title.trim()
        val tl = t.lowercase()
        // A title qualifies only if it has neither the matched amount text nor any amount of its
        // own.
        val good = t.isNotEmpty() && !t.contains(amountPart) && amountRegex.find(t) == null &&
            genericTitles.none { tl == it || tl.startsWith("$it ") || tl.startsWith("$it:") }
        if (good) return clean(t)
        merchantRegex.find("$title\n${text.replace(amountPart, "")}")?.groups?.get(1)?.value?.let { return clean(it) }
        // Last resort: the text with the amount removed, used only if 2 to 40 characters remain.
        val body = text.replace(amountPart, "").trim().trim('-', '·', ':', ' ')
        if (body.length in 2..40) return clean(body)
        return ""
    }

    fun parse(title: String, text: String): Parsed? {
        val all = "$title\n$text"
        val tl = all.lowercase()
        if (hardSkip.any { tl.contains(it) }) return null
        if (softSkip.any { tl.contains(it) } && payWords.none { tl.contains(it) }) return null
        val m = amountRegex.find(all) ?: return null
        // All captured sign characters are joined, e.g. "+€ 5" gives "+".
        val signPart = m.groups[1]?.value.orEmpty() + m.groups[2]?.value.orEmpty() + m.groups[4]?.value.orEmpty()
        // Group 3 is empty rather than absent when the second alternative matched, hence ifEmpty.
        val numPart = m.groups[3]?.value?.ifEmpty { null } ?: m.groups[5]?.value ?: return null
        val amount = Money.parse(numPart) ?: return null
        if (amount <= 0 || amount > 50_000) return null
        // Anything but exactly "+" counts as a payment, including no sign.
        val neg = signPart != "+" && refundWords.none { tl.contains(it) }
        return Parsed(if (neg) -amount else amount, merchant(title, text, m.value))
    }
}

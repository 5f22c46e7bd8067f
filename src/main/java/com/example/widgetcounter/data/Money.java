/*
 * Formats and parses euro amounts using German conventions. Formatting goes through two shared
 * currency formats created once when the class loads. parse accepts free user input with either a
 * comma or a dot as the decimal separator, and returns null when no number can be read.
 */
package com.example.widgetcounter.data;

import java.text.NumberFormat;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class Money {
    public static final Money INSTANCE = new Money();

    private static final NumberFormat fmt;

    /* Kompakte Version ohne Nachkommastellen. */
    private static final NumberFormat fmtShort;

    static {
        fmt = NumberFormat.getCurrencyInstance(Locale.GERMANY);
        fmtShort = NumberFormat.getCurrencyInstance(Locale.GERMANY);
        // Only the maximum number of fraction digits is changed, so cents are rounded away by the
        // format's default rounding.
        fmtShort.setMaximumFractionDigits(0);
    }

    private Money() {}

    public static String format(double a) {
        return fmt.format(a);
    }

    /* Wie format(), aber ohne Cent. */
    public static String formatShort(double a) {
        return fmtShort.format(a);
    }

    /* Mit Vorzeichen. Negative Zahlen bringen ihr Minus selbst mit,
       das Plus für positive Beträge kommt von hier. */
    public static String signed(double a) {
        // Zero gets no sign at all.
        return (a > 0.0 ? "+" : "") + fmt.format(a);
    }

    /* Zahl aus freier Eingabe lesen. Liefert null, wenn es keine Zahl ist. */
    public static Double parse(String input) {
        /* Leerzeichen, geschützte Leerzeichen und das Euro-Zeichen entfernen,
           das typografische Minus in ein normales umwandeln. */
        String t = StringsKt.trim(input).toString()
                .replace(" ", "")
                .replace("\u00A0", "")
                .replace("€", "")
                .replace("\u2212", "-");

        if (t.isEmpty()) {
            return null;
        }

        /* Vorzeichen vorweg abtrennen. */
        boolean negative = t.startsWith("-");
        int start = 0;
        while (start < t.length() && (t.charAt(start) == '-' || t.charAt(start) == '+')) {
            start++;
        }
        String s = t.substring(start);

        /* Dezimaltrennzeichen erraten: ein oder zwei Ziffern nach dem letzten
           Komma oder Punkt sind Nachkommastellen, sonst sind es Tausendertrenner. */
        int li = Math.max(s.lastIndexOf(','), s.lastIndexOf('.'));
        if (li >= 0) {
            // frac counts the digits after the last separator. "1.234,56" has frac 2 and becomes
            // "1234.56"; "1.234" has frac 3 and becomes "1234"; "12,5" becomes "12.5".
            int frac = s.length() - li - 1;
            if (frac >= 1 && frac <= 2) {
                s = s.substring(0, li).replace(",", "").replace(".", "") + "." + s.substring(li + 1);
            } else {
                s = s.replace(",", "").replace(".", "");
            }
        } else {
            s = s.replace(",", "").replace(".", "");
        }

        // Overly long digit strings parse to Infinity and are rejected in the same way as
        // non-numbers.
        Double v = StringsKt.toDoubleOrNull(s);
        if (v == null || Double.isInfinite(v) || Double.isNaN(v)) {
            return null;
        }
        return negative ? -v : v;
    }
}

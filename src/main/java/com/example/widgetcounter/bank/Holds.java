/*
 * Decides whether a bank charge looks like a temporary card hold, such as a pre-authorisation at a
 * fuel pump, hotel or rental car. looksLikeHold only considers negative amounts. It first looks
 * for explicit hold words in the merchant and raw text. Failing that, it accepts only round,
 * typical euro amounts, and then only together with the category or a place keyword. The window
 * constants are plain millisecond values: 3 hours is 10,800,000 and 10 days is 864,000,000.
 */
package com.example.widgetcounter.bank;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import com.example.widgetcounter.data.Categories;

import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/** Reservierungen (Erkennung + Lebenszyklus) */
public final class Holds {
    public static final Holds INSTANCE = new Holds();
    // 3 Stunden
    public static final long RECEIPT_WINDOW_MS = 3 * 3_600_000L;
    // 10 Tage
    public static final long SETTLE_WINDOW_MS = 10L * 24 * 3_600_000L;

    private static final List<String> words = CollectionsKt.listOf(
            "reserv", "vorautor", "pre-auth", "preauth", "blockiert"
    );

    private static final List<String> places = CollectionsKt.listOf(
            // Tankstellen
            "tank", "station", "fuel", "petrol", "super e", "diesel", "aral", "shell",
            "esso", "jet ", "totalenergies", "agip", "avia", "star ", "hem ", "orlen", "omv", "bft",
            "raiffeisen",
            // Hotels / Mietwagen
            "hotel", "sixt", "europcar", "hertz", "avis", "enterprise",
            // Mobilität
            "miles", "share now", "ionity", "enbw", "tesla"
    );

    private static final Set<Integer> typical = SetsKt.setOf(
            50, 75, 100, 120, 150, 200, 250, 300, 400, 500
    );

    private Holds() {}

    /**
     * Sieht eine Abbuchung wie eine Reservierung aus?
     *
     * Eindeutige Wörter wie "reserv" oder "vorautor" genügen. Sonst zählen nur runde,
     * typische Beträge: im Transport immer, bei Tankstellen, Hotels und Mietwagen
     * ebenfalls, in "allgemein" erst ab 100.
     */
    public static boolean looksLikeHold(
            double amount,
            String merchant,
            String raw,
            String category
    ) {
        Intrinsics.checkNotNullParameter(merchant, "merchant");
        Intrinsics.checkNotNullParameter(raw, "raw");
        Intrinsics.checkNotNullParameter(category, "category");

        // Nur Abbuchungen (negative Beträge)
        if (amount >= 0.0) return false;

        String m = merchant.toLowerCase(Locale.ROOT);
        String r = raw.toLowerCase(Locale.ROOT);
        // Padding with spaces lets entries with a trailing space, such as "jet " or "star ", match
        // at the end of the text, and the space between merchant and raw keeps a word from forming
        // across the two.
        String hay = " " + m + " " + r + " ";

        for (String w : words) {
            if (StringsKt.contains(hay, w, false)) return true;
        }

        // Runde Beträge in ganzen Eurowerte.
        long cents = Matcher.INSTANCE.cents(amount);
        // Only whole euro amounts pass; a charge of 120.50 leaves a cent remainder and returns
        // false.
        if (cents % 100 != 0L) return false;
        int whole = (int) (cents / 100);

        if (!typical.contains(whole)) return false;

        if (category.equals("transport")) return true;

        for (String p : places) {
            if (StringsKt.contains(hay, p, false)) return true;
        }

        // In the general category only 100 or more counts, so a plain 50 or 75 without a place
        // keyword is not a hold.
        if (category.equals(Categories.GENERAL) && whole >= 100) return true;

        return false;
    }
}

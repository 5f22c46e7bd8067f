/*
 * Assigns a purchase a spending category from the merchant name. guess runs the name through
 * normalize, so the same key serves both the user's learned map and the keyword scan. A learned
 * entry always wins. Otherwise the first rule whose keyword occurs decides, and anything unmatched
 * or empty becomes "allgemein".
 */
package com.example.widgetcounter.bank;

import com.example.widgetcounter.data.Categories;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Erkennt aus dem Händlernamen eines Kaufs die Kategorie. Zwei Stufen:
 *
 * 1. Gelerntes zuerst: hat der Nutzer dem normalisierten Namen eine Kategorie
 *           zugeordnet, gilt diese.
 *
 * 2. darunter eine Schlüsselwort-Liste für die Läden, die jeder kennt.
 */
public final class MerchantCategories {
    public static final MerchantCategories INSTANCE = new MerchantCategories();

    private MerchantCategories() {}

    public static String guess(String merchant, Map<String, String> learned) {
        Intrinsics.checkNotNullParameter(merchant, "merchant");
        Intrinsics.checkNotNullParameter(learned, "learned");

        String key = normalize(merchant);
        // A name made only of punctuation normalizes to an empty string and is filed as
        // "allgemein" without consulting the learned map.
        if (key.length() == 0) return Categories.GENERAL;

        // The learned map must be keyed by normalize output; a key stored in any other form never
        // matches.
        String hit = learned.get(key);
        if (hit != null) return hit;

        // Padding the key and prefixing each keyword with a space means keywords only match at the
        // start of a word: " uber" cannot hit inside "subway", and "hit " with its trailing space
        // skips a name like "hitachi".
        String hay = " " + key + " ";
        for (Pair<String, List<String>> rule : rules) {
            String cat = rule.getFirst();
            List<String> words = rule.getSecond();
            for (String w : words) {
                // The first hit returns, so rule order settles overlaps: "Uber Eats" reaches the
                // essen rule's "uber eats" before the transport rule's "uber" and is filed as
                // essen.
                if (StringsKt.contains(hay, " " + w, false)) return cat;
            }
        }
        return Categories.GENERAL;
    }

    /**
     * Normalisiert den Händlernamen als Schlüssel für Gelerntes: Kleinbuchstaben,
     * alles außer Buchstaben, Ziffern, Umlauten, "ß" und "&" wird zu Leerzeichen,
     * mehrfache Leerräume werden zusammengefasst.
     */
    public static String normalize(String merchant) {
        Intrinsics.checkNotNullParameter(merchant, "merchant");
        String s = merchant.toLowerCase(Locale.ROOT);
        // Example: "REWE Markt, Köln" becomes "rewe markt  köln" here, the next step collapses the
        // double space to "rewe markt köln", and trim drops any leading or trailing space.
        s = Pattern.compile("[^a-z0-9äöüß& ]").matcher(s).replaceAll(" ");
        s = Pattern.compile("\\s+").matcher(s).replaceAll(" ");
        return StringsKt.trim(s).toString();
    }

    // Reihenfolge zählt: der erste Treffer gewinnt.
    private static final List<Pair<String, List<String>>> rules = CollectionsKt.listOf(
            new Pair<>("lebensmittel", CollectionsKt.listOf("rewe", "edeka", "lidl", "aldi", "netto", "penny",
                    "kaufland", "real ", "tegut", "globus", "norma", "nahkauf", "denns",
                    "alnatura", "bio company", "marktkauf", "e center", "hit ", "combi", "spar ",
                    "eurospar", "flink", "getir", "picnic", "bäcker", "baeckerei",
                    "bäckerei", "metzger")),
            new Pair<>("haushalt", CollectionsKt.listOf("dm ", "dm-", "dm drogerie", "rossmann", "müller",
                    "mueller", "ikea", "obi", "hornbach", "bauhaus", "toom", "action", "tedi",
                    "woolworth")),
            new Pair<>("essen", CollectionsKt.listOf("lieferando", "wolt", "uber eats", "mcdonald", "burger king",
                    "kfc", "subway", "starbucks", "restaurant", "pizza", "döner", "doener",
                    "cafe", "café", "bistro", "imbiss", "sushi", "vapiano")),
            new Pair<>("transport", CollectionsKt.listOf("db ", "deutsche bahn", "bahn", "bvg", "rnv", "vrn", "mvv",
                    "hvv", "flixbus", "uber", "bolt", "free now", "tier ", "lime ", "shell",
                    "aral", "esso", "total ", "totalenergies", "jet ", "agip", "tankstelle",
                    "park")),
            new Pair<>("abos", CollectionsKt.listOf("netflix", "spotify", "disney", "amazon prime", "apple com",
                    "google play", "youtube", "dazn", "audible", "chatgpt", "openai",
                    "anthropic", "claude")),
            new Pair<>("kleidung", CollectionsKt.listOf("h&m", "zara", "zalando", "primark", "c&a", "about you",
                    "uniqlo", "deichmann")),
            new Pair<>("gesundheit", CollectionsKt.listOf("apotheke", "pharmacy", "arzt", "praxis", "optik",
                    "fielmann")),
            new Pair<>("freizeit", CollectionsKt.listOf("kino", "cinema", "steam", "playstation", "nintendo",
                    "theater", "museum", "fitness", "mcfit", "urban sports", "cardmarket",
                    "spielwaren"))
    );
}

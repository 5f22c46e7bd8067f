/*
 * Holds the fixed set of categories in display order and resolves an entry's stored key to its
 * Category. A key map is built once from the list when the class loads. get() falls back to the
 * "sonstiges" category for unknown keys, and fromOldLabel() maps old free-text labels onto keys.
 * forExpense and forIncome filter the same list by each category's flags and keep its order.
 */
package com.example.widgetcounter.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.text.StringsKt;

/* Feste Kategorien. Einträge verweisen über den Schlüssel "key" darauf. */
public final class Categories {

    /**
     * Keys of categories that other code refers to by name; each must match a key in the list
     * below.
     */
    public static final String BUDGET = "budget";
    public static final String CORRECTION = "korrektur";
    public static final String FIXED = "fixkosten";
    public static final String GENERAL = "allgemein";
    public static final String OTHER = "sonstiges";
    public static final String TRANSFER = "umbuchung";

    public static final Categories INSTANCE = new Categories();

    /**
     * The set keeps the insertion order, GENERAL before OTHER.
     */
    public static final Set<String> UNSORTED = new LinkedHashSet<>(Arrays.asList(GENERAL, OTHER));

    /**
     * List order is the display order used by getAll, forExpense and forIncome. Keys must be
     * unique, because byKey would otherwise keep only the last category with a given key.
     */
    private static final List<Category> all = Arrays.asList(
            new Category("lebensmittel", "Lebensmittel", "\ud83d\uded2", true, false),
            new Category("essen", "Essen & Trinken", "\ud83c\udf7d\ufe0f", true, false),
            new Category("haushalt", "Haushalt", "\ud83e\uddf4", true, false),
            new Category("wohnen", "Wohnen", "\ud83c\udfe0", true, false),
            new Category("transport", "Transport", "\ud83d\ude86", true, false),
            new Category("freizeit", "Freizeit", "\ud83c\udf89", true, false),
            new Category("kleidung", "Kleidung", "\ud83d\udc55", true, false),
            new Category("gesundheit", "Gesundheit", "\ud83d\udc8a", true, false),
            new Category("versicherungen", "Versicherungen", "\ud83d\udee1\ufe0f", true, false),
            new Category("rechnungen", "Rechnungen", "\ud83e\uddfe", true, false),
            new Category("abos", "Abos", "\ud83d\udcfa", true, false),
            new Category("geschenke", "Geschenke", "\ud83c\udf81", true, true),
            new Category("gehalt", "Gehalt", "\ud83d\udcbc", false, true),
            new Category("erstattung", "Erstattung", "\u21a9\ufe0f", false, true),
            new Category("umbuchung", "Umbuchung", "\ud83d\udd01", true, true),
            new Category("allgemein", "Allgemein", "\ud83d\udcb6", true, true),
            new Category("sonstiges", "Sonstiges", "\ud83d\udce6", true, true),
            new Category("fixkosten", "Fixkosten", "\ud83d\udccc", false, false),
            new Category("budget", "Monatsbudget", "\ud83d\udcb0", false, false),
            new Category("korrektur", "Korrektur", "\ud83d\udee0\ufe0f", false, false));

    private static final Map<String, Category> byKey;

    static {
        // The LinkedHashMap keeps the list order when its entries are iterated.
        byKey = new LinkedHashMap<>();
        for (Category category : all) {
            byKey.put(category.getKey(), category);
        }
    }

    private Categories() {}

    /** Kategorie zum Schlüssel; unbekannte Schlüssel landen bei "sonstiges". */
    public static Category get(String key) {
        // A null key also misses in the map and gets the same fallback.
        Category category = byKey.get(key);
        if (category == null) {
            return byKey.get(OTHER);
        }
        return category;
    }

    public static List<Category> getAll() {
        // Returns the shared list itself, not a copy.
        return all;
    }

    public static Set<String> getUNSORTED() {
        return UNSORTED;
    }

    public static List<Category> forExpense() {
        List<Category> list = new ArrayList<>();
        for (Category category : all) {
            if (category.getExpense()) {
                list.add(category);
            }
        }
        return list;
    }

    public static List<Category> forIncome() {
        List<Category> list = new ArrayList<>();
        for (Category category : all) {
            if (category.getIncome()) {
                list.add(category);
            }
        }
        return list;
    }

    /* Ordnet einen alten Freitext-Namen einem Kategorie-Schlüssel zu:
       mehrere Labels ohne Kategorie mappen auf dieselbe Standard-Kategorie. */
    public static String fromOldLabel(String label) {
        // Surrounding whitespace and case are ignored, so " essen & trinken " gives "essen".
        // Labels of system categories match too: "Monatsbudget" returns "budget".
        String l = StringsKt.trim(label).toString().toLowerCase(Locale.ROOT);
        for (Category category : all) {
            if (category.getLabel().toLowerCase(Locale.ROOT).equals(l)) {
                return category.getKey();
            }
        }
        // For labels without a match, empty input or one of the two no-category phrases gives
        // "allgemein"; anything else, such as "Tanken", gives "sonstiges".
        switch (l) {
            case "":
            case "unkategorisiert":
            case "ohne kategorie":
                return GENERAL;
            default:
                return OTHER;
        }
    }
}

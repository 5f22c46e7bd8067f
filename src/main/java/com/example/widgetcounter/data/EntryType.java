/*
 * Defines the five kinds of booking, plus a tolerant parser that maps stored names back to
 * constants.
 */
package com.example.widgetcounter.data;

/* Art einer Buchung. */
public enum EntryType {
    /* Eine Ausgabe. */
    EXPENSE,
    /* Eine Gutschrift. */
    INCOME,
    /* Monatsbudget. */
    MONTH_BUDGET,
    /* Fixkosten. */
    FIXED,
    /* Korrektur. */
    ADJUST;

    public static final Companion Companion = new Companion();

    public static EntryType parse(String s) {
        return Companion.parse(s);
    }

    public static final class Companion {
        private Companion() {}

        /* Unbekannte Namen werden zu ADJUST. */
        public EntryType parse(String s) {
            // Matches the exact, case-sensitive constant name: "INCOME" gives INCOME, while
            // "income" or null falls through to ADJUST.
            for (EntryType type : EntryType.values()) {
                if (type.name().equals(s)) {
                    return type;
                }
            }
            return EntryType.ADJUST;
        }
    }
}

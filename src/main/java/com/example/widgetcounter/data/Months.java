/*
 * Converts timestamps to month keys and day numbers and back, with each day starting at 05:00
 * instead of midnight. Timestamps pass through effective(), which subtracts five wall-clock hours
 * before calendar fields are read. startOf and dayStart build instants at DAY_START_HOUR, so both
 * directions agree on the boundary. All calendars use the device's default time zone.
 */
package com.example.widgetcounter.data;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/* Monatshilfen. Ein Tag beginnt um DAY_START_HOUR Uhr: effective() verschiebt
   einen Zeitpunkt um SHIFT_MS zurück, ab da zählt alles in ganz normalen
   Kalendertagen. */
public final class Months {

    // Startzeit des Tages in Stunden nach Mitternacht.
    public static final int DAY_START_HOUR = 5;
    /**
     * 5 h = 5 × 3,600,000 = 18,000,000 ms.
     */
    private static final long SHIFT_MS = DAY_START_HOUR * 60L * 60 * 1000;

    public static final Months INSTANCE = new Months();

    private static final String[] SHORT = {
            "JAN", "FEB", "MÄR", "APR", "MAI", "JUN",
            "JUL", "AUG", "SEP", "OKT", "NOV", "DEZ"
    };

    /* Ein Buchstabe pro Monat. */
    private static final String[] INITIAL = {"J", "F", "M", "A", "M", "J", "J", "A", "S", "O", "N", "D"};

    private Months() {}

    /* Monatsschlüssel: Jahr·12 + Monat. */
    public static int key(long ms) {
        Calendar calendar = effective(ms);
        // Calendar.MONTH is zero-based, so March of year Y gives Y·12 + 2. month() and year() undo
        // this with % 12 and / 12: key 122 is month 2 of year 10.
        return calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
    }

    public static int currentKey() {
        return key(System.currentTimeMillis());
    }

    public static String label(int key) {
        // Formats the 05:00 start instant, so the label always names the key's own month.
        return new SimpleDateFormat("MMMM yyyy", Locale.GERMANY).format(startOf(key));
    }

    public static int month(int key) {
        return key % 12;
    }

    public static int year(int key) {
        return key / 12;
    }

    /* Beginn des Monats, um DAY_START_HOUR Uhr am Ersten. */
    public static long startOf(int key) {
        Calendar calendar = Calendar.getInstance();
        // clear() resets every field, including milliseconds, so the result is exactly
        // 05:00:00.000 on the 1st.
        calendar.clear();
        calendar.set(year(key), month(key), 1, DAY_START_HOUR, 0, 0);
        return calendar.getTimeInMillis();
    }

    public static String initial(int index) {
        // index is a zero-based month from 0 to 11, as returned by month().
        return INITIAL[index];
    }

    public static String shortLabel(int key) {
        return SHORT[month(key)];
    }

    public static String shortName(int index) {
        return SHORT[index];
    }

    public static int daysIn(int key) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year(key), month(key), 1);
        // The calendar handles leap years, so February yields 28 or 29.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /* Beginn des Tages, mit derselben Verschiebung wie key(). */
    public static long dayStart(int key, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year(key), month(key), 1, DAY_START_HOUR, 0, 0);
        // Adding days rolls over into the next month when day exceeds daysIn(key), and keeps the
        // 05:00 wall-clock time across daylight-saving changes.
        calendar.add(Calendar.DAY_OF_MONTH, day - 1);
        return calendar.getTimeInMillis();
    }

    /* Der Zeitpunkt um SHIFT_MS zurückverschoben, damit Einträge vor
       DAY_START_HOUR Uhr noch zum Vortag zählen. */
    public static Calendar effective(long ms) {
        Calendar calendar = Calendar.getInstance();
        // Example: 03:00 on the 1st reads as 22:00 on the last day of the previous month, so key()
        // and dayOf() count it there. A daylight-saving change within those hours is added back, so
        // the day starts at 05:00 on the wall clock, as in dayStart.
        TimeZone zone = calendar.getTimeZone();
        calendar.setTimeInMillis(ms - SHIFT_MS + zone.getOffset(ms) - zone.getOffset(ms - SHIFT_MS));
        return calendar;
    }

    public static int dayOf(long ms) {
        return effective(ms).get(Calendar.DAY_OF_MONTH);
    }

    public static String dayLabel(long ms) {
        return new SimpleDateFormat("EEEE, d. MMMM", Locale.GERMANY).format(effective(ms).getTime());
    }

    public static String time(long ms) {
        // Not shifted: an entry at 03:00 shows 03:00, even though dayLabel assigns it to the
        // previous day.
        return new SimpleDateFormat("HH:mm", Locale.GERMANY).format(ms);
    }

    /* Datum und Uhrzeit auf einmal. */
    public static String dateTime(long ms) {
        return new SimpleDateFormat("dd.MM.yy HH:mm", Locale.GERMANY).format(ms);
    }
}

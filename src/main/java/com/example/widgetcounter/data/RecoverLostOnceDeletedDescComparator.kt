/*
 * Orders entries by deletedAt, latest first, with a missing deletedAt counted as 0L, so it follows
 * any positive deletion time.
 */
package com.example.widgetcounter.data

class RecoverLostOnceDeletedDescComparator : Comparator<Entry> {
    override fun compare(o1: Entry, o2: Entry): Int {
        return (o2.deletedAt ?: 0L) compareTo (o1.deletedAt ?: 0L)
    }
}

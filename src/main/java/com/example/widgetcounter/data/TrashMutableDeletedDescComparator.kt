/*
 * Sorts entries by deletedAt descending, where a missing deletedAt counts as 0L.
 */
package com.example.widgetcounter.data

class TrashMutableDeletedDescComparator : Comparator<Entry> {
    override fun compare(a: Entry, b: Entry): Int {
        return (b.deletedAt ?: 0L) compareTo (a.deletedAt ?: 0L)
    }
}

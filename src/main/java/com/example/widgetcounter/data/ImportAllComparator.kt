/*
 * Compares entries by ascending ts, so earlier timestamps come before later ones.
 */
package com.example.widgetcounter.data

class ImportAllComparator : Comparator<Entry> {
    override fun compare(a: Entry, b: Entry) = a.ts compareTo b.ts
}

/*
 * Orders entries oldest first by comparing their ts values ascending.
 */
package com.example.widgetcounter.data

class EntriesMutableComparator : Comparator<Entry> {
    override fun compare(a: Entry, b: Entry) = a.ts compareTo b.ts
}

/*
 * Orders entries by ts ascending, so the oldest come first after sorting.
 */
package com.example.widgetcounter.data

class RestoreComparator : Comparator<Entry> {
    override fun compare(o1: Entry, o2: Entry) = o1.ts compareTo o2.ts
}

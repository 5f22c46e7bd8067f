/*
 * Compares entries by ts ascending, with earlier timestamps sorting first.
 */
package com.example.widgetcounter.data

class RolloverComparator : Comparator<Entry> {
    override fun compare(o1: Entry, o2: Entry) = o1.ts compareTo o2.ts
}

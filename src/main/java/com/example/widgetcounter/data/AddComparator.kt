/*
 * Orders entries by ts ascending, so sorting puts the oldest first.
 */
package com.example.widgetcounter.data

class AddComparator : Comparator<Entry> {
    override fun compare(o1: Entry, o2: Entry) = o1.ts compareTo o2.ts
}

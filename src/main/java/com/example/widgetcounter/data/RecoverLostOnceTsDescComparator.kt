/*
 * Orders entries newest first by comparing the second argument's ts with the first's.
 */
package com.example.widgetcounter.data

class RecoverLostOnceTsDescComparator : Comparator<Entry> {
    override fun compare(o1: Entry, o2: Entry) = o2.ts compareTo o1.ts
}

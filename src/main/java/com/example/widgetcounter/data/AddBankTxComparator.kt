/*
 * Compares entries by ts ascending, so the earliest timestamps sort first.
 */
package com.example.widgetcounter.data

class AddBankTxComparator : Comparator<Entry> {
    override fun compare(o1: Entry, o2: Entry) = o1.ts compareTo o2.ts
}

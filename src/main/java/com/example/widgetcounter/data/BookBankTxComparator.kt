/*
 * Sorts entries ascending by ts; equal timestamps compare as zero.
 */
package com.example.widgetcounter.data

class BookBankTxComparator : Comparator<Entry> {
    override fun compare(o1: Entry, o2: Entry) = o1.ts compareTo o2.ts
}

/*
 * Orders entries by ts ascending; ties return zero and keep their order under a stable sort.
 */
package com.example.widgetcounter.data

class ImportBudgetComparator : Comparator<Entry> {
    override fun compare(a: Entry, b: Entry) = a.ts compareTo b.ts
}

/*
 * Orders Repo.Source values newest first by reversing the ts comparison.
 */
package com.example.widgetcounter.data

class SourcesDescComparator : Comparator<Repo.Source> {
    override fun compare(o1: Repo.Source, o2: Repo.Source) = o2.ts compareTo o1.ts
}

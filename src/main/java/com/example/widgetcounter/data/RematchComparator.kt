/*
 * Sorts Int positions in Repo.bank by their transactions' ts ascending; each compared Int must be
 * a valid position.
 */
package com.example.widgetcounter.data

class RematchComparator : Comparator<Int> {
    override fun compare(o1: Int, o2: Int): Int {
        return Repo.bank[o1].ts compareTo Repo.bank[o2].ts
    }
}

/*
 * Orders bank transactions newest first by comparing the second argument's ts with the first's.
 */
package com.example.widgetcounter.data

import com.example.widgetcounter.bank.BankTx

class BankTxsDescComparator : Comparator<BankTx> {
    override fun compare(o1: BankTx, o2: BankTx) = o2.ts compareTo o1.ts
}

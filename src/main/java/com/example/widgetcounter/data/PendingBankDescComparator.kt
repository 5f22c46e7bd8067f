/*
 * Puts bank transactions newest first by reversing the ts comparison.
 */
package com.example.widgetcounter.data

import com.example.widgetcounter.bank.BankTx

class PendingBankDescComparator : Comparator<BankTx> {
    override fun compare(o1: BankTx, o2: BankTx) = o2.ts compareTo o1.ts
}

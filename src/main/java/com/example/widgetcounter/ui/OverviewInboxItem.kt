/*
 * Passes the pending bank transactions and the existing entries straight to BankInbox as one lazy
 * list item.
 */
package com.example.widgetcounter.ui

import androidx.compose.runtime.Composable
import com.example.widgetcounter.bank.BankTx
import com.example.widgetcounter.data.Entry

@Composable
internal fun OverviewBankInbox(
    pending: List<BankTx>,
    entries: List<Entry>,
) {
    BankInbox(pending, entries)
}

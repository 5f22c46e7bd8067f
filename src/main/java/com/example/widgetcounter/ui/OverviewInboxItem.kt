/*
 * Passes the pending bank transactions and the existing entries straight to BankInbox as one lazy
 * list item, ignoring the LazyItemScope receiver.
 */
package com.example.widgetcounter.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.example.widgetcounter.bank.BankTx
import com.example.widgetcounter.data.Entry

internal class OverviewInboxItem(
    private val pending: List<BankTx>,
    private val entries: List<Entry>,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(
        p1: LazyItemScope,
    ) {
        BankInbox(pending, entries)
    }
}

/*
 * Wraps the balance card as a lazy list item. The LazyItemScope receiver is ignored, and the four
 * constructor values are forwarded unchanged into a fresh OverviewBalanceContent, which
 * SectionCard draws.
 */
package com.example.widgetcounter.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.widgetcounter.data.Budget
import com.example.widgetcounter.data.Entry

internal class OverviewBalanceItem(
    private val budget: Budget,
    private val balance: Double,
    private val entries: List<Entry>,
    private val key: Int,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(
        p1: LazyItemScope,
    ) {
        // A new content object is built on every composition of this item, carrying the same four
        // values.
        SectionCard(
            modifier = Modifier.padding(top = 10.dp),
            content = OverviewBalanceContent(
                budget = budget,
                balance = balance,
                entries = entries,
                key = key,
            ),
        )
    }
}

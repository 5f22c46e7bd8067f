/*
 * Wraps statsContent in a SectionCard so the stats block becomes a single lazy-list item, passing
 * all four values through unchanged.
 */
package com.example.widgetcounter.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private val statsItem: @Composable LazyItemScope.(
    daily: List<Double>, key: Int, incoming: Double, expenses: Double
) -> Unit = { daily, key, incoming, expenses ->
    SectionCard { statsContent(daily, key, incoming, expenses) }
}

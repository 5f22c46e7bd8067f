/*
 * Wraps categoryContent in a SectionCard so the category bars become a single lazy-list item,
 * handing on totals and budget unchanged.
 */
package com.example.widgetcounter.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.example.widgetcounter.data.Budget

private val categoryItem: @Composable LazyItemScope.(
    cats: List<Pair<String, Double>>, budget: Budget
) -> Unit = { cats, budget ->
    SectionCard { categoryContent(cats, budget) }
}

/*
 * Wraps categoryContent in a SectionCard so the category bars become a single lazy-list item,
 * handing on totals and budget unchanged.
 */
package com.example.widgetcounter.ui

import androidx.compose.runtime.Composable

import com.example.widgetcounter.data.Budget
import com.example.widgetcounter.data.Category

@Composable
internal fun MonthScreenSummary(
    cats: List<Pair<Category, Double>>, budget: Budget
) {
    SectionCard { categoryContent(cats, budget) }
}

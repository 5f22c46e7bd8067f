package com.example.widgetcounter.ui

import androidx.compose.runtime.Composable

import com.example.widgetcounter.data.Budget
import com.example.widgetcounter.data.Category

/** Per-category expense bars. */
internal val categoryContent: @Composable (
    cats: List<Pair<Category, Double>>, budget: Budget
) -> Unit = { cats, budget ->
    SectionTitle("Ausgaben nach Kategorie")
    CategoryBars(cats, limits = budget.limits)
}

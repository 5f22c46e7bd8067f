package com.example.widgetcounter.ui

import androidx.compose.runtime.Composable

import com.example.widgetcounter.data.Budget

/** Per-category expense bars. */
internal val categoryContent: @Composable (
    cats: List<Pair<String, Double>>, budget: Budget
) -> Unit = { cats, budget ->
    SectionTitle("Ausgaben nach Kategorie")
    CategoryBars(cats, limits = budget.limits)
}

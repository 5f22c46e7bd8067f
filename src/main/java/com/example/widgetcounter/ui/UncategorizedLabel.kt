package com.example.widgetcounter.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** "Ohne Kategorie (n)" chip label content. */
internal val uncategorizedLabel: @Composable (Int) -> Unit = { n ->
    Text("💶 Ohne Kategorie ($n)")
}

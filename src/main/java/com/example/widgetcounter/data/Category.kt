package com.example.widgetcounter.data

/** Eine Kategorie mit Anzeigename und Emoji. */
data class Category(
    val key: String,
    val label: String,
    val emoji: String,
    val expense: Boolean,
    val income: Boolean
)

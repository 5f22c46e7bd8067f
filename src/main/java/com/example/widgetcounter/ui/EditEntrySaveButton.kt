/*
 * Renders a save text button that calls onSave when tapped, and renders nothing at all when
 * editable is false.
 */
package com.example.widgetcounter.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

// Speichern-Button, nur bei editierbaren Buchungen
@Composable
internal fun EditEntrySaveButton(
    editable: Boolean,
    onSave: () -> Unit
) {
    if (editable) {
        TextButton(onClick = onSave) { Text("Speichern") }
    }
}

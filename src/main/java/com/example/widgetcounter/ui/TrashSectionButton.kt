/*
 * Supplies only the label for a show-more toggle: "Weniger" while expanded, otherwise the item
 * count, e.g. "Alle 5 anzeigen"; it never changes the state itself.
 */
package com.example.widgetcounter.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.widgetcounter.data.Entry

@Composable
internal fun TrashSectionButton(
    items: List<Entry>,
    showAll: MutableState<Boolean>
) {
    Text(
        if (showAll.value) {
            "Weniger"
        } else {
            "Alle ${items.size} anzeigen"
        }
    )
}

/*
 * Shows the message held in a shared nullable error state and emits nothing while it is null;
 * reading value here recomposes this text whenever the state changes.
 */
package com.example.widgetcounter.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun EditEntryErrorText(errorState: MutableState<String?>) {
    val msg = errorState.value ?: return
    Text(text = msg)
}

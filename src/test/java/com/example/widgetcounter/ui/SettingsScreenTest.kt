/*
 * Opens the settings tab (3) of MainActivity for the first pot. It checks that saving parses a
 * German-formatted budget and keeps the fixed costs when the text is no amount. It also checks
 * that aligning sets the balance to the typed figure and that the scale reset restores a max
 * deficit of 5000.
 */
package com.example.widgetcounter.ui

import android.content.Intent
import com.example.widgetcounter.MainActivity
import com.example.widgetcounter.data.Money
import com.example.widgetcounter.data.Repo
import com.example.widgetcounter.data.freshRepo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class SettingsScreenTest {
    private val ctx = freshRepo()

    @Test fun settingsSaveThePotAlignTheBalanceAndResetTheScale() {
        val pot = Repo.budgets(ctx).first()
        // A max deficit other than 5000 makes the reset at the end observable.
        Repo.saveBudget(ctx, pot.copy(maxDeficit = 9000.0))
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra(MainActivity.EXTRA_TAB, 3)
        val screen = ComposeTree(Robolectric.buildActivity(MainActivity::class.java, intent).setup().get())
        ComposeTree.idle()

        screen.type("Name (optional", "Haushalt")
        // Dot as the thousands separator and comma as the decimal separator, read as 2000.5.
        screen.type("Monatsbudget (€)", "2.000,50")
        screen.type("Fixkosten pro Monat (€)", "kein Betrag")
        screen.click("Speichern")
        val saved = Repo.budget(ctx, pot.id)
        assertEquals("Haushalt", saved.name)
        assertEquals(2000.5, saved.monthlyBudget, 0.001)
        // The unparseable fixed costs leave the stored value unchanged.
        assertEquals(pot.fixedCosts, saved.fixedCosts, 0.001)

        screen.type("Echter Stand (€)", "1234,56")
        screen.click("Angleichen")
        // After aligning, the pot's balance equals the typed value, and the screen reports it as
        // the app's balance.
        assertEquals(1234.56, Repo.balance(ctx, pot.id), 0.001)
        assertTrue(screen.has("Stand laut App: " + Money.format(1234.56)))

        screen.click("Skala auf 5.000 € zurücksetzen")
        assertEquals(5000.0, Repo.budget(ctx, pot.id).maxDeficit, 0.001)
    }
}

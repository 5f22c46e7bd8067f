/*
 * Launches MainActivity under Robolectric on a 400 by 4000 dp screen. It checks that the launch
 * extras for tab, pot and month pick what is shown, and that a later intent carrying only some
 * extras changes just those. It also checks that a budget extra of the wrong type leaves the first
 * pot selected. ComposeTree reads and clicks the Compose semantics tree, and ComposeTree.idle()
 * follows each change so the assertions see the recomposed screen.
 */
package com.example.widgetcounter.ui

import android.content.Intent
import com.example.widgetcounter.MainActivity
import com.example.widgetcounter.data.Months
import com.example.widgetcounter.data.Repo
import com.example.widgetcounter.data.expense
import com.example.widgetcounter.data.freshRepo
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class MainActivityTest {
    /**
     * JUnit builds a new instance for each test method, so this initializer resets the shared repo
     * before every test and keeps the returned value as the context.
     */
    private val ctx = freshRepo()

    @Test fun launchExtrasTabsPotsAndRelaunch() {
        // Called only for its side effect before createBudget; the later tap on Topf 1 needs a pot
        // other than the trip to exist.
        Repo.budgets(ctx)
        val trip = Repo.createBudget(ctx, "Urlaub", 500.0, 0.0).id
        // Month keys are plain month counts (YearScreenTest uses year * 12 for January), so minus
        // 2 is two months back, possibly in the previous year.
        val key = Months.currentKey() - 2
        // 86,400,000 ms is one day, which puts the booking inside month key instead of on its
        // first instant.
        Repo.add(ctx, trip, expense(-80.0, "allgemein", Months.startOf(key) + 86_400_000L, "Hotel"))
        val intent = Intent(ctx, MainActivity::class.java).putExtra(MainActivity.EXTRA_TAB, MainActivity.TAB_MONTH)
            .putExtra(MainActivity.EXTRA_BUDGET, trip).putExtra(MainActivity.EXTRA_MONTH, key)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val screen = ComposeTree(controller.get())
        ComposeTree.idle()
        assertTrue(screen.has(Months.label(key)) && screen.has("Hotel"))

        // Only the month extra: tab and pot stay.
        controller.newIntent(Intent().putExtra(MainActivity.EXTRA_MONTH, key + 2)); ComposeTree.idle()
        assertTrue(screen.has(Months.label(key + 2)))
        assertFalse(screen.has("Hotel"))
        // With only the tab extra, the pot stays the trip, and the overview lists Hotel although
        // it is two months old.
        controller.newIntent(Intent().putExtra(MainActivity.EXTRA_TAB, MainActivity.TAB_OVERVIEW)); ComposeTree.idle()
        assertTrue(screen.has("Urlaub") && screen.has("Hotel") && screen.has("Einnahme"))

        // Switching to the other pot hides the trip's booking.
        screen.click("Topf 1")
        assertFalse(screen.has("Hotel"))
        screen.click("Jahr")
        assertTrue(screen.has("Monat antippen für Details"))
    }

    @Test fun budgetExtraThatIsNoIntShowsTheFirstPot() {
        val first = Repo.budgets(ctx).first().id
        Repo.add(ctx, first, expense(-2.0, note = "Erster Topf"))
        Repo.createBudget(ctx, "Urlaub", 500.0, 0.0)
        // The budget extra here is a String, not an Int. Even though it names the second pot, the
        // first pot must be shown.
        val intent = Intent(ctx, MainActivity::class.java).putExtra(MainActivity.EXTRA_BUDGET, "Urlaub")
        val screen = ComposeTree(Robolectric.buildActivity(MainActivity::class.java, intent).setup().get())
        ComposeTree.idle()
        assertTrue(screen.has("Erster Topf"))
    }
}

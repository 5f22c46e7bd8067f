/*
 * Covers Repo's bookkeeping: adding and undoing, changing an entry's date, trash with restore and
 * expiry, the monthly rollover with its review notification, category limit warnings, and
 * migration of the old widget's preferences. It also holds helpers other tests share: freshRepo
 * clears Repo's in-memory state through reflection, and expense builds an Entry whose type follows
 * the sign of the amount. Notifications are read through Robolectric's shadow NotificationManager.
 */
package com.example.widgetcounter.data

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import com.example.widgetcounter.MainActivity
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Repo is a process-wide object: forget what an earlier test loaded, as a fresh process would. */
fun freshRepo(): Application {
    // getDeclaredField throws if Repo has no field of that name, which makes every test that calls
    // freshRepo fail.
    fun field(name: String) = Repo::class.java.getDeclaredField(name).apply { isAccessible = true }
    // The flag is set back to false and both caches are emptied, so nothing an earlier test loaded
    // stays in memory.
    field("initialized").setBoolean(Repo, false)
    (field("entryCache").get(Repo) as MutableMap<*, *>).clear()
    (field("trashCache").get(Repo) as MutableMap<*, *>).clear()
    // The Application that callers use as their Context.
    return RuntimeEnvironment.getApplication()
}

/**
 * An amount of 0 counts as INCOME, since only a negative amount gives EXPENSE.
 */
fun expense(amount: Double, cat: String = "lebensmittel", ts: Long = System.currentTimeMillis(), note: String = "") =
    Entry(ts = ts, amount = amount, type = if (amount < 0) EntryType.EXPENSE else EntryType.INCOME, category = cat, note = note)

@RunWith(RobolectricTestRunner::class)
class RepoTest {
    private val ctx = freshRepo()
    private val pot get() = Repo.budgets(ctx).first().id
    // Getters, so the manager and its shadow are fetched again on each use.
    private val manager get() = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val nm get() = shadowOf(manager)

    @Test fun addAndUndoWithin30Minutes() {
        assertEquals(Repo.UndoResult.Empty, Repo.undoLast(ctx, pot))
        val e = expense(-4.5)
        assertEquals(Repo.AddResult.Added(e), Repo.add(ctx, pot, e))
        // The fresh first budget's balance is expected to be 1707.60 before the expense, and 4.5
        // lower after it.
        assertEquals(1707.60 - 4.5, Repo.balance(ctx, pot), 0.001)
        assertEquals(Repo.UndoResult.Undone(e), Repo.undoLast(ctx, pot))
        assertEquals(1707.60, Repo.balance(ctx, pot), 0.001)
        // Dated one minute beyond the undo window, so undo refuses it and returns it as TooOld.
        val old = expense(-3.0, ts = System.currentTimeMillis() - Repo.UNDO_WINDOW_MS - 60_000)
        Repo.add(ctx, pot, old)
        assertEquals(Repo.UndoResult.TooOld(old), Repo.undoLast(ctx, pot))
    }

    @Test fun updatedDateKeepsTimeOrderForDeepestBalance() {
        // Dated a minute in the future, then moved to the day before the current month starts.
        val e = expense(-4000.0, ts = System.currentTimeMillis() + 60_000)
        Repo.add(ctx, pot, e)
        Repo.update(ctx, pot, e.copy(ts = Months.startOf(Months.currentKey()) - 86_400_000))
        // After the move, the lowest running balance is expected to be exactly -4000.
        assertEquals(-4000.0, Repo.deepest(ctx, pot), 0.001)
    }

    @Test fun deleteRestoreAndTrashExpiry() {
        val day = 24 * 3600_000L; val now = System.currentTimeMillis()
        // Stored trash: the entry deleted 91 days ago expires, the rest is listed newest deletion first.
        val stored = listOf(expense(-1.0, ts = now - 150 * day).copy(deletedAt = now - 2 * day),
            expense(-2.0, ts = now - 100 * day).copy(deletedAt = now - 91 * day),
            expense(-3.0, ts = now - 200 * day).copy(deletedAt = now - 1 * day))
        // Trash is stored per budget in filesDir as trash_<id>.json, holding an array of entry
        // JSON; it is written before Repo reads it.
        File(ctx.filesDir, "trash_$pot.json").writeText(JSONArray(stored.map { it.toJson() }).toString())
        val e = expense(-7.0)
        Repo.add(ctx, pot, e)
        assertEquals(e, Repo.delete(ctx, pot, e.id))
        // Newest deletion first: e now, stored[2] one day ago, stored[0] two days ago; stored[1],
        // deleted 91 days ago, is dropped.
        assertEquals(listOf(e.id, stored[2].id, stored[0].id), Repo.trash(ctx, pot).map { it.id })
        assertEquals(e, Repo.restore(ctx, pot, e.id))
        assertTrue(Repo.entries(ctx, pot).any { it.id == e.id })
        // Restoring takes e out of the trash again and leaves the others in place.
        assertEquals(listOf(stored[2].id, stored[0].id), Repo.trash(ctx, pot).map { it.id })
    }

    @Test fun rolloverBooksMissedMonthsAndPostsReview() {
        val now = Months.currentKey()
        // With lastMonthKey two months back, the rollover must catch up both the previous and the
        // current month.
        val b = Repo.budgets(ctx).first().copy(fixedCosts = 400.0, lastMonthKey = now - 2)
        Repo.saveBudget(ctx, b)
        // An essen expense on day 3 of last month gives the review a category to list.
        Repo.add(ctx, pot, expense(-30.0, "essen", Months.dayStart(now - 1, 3)))
        // true here; false on the second call at the end, once nothing is left to book.
        assertTrue(Repo.rollover(ctx))
        val booked = Repo.entries(ctx, pot).filter { it.type == EntryType.MONTH_BUDGET || it.type == EntryType.FIXED }
            .map { it.note }
        assertTrue(booked.containsAll(listOf("Budget ${Months.label(now - 1)}", "Fixkosten ${Months.label(now - 1)}",
            "Budget ${Months.label(now)}", "Fixkosten ${Months.label(now)}")))
        assertEquals(now, Repo.budgets(ctx).first().lastMonthKey)
        // Only one review is posted, for the last finished month, though two months were booked.
        val n = nm.allNotifications.single()
        assertEquals("Monatsrückblick ${Months.label(now - 1)}", n.extras.getCharSequence("android.title").toString())
        val open = shadowOf(n.contentIntent).savedIntent
        // Tapping the review opens MainActivity on the month tab for that month.
        assertEquals(MainActivity.TAB_MONTH, open.getIntExtra(MainActivity.EXTRA_TAB, -1))
        assertEquals(now - 1, open.getIntExtra(MainActivity.EXTRA_MONTH, -1))
        // The review names categories by label: essen appears as Essen & Trinken.
        assertTrue(n.extras.getCharSequence("android.bigText")!!.contains("Essen & Trinken"))
        assertEquals(false, Repo.rollover(ctx))
    }

    @Test fun limitWarnsAt80AndAt100Percent() {
        Repo.setLimit(ctx, pot, "essen", 100.0)
        Repo.add(ctx, pot, expense(-50.0, "essen"))
        // 50 of 100 is below 80 %, so nothing is posted.
        assertTrue(nm.allNotifications.isEmpty())
        Repo.add(ctx, pot, expense(-35.0, "essen"))
        // 85 of 100 crosses 80 %.
        assertTrue(nm.allNotifications.single().extras.getCharSequence("android.title")!!.startsWith("80 %"))
        // Cleared so the next checks see only new notifications.
        manager.cancelAll()
        Repo.add(ctx, pot, expense(-10.0, "essen"))
        // 95 %: already warned at 80 %, so no second warning.
        assertTrue(nm.allNotifications.isEmpty())
        Repo.add(ctx, pot, expense(-10.0, "essen"))
        // 105 of 100 crosses the limit.
        assertTrue(nm.allNotifications.single().extras.getCharSequence("android.title")!!.startsWith("Limit überschritten"))
    }

    @Test fun migratesOldWidgetPreferences() {
        val old = ctx.getSharedPreferences("com.example.widgetcounter.CounterWidgetProvider", Context.MODE_PRIVATE)
        val t = System.currentTimeMillis() - 3600_000
        // Old log lines are ts|amount|text|balance, with the balance running 1000, 987.5, 984.5;
        // the Start line has NaN as its amount.
        old.edit().putStringSet("widget_log_7", setOf("$t|NaN|Start|1000", "${t + 1}|-12.5|Ausgabe (Essen & Trinken) - Pizza|987.5",
            "${t + 2}|-3.0|Ausgabe (Tanken)|984.5"))
            .putLong("counter_7_config_target_budget", 1000.0.toRawBits())
            .putLong("counter_remaining_budget_7", 980.0.toRawBits()).putString("counter_7_widget_name", "Alt").commit()
        val b = Repo.budgets(ctx).single()
        // The budget's id comes from the 7 in the key names; its name and monthly budget come from
        // the old preferences.
        assertEquals(7, b.id); assertEquals("Alt", b.name); assertEquals(1000.0, b.monthlyBudget, 0.0)
        // The balance equals the stored remainder, not the log's last balance.
        assertEquals(980.0, Repo.balance(ctx, 7), 0.001)
        val pizza = Repo.entries(ctx, 7).single { it.note == "Pizza" }
        // The label Essen & Trinken maps back to the key essen, and the note is the text after " -
        // ".
        assertEquals("essen", pizza.category)
        // The unknown label Tanken falls back to sonstiges.
        assertEquals("sonstiges", Repo.entries(ctx, 7).single { it.amount == -3.0 }.category)
        // An ADJUST entry bridges the log's final 984.5 and the stored 980: 980 - 984.5 = -4.5.
        assertEquals(-4.5, Repo.entries(ctx, 7).single { it.type == EntryType.ADJUST }.amount, 0.001)
    }
}

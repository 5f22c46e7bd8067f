/*
 * Drives the home screen widgets through Robolectric's ShadowAppWidgetManager. It covers the
 * counter widget's figures, badge and bar, its compact and full layouts by size, its buttons'
 * launch intents and the undo broadcast. It also covers the daily alarm that rolls the month over,
 * redraws and backs up, the cleanup when widgets go away, and the mini widget. Sized layouts are
 * read by reflection from the shadow's last RemoteViews and inflated into a plain FrameLayout.
 * Taps run the views' PendingIntents, after which the started activity or the idled main looper is
 * inspected.
 */
package com.example.widgetcounter.widget

import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.provider.DocumentsContract
import android.util.SizeF
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RemoteViews
import android.widget.TextView
import com.example.widgetcounter.CounterWidgetProvider
import com.example.widgetcounter.MainActivity
import com.example.widgetcounter.R
import com.example.widgetcounter.bank.BankTx
import com.example.widgetcounter.data.Backup
import com.example.widgetcounter.data.Entry
import com.example.widgetcounter.data.EntryType
import com.example.widgetcounter.data.Money
import com.example.widgetcounter.data.Months
import com.example.widgetcounter.data.Repo
import com.example.widgetcounter.data.DocsProvider
import com.example.widgetcounter.data.freshRepo
import com.example.widgetcounter.entry.QuickEntryActivity
import com.example.widgetcounter.receipt.ReceiptActivity
import java.io.ByteArrayOutputStream
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.shadows.ShadowToast

/** Repo is an object and outlives Robolectric's fresh app per test: start each test empty. */
@RunWith(RobolectricTestRunner::class)
class WidgetJobsTest {
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * The shadow of the widget manager, used to create widgets and to read the views they show.
     */
    private val home = shadowOf(AppWidgetManager.getInstance(ctx))

    @Before fun fresh() { freshRepo() }

    /**
     * The sign picks expense or income; minutesAgo moves the timestamp back in steps of 60,000 ms,
     * which the undo test uses for its 30-minute rule.
     */
    private fun book(amount: Double, budget: Int = Repo.budgets(ctx).first().id, minutesAgo: Long = 0) =
        Repo.add(ctx, budget, Entry(ts = System.currentTimeMillis() - minutesAgo * 60_000, amount = amount,
            type = if (amount < 0) EntryType.EXPENSE else EntryType.INCOME, category = "lebensmittel"))

    /**
     * Creates a counter widget with the full layout as its initial view and returns its id; the
     * provider then draws into it.
     */
    private fun counter() = home.createWidget(CounterWidgetProvider::class.java, R.layout.widget_counter_layout)
    private fun text(v: View, id: Int) = v.requireViewById<TextView>(id).text.toString()

    /** The views a host of the given size in dp shows: the largest bucket that fits. */
    @Suppress("UNCHECKED_CAST")
    private fun pick(widgetId: Int, w: Float, h: Float): RemoteViews {
        // Reflection into Robolectric's private widgetInfos map, keyed by widget id, to reach the
        // RemoteViews last sent for that widget.
        val infos = ShadowAppWidgetManager::class.java.getDeclaredField("widgetInfos")
            .apply { isAccessible = true }.get(home) as Map<Int, Any>
        val info = infos.getValue(widgetId)
        val rv = info.javaClass.getDeclaredField("lastRemoteViews").apply { isAccessible = true }.get(info) as RemoteViews
        // From size-mapped RemoteViews this returns the variant chosen for the given width and
        // height in dp.
        return rv.getRemoteViewsToApply(ctx, SizeF(w, h))
    }
    /**
     * Inflates the chosen views into a throwaway FrameLayout so their texts and visibility can be
     * read.
     */
    private fun shownAt(widgetId: Int, w: Float, h: Float) = pick(widgetId, w, h).apply(ctx, FrameLayout(ctx))

    private fun click(v: View, id: Int): Intent {
        v.requireViewById<View>(id).performClick()
        // A tap fires the view's PendingIntent, and Robolectric records the activity it starts.
        return shadowOf(ctx).nextStartedActivity
    }

    private fun broadcast(i: Intent) {
        // setClass addresses the provider directly, and idling the main looper lets its onReceive
        // run before the assertions.
        ctx.sendBroadcast(i.setClass(ctx, CounterWidgetProvider::class.java))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun counterWidgetShowsBalanceMonthBadgeAndBar() {
        Repo.setAutoBook(ctx, false)
        val first = Repo.budgets(ctx).first()
        Repo.saveBudget(ctx, first.copy(name = "Haushalt"))
        book(-23.40)
        Repo.addBankTx(ctx, BankTx(ts = System.currentTimeMillis(), amount = -5.0, merchant = "Bäcker",
            source = "com.bank", raw = "Bäcker 5,00 €"))
        val pot = Repo.createBudget(ctx, "Urlaub", 100.0, 0.0)
        book(200.0, pot.id)
        val a = counter()
        val b = counter()
        Repo.setWidgetBudget(ctx, b, pot.id)

        val small = home.getViewFor(a)
        // The first pot opens with 1707.60 in this setup, so one 23.40 expense leaves 1684.20.
        assertEquals(Money.format(1707.60 - 23.40), text(small, R.id.tv_remaining_budget_display))
        // tv_amount shows the pot's booking with its sign flipped: the 23.40 expense here as
        // 23.40, and the 200 income of the other pot as -200.
        assertEquals(Money.format(23.40), text(small, R.id.tv_amount))
        assertEquals(Months.shortLabel(Months.currentKey()), text(small, R.id.tv_month))
        // The one bank transaction shows as a badge count.
        assertEquals("● 1", text(small, R.id.tv_bank_badge))
        // getViewFor gives the default view, where the pot name is hidden; at 200 by 120 dp the
        // full layout shows it.
        assertEquals(View.GONE, small.requireViewById<View>(R.id.tv_widget_name_display).visibility)
        val bar = small.requireViewById<ProgressBar>(R.id.pb_budget_progress)
        // Bar color and fill must match BarColors for the same balance, the 1707.60 target and the
        // pot's max deficit.
        val (color, percent) = BarColors.forBalance(1684.20, 1707.60, first.maxDeficit)
        assertEquals(percent, bar.progress)
        assertEquals(color, bar.progressTintList!!.defaultColor)
        assertEquals("Haushalt", text(shownAt(a, 200f, 120f), R.id.tv_widget_name_display))

        val other = shownAt(b, 200f, 120f)
        // 100 opening plus 200 income is 300, above the pot's 100, and the balance carries the ✦
        // prefix, as the doubled balance in the alarm test does.
        assertEquals("✦ " + Money.format(300.0), text(other, R.id.tv_remaining_budget_display))
        assertEquals(Money.format(-200.0), text(other, R.id.tv_amount))
        assertEquals("Urlaub", text(other, R.id.tv_widget_name_display))
        // The bank badge is not shown on the widget bound to the second pot.
        assertEquals(View.GONE, other.requireViewById<View>(R.id.tv_bank_badge).visibility)
    }

    /** A 4×1 widget (320×60 dp) gets the compact layout: every figure and button lies inside it. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun compactLayoutHoldsEveryFigureAt320x60() {
        Repo.setAutoBook(ctx, false)
        book(-23.40)
        Repo.addBankTx(ctx, BankTx(ts = System.currentTimeMillis(), amount = -5.0, merchant = "Bäcker",
            source = "com.bank", raw = "Bäcker 5,00 €"))
        val root = shownAt(counter(), 320f, 60f)
        // Density turns the 320 by 60 dp host into pixels for an exact measure.
        val d = ctx.resources.displayMetrics.density
        root.measure(View.MeasureSpec.makeMeasureSpec((320 * d).toInt(), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec((60 * d).toInt(), View.MeasureSpec.EXACTLY))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        // Each view must have a nonzero size, and its rectangle, shifted up through every parent,
        // must fit inside each ancestor.
        for (id in listOf(R.id.btn_subtract, R.id.tv_remaining_budget_display, R.id.tv_month, R.id.tv_amount,
                R.id.tv_bank_badge, R.id.pb_budget_progress, R.id.btn_add, R.id.btn_undo, R.id.btn_camera, R.id.btn_settings)) {
            var v = root.requireViewById<View>(id)
            val name = ctx.resources.getResourceEntryName(id)
            assertTrue(name, v.width > 0 && v.height > 0)
            val r = Rect(0, 0, v.width, v.height)
            while (v !== root) {
                r.offset(v.left, v.top)
                v = v.parent as View
                assertTrue("$name $r in ${v.width}x${v.height}", Rect(0, 0, v.width, v.height).contains(r))
            }
        }
        val balance = root.requireViewById<TextView>(R.id.tv_remaining_budget_display)
        // The balance text must fit its view's width without clipping.
        assertTrue(balance.paint.measureText(balance.text.toString()) <= balance.width)
    }

    @Test fun compactBelow115dpFullFrom115dp() {
        Repo.saveBudget(ctx, Repo.budgets(ctx).first().copy(name = "Haushalt"))
        val id = counter()
        // A height of 114 dp still selects the compact layout; 115 dp is the first height for the
        // full one.
        assertEquals(R.layout.widget_counter_compact, pick(id, 250f, 114f).layoutId)
        assertEquals(R.layout.widget_counter_layout, pick(id, 250f, 115f).layoutId)
        val full = shownAt(id, 250f, 115f)
        assertEquals(View.VISIBLE, full.requireViewById<View>(R.id.tv_widget_name_display).visibility)
        // A blank name counts as no name and hides the label even on the full layout.
        Repo.saveBudget(ctx, Repo.budgets(ctx).first().copy(name = " "))
        assertEquals(View.GONE, shownAt(id, 250f, 200f).requireViewById<View>(R.id.tv_widget_name_display).visibility)
    }

    @Test fun buttonsOpenEntryReceiptAndMainForTheWidgetsPot() {
        val pot = Repo.createBudget(ctx, "Urlaub", 100.0, 0.0)
        val id = counter()
        Repo.setWidgetBudget(ctx, id, pot.id)
        val v = home.getViewFor(id)
        // Plus opens quick entry as income and minus as expense, each for the widget's pot and not
        // the first pot.
        for ((button, type) in listOf(R.id.btn_add to "INCOME", R.id.btn_subtract to "EXPENSE")) {
            val i = click(v, button)
            assertEquals(QuickEntryActivity::class.java.name, i.component!!.className)
            assertEquals(pot.id, i.getIntExtra("budget", -1))
            assertEquals(type, i.getStringExtra("type"))
        }
        val receipt = click(v, R.id.btn_camera)
        assertEquals(ReceiptActivity::class.java.name, receipt.component!!.className)
        assertEquals(pot.id, receipt.getIntExtra("budget", -1))
        // The center column opens the overview and the settings button opens the settings tab,
        // both with the widget's pot.
        for ((button, tab) in listOf(R.id.center_column to MainActivity.TAB_OVERVIEW, R.id.btn_settings to MainActivity.TAB_SETTINGS)) {
            val i = click(v, button)
            assertEquals(MainActivity::class.java.name, i.component!!.className)
            assertEquals(pot.id, i.getIntExtra(MainActivity.EXTRA_BUDGET, -1))
            assertEquals(tab, i.getIntExtra(MainActivity.EXTRA_TAB, -1))
        }
    }

    @Test fun undoButtonUndoesLastOwnBookingOfTheWidgetsPot() {
        val pot = Repo.createBudget(ctx, "Urlaub", 100.0, 0.0)
        val id = counter()
        Repo.setWidgetBudget(ctx, id, pot.id)
        // The undo button's PendingIntent is the ACTION_UNDO broadcast the system sends on a tap.
        val undo = { home.getViewFor(id).requireViewById<View>(R.id.btn_undo).performClick(); shadowOf(Looper.getMainLooper()).idle() }
        undo()
        // An empty pot has nothing to undo.
        assertEquals("Nichts zum Rückgängigmachen", ShadowToast.getTextOfLatestToast())
        book(-12.0, pot.id, minutesAgo = 31)
        undo()
        // A booking 31 minutes old is past the 30-minute window.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Letzte Buchung ist älter als 30 Minuten"))
        book(-5.0, pot.id)
        book(-7.0) // the first pot's booking is not this widget's
        undo()
        // The undo takes the 5 expense, the newest in this pot: 100 - 12 - 5 + 5 leaves 88, and
        // the booking goes to the trash.
        assertEquals("Rückgängig: ${Money.signed(-5.0)} Lebensmittel\nSaldo jetzt ${Money.format(88.0)}\n(liegt im Papierkorb)",
            ShadowToast.getTextOfLatestToast())
        // The trash holds one booking because the earlier attempts were refused.
        assertEquals(1, Repo.trash(ctx, pot.id).size)
        // The widget is redrawn with the new balance.
        assertEquals(Money.format(88.0), text(home.getViewFor(id), R.id.tv_remaining_budget_display))
    }

    @Test fun dailyAlarmRollsOverRedrawsBacksUpAndRearms() {
        val alarms = shadowOf(ctx.getSystemService(AlarmManager::class.java))
        val id = counter()
        val first = Repo.budgets(ctx).first()
        // Marking the previous month as the last rolled one makes the alarm book a new month
        // budget.
        Repo.saveBudget(ctx, first.copy(lastMonthKey = Months.currentKey() - 1))
        // Registers DocsProvider under the authority docs, so the backup folder tree below
        // resolves.
        Robolectric.setupContentProvider(DocsProvider::class.java, "docs")
        val tree = DocumentsContract.buildTreeDocumentUri("docs", "root")
        val written = ByteArrayOutputStream()
        // The weekly backup file is expected as a child of the tree's root document, named by
        // Backup.fileName, and its bytes land in written.
        shadowOf(ctx.contentResolver).registerOutputStream(Uri.withAppendedPath(
            DocumentsContract.buildDocumentUriUsingTree(tree, "root"), Backup.fileName("json")), written)
        Backup.setFolder(ctx, tree)

        alarms.fireAlarm(alarms.scheduledAlarms.single()) // the 05:01 alarm armed when the widget came
        shadowOf(Looper.getMainLooper()).idle()
        // Two month budget entries: the opening one and the one booked by the rollover.
        assertEquals(2, Repo.entries(ctx, first.id).count { it.type == EntryType.MONTH_BUDGET })
        // Twice 1707.60 lies above the month budget, hence the ✦ prefix.
        assertEquals("✦ " + Money.format(2 * 1707.60), text(home.getViewFor(id), R.id.tv_remaining_budget_display))
        assertTrue(Backup.lastAuto(ctx) > 0)
        // The JSON backup holds the month budget as 1707.6.
        assertTrue(written.toString(Charsets.UTF_8).contains("1707.6"))
        val next = Calendar.getInstance().apply { timeInMillis = alarms.scheduledAlarms.single().triggerAtTime }
        // The alarm rearms for 05:01 at a time still ahead.
        assertEquals(5 to 1, next.get(Calendar.HOUR_OF_DAY) to next.get(Calendar.MINUTE))
        assertTrue(next.timeInMillis > System.currentTimeMillis())

        // Binding the widget to a new pot first makes the cleanup visible: after deletion the id
        // falls back to the first pot.
        val pot = Repo.createBudget(ctx, "Urlaub", 100.0, 0.0)
        Repo.setWidgetBudget(ctx, id, pot.id)
        broadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        broadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED))
        // Disabling the last widget cancels the daily alarm.
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertEquals(first.id, Repo.budgetIdForWidget(ctx, id))
    }

    @Test fun miniWidgetShowsFirstPotShortAndOpensExpense() {
        book(-7.60)
        val id = home.createWidget(MiniWidgetProvider::class.java, R.layout.widget_mini)
        val v = home.getViewFor(id)
        // 1707.60 - 7.60 = 1700, shown in the short format.
        assertEquals(Money.formatShort(1700.0), text(v, R.id.tv_remaining_budget_display))
        // The mini bar's fill matches forBalance with a scale of 0.
        assertEquals(BarColors.forBalance(1700.0, 1707.60, 0.0).second, v.requireViewById<ProgressBar>(R.id.pb_budget_progress).progress)
        // A tap on the whole widget and one on its minus button both open quick entry as an
        // expense for the first pot.
        for (target in listOf(v, v.requireViewById<View>(R.id.btn_subtract))) {
            target.performClick()
            val i = shadowOf(ctx).nextStartedActivity
            assertEquals(QuickEntryActivity::class.java.name, i.component!!.className)
            assertEquals("EXPENSE", i.getStringExtra("type"))
            assertEquals(Repo.budgets(ctx).first().id, i.getIntExtra("budget", -1))
        }
    }
}

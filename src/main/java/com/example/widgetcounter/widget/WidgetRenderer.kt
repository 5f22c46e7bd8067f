/*
 * Reads a widget's bound budget, its entries and the bank-pending count from Repo, then builds a
 * compact and a full RemoteViews through one shared routine and gives both to AppWidgetManager as
 * size-keyed responsive views. Mini widgets instead get one fixed layout for the first budget.
 * Every clickable view gets a PendingIntent whose request code and data URI are derived from the
 * widget id, so instances keep separate intents. updateAll re-renders every placed instance of
 * both providers and is the call to make after data changes.
 */
package com.example.widgetcounter.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.util.SizeF
import android.view.View
import android.widget.RemoteViews

import com.example.widgetcounter.CounterWidgetProvider
import com.example.widgetcounter.MainActivity
import com.example.widgetcounter.R
import com.example.widgetcounter.data.Budget
import com.example.widgetcounter.data.EntryType
import com.example.widgetcounter.data.Money
import com.example.widgetcounter.data.Months
import com.example.widgetcounter.data.Repo
import com.example.widgetcounter.data.Stats
import com.example.widgetcounter.entry.QuickEntryActivity
import com.example.widgetcounter.receipt.ReceiptActivity

/**
 * Builds RemoteViews for a widget instance. Each widget instance is bound to a
 * Budget (see Repo.budgetIdForWidget).
 */
object WidgetRenderer {

    /**
     * FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent with the new
     * ones, and FLAG_IMMUTABLE stops the launched side from filling in the intent.
     */
    private const val FLAGS = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

    private fun entryIntent(
        context: Context,
        widgetId: Int,
        budgetId: Int,
        type: EntryType,
    ): PendingIntent {
        val intent = QuickEntryActivity.createIntent(context, budgetId, type).apply {
            // Extras are ignored when PendingIntents are matched, so this URI, carrying the widget
            // id and entry type, is what keeps the income and expense buttons of each widget
            // apart.
            data = Uri.parse("widgetcounter://entry/$widgetId/${type.name}")
        }
        // The request code shares a block of ten per widget with the other intents. For widget 7
        // and an ordinal of 1 it is 76; main uses the tab number, the receipt intent uses 8 and
        // undo uses 9.
        val req = widgetId * 10 + type.ordinal + 5
        return PendingIntent.getActivity(context, req, intent, FLAGS)
    }

    private fun mainIntent(context: Context, widgetId: Int, budgetId: Int, tab: Int): PendingIntent {
        val intent = Intent(context, MainActivity::class.java).apply {
            data = Uri.parse("widgetcounter://main/$widgetId/$tab")
            putExtra(MainActivity.EXTRA_BUDGET, budgetId)
            putExtra(MainActivity.EXTRA_TAB, tab)
            // CLEAR_TOP removes any activities above an existing MainActivity in its task, so a
            // tap brings that instance back with the new tab extra.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        // Only tabs 0 (center column) and 3 (settings) are wired below, giving request codes
        // widgetId*10 and widgetId*10+3.
        return PendingIntent.getActivity(context, widgetId * 10 + tab, intent, FLAGS)
    }

    private fun receiptIntent(context: Context, widgetId: Int, budgetId: Int): PendingIntent {
        val intent = ReceiptActivity.createIntent(context, budgetId).apply {
            // A per-widget data URI keeps each widget's PendingIntent distinct.
            data = Uri.parse("widgetcounter://receipt/$widgetId")
        }
        return PendingIntent.getActivity(context, widgetId * 10 + 8, intent, FLAGS)
    }

    private fun undoIntent(context: Context, widgetId: Int): PendingIntent {
        // The undo tap goes to the widget provider as a broadcast, with the widget id as an extra,
        // instead of opening an activity.
        val intent = Intent(context, CounterWidgetProvider::class.java).apply {
            action = CounterWidgetProvider.ACTION_UNDO
            data = Uri.parse("widgetcounter://undo/$widgetId")
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        }
        return PendingIntent.getBroadcast(context, widgetId * 10 + 9, intent, FLAGS)
    }

    /** Shared RemoteViews assembly logic for both layout sizes. */
    private fun renderBuild(
        context: Context,
        budget: Budget,
        balance: Double,
        printedThisMonth: Double,
        monthKey: Int,
        bankPending: Int,
        widgetId: Int,
        budgetId: Int,
        layoutResId: Int,
        isSmall: Boolean,
    ): RemoteViews {
        // A fresh RemoteViews is built on each call because the responsive map in render needs a
        // separate instance for each size bucket.
        val rv = RemoteViews(context.packageName, layoutResId)

        // The budget name is shown only on the full layout and only when it has visible
        // characters.
        if (isSmall || budget.name.isBlank()) {
            rv.setViewVisibility(R.id.tv_widget_name_display, View.GONE)
        } else {
            rv.setTextViewText(R.id.tv_widget_name_display, budget.name)
            rv.setViewVisibility(R.id.tv_widget_name_display, View.VISIBLE)
        }

        // A leading star marks a balance that BarColors.isRich judges rich against the monthly
        // budget.
        val remainingRich = BarColors.isRich(balance, budget.monthlyBudget)
        rv.setTextViewText(R.id.tv_remaining_budget_display, (if (remainingRich) "✦ " else "") + Money.format(balance))
        rv.setTextViewText(R.id.tv_amount, Money.format(printedThisMonth))
        rv.setTextViewText(R.id.tv_month, Months.shortLabel(monthKey))

        // The badge stays visible only for a positive count, so zero hides it.
        if (bankPending > 0) {
            rv.setTextViewText(R.id.tv_bank_badge, "● $bankPending")
            rv.setViewVisibility(R.id.tv_bank_badge, View.VISIBLE)
        } else {
            rv.setViewVisibility(R.id.tv_bank_badge, View.GONE)
        }

        // Bar tint and progress value for the current balance
        val (barColor, progressValue) = BarColors.forBalance(balance, budget.monthlyBudget, budget.maxDeficit)
        // The tint is applied by method name through RemoteViews. The progress maximum is fixed at
        // 100, so the value from forBalance is read on that scale.
        rv.setColorStateList(R.id.pb_budget_progress, "setProgressTintList", ColorStateList.valueOf(barColor))
        rv.setProgressBar(R.id.pb_budget_progress, 100, progressValue, false)

        // Setup button click mapping intents
        rv.setOnClickPendingIntent(R.id.center_column, mainIntent(context, widgetId, budgetId, MainActivity.TAB_OVERVIEW))
        rv.setOnClickPendingIntent(R.id.btn_settings, mainIntent(context, widgetId, budgetId, MainActivity.TAB_SETTINGS))
        rv.setOnClickPendingIntent(R.id.btn_add, entryIntent(context, widgetId, budgetId, EntryType.INCOME))
        rv.setOnClickPendingIntent(R.id.btn_subtract, entryIntent(context, widgetId, budgetId, EntryType.EXPENSE))
        rv.setOnClickPendingIntent(R.id.btn_undo, undoIntent(context, widgetId))
        rv.setOnClickPendingIntent(R.id.btn_camera, receiptIntent(context, widgetId, budgetId))

        return rv
    }

    /** Render one widget instance using Android 12+ Responsive buckets. */
    fun render(ctx: Context, mgr: AppWidgetManager, widgetId: Int) {
        // The widget id maps to a budget id, and the budget and its entries are loaded from it.
        val budgetId = Repo.budgetIdForWidget(ctx, widgetId)
        val budget = Repo.budget(ctx, budgetId)
        val entries = Repo.entries(ctx, budgetId)
        // Balance sums every entry of the budget across all months, while the figure printed on
        // the widget comes from Stats.netSpent for the current month key only.
        val balance = entries.sumOf { it.amount }
        val monthKey = Months.currentKey()

        // Pending bank items are counted only for the widget bound to the first budget. All other
        // widgets pass 0, which hides the badge.
        val bankPending = if (budgetId == Repo.budgets(ctx).first().id) Repo.pendingBank(ctx).size else 0
        val printedThisMonth = Stats.netSpent(entries, monthKey)

        // Build two responsive configurations buckets
        val smallSize = SizeF(120f, 40f)
        val smallViews = renderBuild(
            ctx, budget, balance, printedThisMonth, monthKey, bankPending, widgetId, budgetId,
            R.layout.widget_counter_compact, isSmall = true
        )

        // Sizes are in dp. On API 31+ the system shows the largest bucket that fits, so a widget
        // at least 115 dp tall gets the full layout and shorter ones get the compact one.
        val largeSize = SizeF(120f, 115f)
        val largeViews = renderBuild(
            ctx, budget, balance, printedThisMonth, monthKey, bankPending, widgetId, budgetId,
            R.layout.widget_counter_layout, isSmall = false
        )

        val responsiveViews = mapOf(
            smallSize to smallViews,
            largeSize to largeViews
        )

        // The map constructor of RemoteViews hands both layouts over in one update.
        mgr.updateAppWidget(widgetId, RemoteViews(responsiveViews))
    }

    fun renderMini(ctx: Context, mgr: AppWidgetManager, widgetId: Int) {
        val budget = Repo.budgets(ctx).first()
        // Balance comes from Repo.balance here, not from summing entries as render does.
        val balance = Repo.balance(ctx, budget.id)
        // Mini always shows the first budget.
        val rv = RemoteViews(ctx.packageName, R.layout.widget_mini).apply {
            val remainingRich = BarColors.isRich(balance, budget.monthlyBudget)
            // formatShort keeps the amount small enough for the mini layout.
            setTextViewText(R.id.tv_remaining_budget_display, (if (remainingRich) "✦ " else "") + Money.formatShort(balance))
            val (barColor, progressValue) = BarColors.forBalance(balance, budget.monthlyBudget, budget.maxDeficit)
            setColorStateList(R.id.pb_budget_progress, "setProgressTintList", ColorStateList.valueOf(barColor))
            setProgressBar(R.id.pb_budget_progress, 100, progressValue, false)
            // Both the background and the subtract button open an expense entry.
            val expenseIntent = entryIntent(ctx, 900_000 + widgetId, budget.id, EntryType.EXPENSE)
            // The expense intent above offsets the widget id by 900_000. For mini widget 12 the id
            // becomes 900012, which keeps its request code and data URI apart from counter widgets
            // that use small ids.
            setOnClickPendingIntent(android.R.id.background, expenseIntent)
            setOnClickPendingIntent(R.id.btn_subtract, expenseIntent)
        }
        mgr.updateAppWidget(widgetId, rv)
    }

    fun updateAll(ctx: Context) {
        val mgr = AppWidgetManager.getInstance(ctx)
        // Only ids registered for each provider class are rendered, so counter widgets and mini
        // widgets never go through each other's renderer.
        mgr.getAppWidgetIds(ComponentName(ctx, CounterWidgetProvider::class.java)).forEach {
            render(ctx, mgr, it)
        }
        mgr.getAppWidgetIds(ComponentName(ctx, MiniWidgetProvider::class.java)).forEach {
            renderMini(ctx, mgr, it)
        }
    }
}

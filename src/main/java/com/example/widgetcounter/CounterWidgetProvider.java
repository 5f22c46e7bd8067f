/*
 * Widget receiver that rolls stored data over, redraws widgets and drives a self-renewing daily
 * alarm. onUpdate and the ACTION_DAILY broadcast both call Repo.rollover before rendering. The
 * alarm is one-shot, so each daily run schedules the next, and onEnabled and onDisabled start and
 * stop that chain. ACTION_UNDO reverses the newest entry of the budget tied to the tapping widget
 * and reports the result in a Toast.
 */
package com.example.widgetcounter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.example.widgetcounter.data.Backup;
import com.example.widgetcounter.data.Categories;
import com.example.widgetcounter.data.Category;
import com.example.widgetcounter.data.Money;
import com.example.widgetcounter.data.Months;
import com.example.widgetcounter.data.Repo;
import com.example.widgetcounter.widget.WidgetRenderer;

import java.util.Calendar;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CounterWidgetProvider extends AppWidgetProvider {
    public static final int $stable = 0;

    public static final String ACTION_DAILY = "com.example.widgetcounter.ACTION_DAILY";

    public static final String ACTION_UNDO = "com.example.widgetcounter.ACTION_UNDO";

    /**
     * scheduleDaily and cancelDaily both use this code with an identical Intent, which is what
     * lets cancelDaily find the PendingIntent scheduleDaily registered.
     */
    private static final int REQUEST_DAILY = 4711;

    public static final Companion Companion = new Companion(null);

    @Override // android.appwidget.AppWidgetProvider
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        Repo.INSTANCE.rollover(context);
        for (int i : appWidgetIds) {
            WidgetRenderer.INSTANCE.render(context, appWidgetManager, i);
        }
        // Rescheduling on every update adds no duplicate, because setting an alarm with the same
        // PendingIntent replaces the earlier one.
        Companion.scheduleDaily(context);
    }

    @Override // android.appwidget.AppWidgetProvider
    public void onDeleted(Context context, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        for (int i : appWidgetIds) {
            Repo.INSTANCE.forgetWidget(context, i);
        }
    }

    @Override // android.appwidget.AppWidgetProvider
    public void onEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Companion.scheduleDaily(context);
    }

    @Override // android.appwidget.AppWidgetProvider
    public void onDisabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Companion.cancelDaily(context);
    }

    @Override // android.appwidget.AppWidgetProvider, android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        String message;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();
        if (action != null) {
            if (action.equals(ACTION_DAILY)) {
                // This follows the same order as onUpdate: roll over, redraw every widget, run any
                // due backup, then arm the next alarm, which is needed because each alarm fires
                // once.
                Repo.INSTANCE.rollover(context);
                WidgetRenderer.INSTANCE.updateAll(context);
                Backup.autoIfDue(context);
                Companion.scheduleDaily(context);
                return;
            } else if (action.equals(ACTION_UNDO)) {
                // 0 means no id was sent; such a broadcast is dropped without a Toast and without
                // calling super.
                int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
                if (widgetId == 0) {
                    return;
                }
                Repo repo = Repo.INSTANCE;
                // Undo works per budget, not per widget: the widget id is mapped to its budget
                // first, and the balance shown is read for that same budget.
                int budgetIdForWidget = repo.budgetIdForWidget(context, widgetId);
                Repo.UndoResult result = repo.undoLast(context, budgetIdForWidget);
                // Undone reports the signed amount, category label and new balance. TooOld shows a
                // fixed notice whose 30-minute limit is decided inside undoLast, and Empty says
                // nothing can be undone.
                if (result instanceof Repo.UndoResult.Undone) {
                    Repo.UndoResult.Undone undone = (Repo.UndoResult.Undone) result;
                    Category category = Categories.get(undone.getEntry().getCategory());
                    String signed = Money.signed(undone.getEntry().getAmount());
                    message = "Rückgängig: " + signed + " " + category.getLabel() + "\nSaldo jetzt " + Money.format(repo.balance(context, budgetIdForWidget)) + "\n(liegt im Papierkorb)";
                } else if (result instanceof Repo.UndoResult.TooOld) {
                    message = "Letzte Buchung ist älter als 30 Minuten und bleibt.\n" +
                            "Zum Ändern oder Löschen in der App antippen.";
                } else {
                    if (!Intrinsics.areEqual(result, Repo.UndoResult.Empty.INSTANCE)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    message = "Nichts zum Rückgängigmachen";
                }
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                return;
            }
        }
        // Standard widget broadcasts reach super, which dispatches them to onUpdate, onDeleted,
        // onEnabled and onDisabled; both custom actions return before this line.
        super.onReceive(context, intent);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Arms one alarm at an instant built from the current time with several calendar fields
         * pinned to constants; if AlarmManager is unavailable nothing is scheduled.
         */
        public final void scheduleDaily(Context ctx) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            AlarmManager alarmManager = ctx.getSystemService(AlarmManager.class);
            if (alarmManager == null) {
                return;
            }
            Intent intent = new Intent(ctx, CounterWidgetProvider.class).setAction(CounterWidgetProvider.ACTION_DAILY);
            PendingIntent broadcast = PendingIntent.getBroadcast(ctx, CounterWidgetProvider.REQUEST_DAILY, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, Months.DAY_START_HOUR);
            calendar.set(Calendar.MINUTE, 1);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // An instant at or before now is moved a day later before the alarm is set.
            if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
                calendar.add(Calendar.DATE, 1);
            }
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), broadcast);
        }

        /**
         * With FLAG_NO_CREATE, getBroadcast returns null instead of creating a PendingIntent, so
         * when no alarm was ever scheduled this does nothing.
         */
        public final void cancelDaily(Context ctx) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            AlarmManager alarmManager = ctx.getSystemService(AlarmManager.class);
            if (alarmManager == null) {
                return;
            }
            Intent intent = new Intent(ctx, CounterWidgetProvider.class).setAction(CounterWidgetProvider.ACTION_DAILY);
            PendingIntent broadcast = PendingIntent.getBroadcast(ctx, CounterWidgetProvider.REQUEST_DAILY, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
            if (broadcast != null) {
                alarmManager.cancel(broadcast);
                broadcast.cancel();
            }
        }
    }
}

/*
 * On each update broadcast, calls Repo.rollover once and then redraws every listed widget id in
 * its mini layout through WidgetRenderer.
 */
package com.example.widgetcounter.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.example.widgetcounter.data.Repo;

public final class MiniWidgetProvider extends AppWidgetProvider {
    public static final int $stable = 0;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        // This runs once, before any widget is drawn, so all ids render from the same state. It
        // runs even when appWidgetIds is empty.
        Repo.INSTANCE.rollover(context);
        for (int appWidgetId : appWidgetIds) {
            WidgetRenderer.INSTANCE.renderMini(context, appWidgetManager, appWidgetId);
        }
    }
}

/*
 * Main screen that keeps three observable values, the selected tab, budget and month, and hands
 * them to the composable root through AppRootContent. Launch and relaunch intents can
 * preset any of them through the extras below. Every creation and resume first calls
 * Repo.rollover, and resume also runs a due backup.
 */
package com.example.widgetcounter;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotIntStateKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import androidx.activity.EdgeToEdge;

import com.example.widgetcounter.data.Backup;
import com.example.widgetcounter.data.Months;
import com.example.widgetcounter.data.Repo;
import com.example.widgetcounter.ui.theme.ThemeKt;

import androidx.activity.compose.ComponentActivityKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends ComponentActivity {
    public static final int $stable = 0;

    public static final String EXTRA_BUDGET = "budget";

    public static final String EXTRA_MONTH = "month";

    public static final String EXTRA_TAB = "tab";

    public static final Companion Companion = new Companion(null);

    /**
     * These are the values tab can take; tab starts at 0, TAB_OVERVIEW.
     */
    public static final int TAB_MONTH = 1;

    public static final int TAB_OVERVIEW = 0;

    public static final int TAB_SETTINGS = 3;

    public static final int TAB_YEAR = 2;

    /**
     * -1 is the starting budget and also the fallback if the budget extra is present but not an
     * int.
     */
    final MutableIntState budget = SnapshotIntStateKt.mutableIntStateOf(-1);

    final MutableIntState month = SnapshotIntStateKt.mutableIntStateOf(Months.currentKey());

    final MutableIntState tab = SnapshotIntStateKt.mutableIntStateOf(0);

    /**
     * Only extras that are present overwrite state, so an intent with just EXTRA_MONTH keeps the
     * current tab and budget. A null intent changes nothing.
     */
    private final void applyIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.hasExtra(EXTRA_TAB)) {
            this.tab.setIntValue(intent.getIntExtra(EXTRA_TAB, 0));
        }
        if (intent.hasExtra(EXTRA_BUDGET)) {
            this.budget.setIntValue(intent.getIntExtra(EXTRA_BUDGET, -1));
        }
        if (intent.hasExtra(EXTRA_MONTH)) {
            this.month.setIntValue(intent.getIntExtra(EXTRA_MONTH, Months.currentKey()));
        }
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        EdgeToEdge.enable(this);
        super.onCreate(bundle);
        // Rollover runs before the intent is applied and before content is set, so the first
        // composition already sees rolled-over data.
        Repo.INSTANCE.rollover(this);
        applyIntent(getIntent());
        Function2 content = new Function2() {
            @Override
            public Object invoke(Object composer, Object changed) {
                invoke((Composer) composer, ((Number) changed).intValue());
                return kotlin.Unit.INSTANCE;
            }

            public final void invoke(Composer composer, int changed) {
                // skip recomposition when nothing changed
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return;
                }
                ThemeKt.WidgetCounterTheme((Function2) ComposableLambdaKt.rememberComposableLambda(-2076977133, true, new AppRootContent(MainActivity.this), composer, 54), composer,
                        6);
            }
        };
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-1724844815, true, content));
    }

    @Override // android.app.Activity
    public void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        // A relaunch reuses the same three holders, so new extras switch the visible screen
        // without recreating the activity.
        applyIntent(intent);
    }

    @Override // android.app.Activity
    public void onResume() {
        super.onResume();
        Repo.INSTANCE.rollover(this);
        Backup.autoIfDue(this);
    }

    /*
     * Content lambda that the theme wraps in MainActivity.onCreate. It passes the activity's tab,
     * budget and month holders to MainActivityKt.AppRoot, so the screens read and change the same
     * state that applyIntent writes.
     */
    static final class AppRootContent implements Function2 {
        final MainActivity activity;

        @Override
        public Object invoke(Object composer, Object changed) {
            invoke((Composer) composer, ((Number) changed).intValue());
            return kotlin.Unit.INSTANCE;
        }

        public final void invoke(Composer composer, int changed) {
            // skip recomposition when nothing changed
            if ((changed & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            MainActivityKt.AppRoot(activity.tab, activity.budget, activity.month, composer, 0);
        }

        public AppRootContent(MainActivity activity) {
            this.activity = activity;
        }
    }

    public static final class Companion  {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}

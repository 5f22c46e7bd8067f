/*
 * Main screen that keeps three observable values, the selected tab, budget and month, and hands
 * them to the composable root through MainActivity$onCreate$1$1. Launch and relaunch intents can
 * preset any of them through the extras below. Every creation and resume first calls
 * Repo.rollover, and resume also runs a due backup.
 */
package com.example.widgetcounter;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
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

    final MutableIntState month = SnapshotIntStateKt.mutableIntStateOf(Months.INSTANCE.currentKey());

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
            this.month.setIntValue(intent.getIntExtra(EXTRA_MONTH, Months.INSTANCE.currentKey()));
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
                if ((changed & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                ThemeKt.WidgetCounterTheme((Function2) ComposableLambdaKt.rememberComposableLambda(-2076977133, true, new MainActivity$onCreate$1$1(MainActivity.this), composer, 54), composer,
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
        Backup.INSTANCE.autoIfDue(this);
    }

    public static final class Companion  {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}

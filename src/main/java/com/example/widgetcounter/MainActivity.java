/*
 * Main screen that keeps three observable values, the selected tab, budget and month, and hands
 * them to the composable root through MainActivity$onCreate$1$1. Launch and relaunch intents can
 * preset any of them through the extras below. Every creation and resume first calls
 * Repo.rollover, and resume also runs a due backup.
 */
package com.example.widgetcounter;

import M.b0_2;
import M.h0_2;
import M.m_2;
import M.q_2;

import U.f_2;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import c.o_2;

import com.example.widgetcounter.data.Backup;
import com.example.widgetcounter.data.Months;
import com.example.widgetcounter.data.Repo;
import com.example.widgetcounter.ui.theme.ThemeKt;

import app.compose.c_2;

import collections.j;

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
    final b0_2 budget = M.d_2.F(-1);

    final b0_2 month = M.d_2.F(Months.INSTANCE.currentKey());

    final b0_2 tab = M.d_2.F(0);

    /**
     * Only extras that are present overwrite state, so an intent with just EXTRA_MONTH keeps the
     * current tab and budget. A null intent changes nothing.
     */
    private final void applyIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.hasExtra(EXTRA_TAB)) {
            ((h0_2) this.tab).h(intent.getIntExtra(EXTRA_TAB, 0));
        }
        if (intent.hasExtra(EXTRA_BUDGET)) {
            ((h0_2) this.budget).h(intent.getIntExtra(EXTRA_BUDGET, -1));
        }
        if (intent.hasExtra(EXTRA_MONTH)) {
            ((h0_2) this.month).h(intent.getIntExtra(EXTRA_MONTH, Months.INSTANCE.currentKey()));
        }
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        o_2.a(this);
        super.onCreate(bundle);
        // Rollover runs before the intent is applied and before content is set, so the first
        // composition already sees rolled-over data.
        Repo.INSTANCE.rollover(this);
        applyIntent(getIntent());
        j3.e_2 content = new j3.e_2() {
            @Override
            public Object invoke(Object composer, Object changed) {
                invoke((m_2) composer, ((Number) changed).intValue());
                return W2.m_2.a;
            }

            public final void invoke(m_2 composer, int changed) {
                // skip recomposition when nothing changed
                if ((changed & 3) == 2) {
                    q_2 composerImpl = (q_2) composer;
                    if (composerImpl.A()) {
                        composerImpl.O();
                        return;
                    }
                }
                ThemeKt.WidgetCounterTheme(f_2.b(-2076977133, new MainActivity$onCreate$1$1(MainActivity.this), composer), composer,
                        6);
            }
        };
        c_2.a(this, new U.a_2(-1724844815, true, content));
    }

    @Override // android.app.Activity
    public void onNewIntent(Intent intent) {
        j.e(intent, "intent");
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
        public Companion(k3.e_2 marker) {
            this();
        }

        private Companion() {
        }
    }
}

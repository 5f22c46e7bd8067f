/*
 * Routes a one-argument action to one of seven static handlers chosen by a fixed index. Each call
 * passes the shared StateHolder plus the caller's value, cast to the type that handler takes.
 */
package com.example.widgetcounter.ui;

import state.StateHolder;

import android.net.Uri;

import functions.OneArgAction;

public final class OneArgActionDispatcher implements OneArgAction {
    public final int caseIndex;
    public final StateHolder target;

    public OneArgActionDispatcher(StateHolder stateHolder, int i) {
        this.caseIndex = i;
        this.target = stateHolder;
    }

    @Override // functions.OneArgAction
    public final Object invoke(Object obj) {
        int i = this.caseIndex;
        StateHolder stateHolder = this.target;
        switch (i) {
            case 0:
                // Indices 0 to 5 cast the argument to String. A non-null value of another type
                // throws ClassCastException, while null passes the cast unchanged.
                return CommonKt$EditEntryDialog$4.onNoteChanged(stateHolder, (String) obj);
            case 1:
                return ScreensKt$SettingsScreen$1$1.nameChanged(stateHolder, (String) obj);
            case 2:
                return ScreensKt$SettingsScreen$1$1.monthlyChanged(stateHolder, (String) obj);
            case 3:
                return ScreensKt$SettingsScreen$1$1.fixedChanged(stateHolder, (String) obj);
            case 4:
                return ScreensKt$SettingsScreen$1$2.targetChanged(stateHolder, (String) obj);
            case 5:
                return BankUiKt.setHoldAmount(stateHolder, (String) obj);
            // Any index other than 0 to 5 reaches here and casts the argument to Uri.
            default:
                return MoreUiKt.onBackupUriPicked(stateHolder, (Uri) obj);
        }
    }
}

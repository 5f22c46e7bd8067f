/*
 * Routes a parameterless action to one of twelve static handlers, chosen by an integer index and
 * applied to one StateHolder. Both are fixed in the constructor, so one class serves many
 * callbacks that differ only by index, and perform returns whatever the chosen handler returns.
 */
package com.example.widgetcounter.ui;

import state.StateHolder;
import functions.NoArgAction;

public final class NoArgActionDispatcher implements NoArgAction {
    public final int caseIndex;
    public final StateHolder target;

    public NoArgActionDispatcher(StateHolder stateHolder, int i) {
        this.caseIndex = i;
        this.target = stateHolder;
    }

    @Override // functions.NoArgAction
    public final Object perform() {
        // The fields are copied to locals once, and the switch hands the same holder to whichever
        // handler matches the index.
        int i = this.caseIndex;
        StateHolder stateHolder = this.target;
        switch (i) {
            case 0:
                return CommonKt$EditEntryDialog$4.setExpenseSelected(stateHolder);
            case 1:
                return CommonKt$EditEntryDialog$4.setIncomeSelected(stateHolder);
            case 2:
                return CommonKt$TrashSection$2.toggleOpen(stateHolder);
            case 3:
                return CommonKt$TrashSection$2.toggleExpanded(stateHolder);
            case 4:
                return MoreUiKt$BackupSettings$2$3.clearRestoreConfirm(stateHolder);
            case 5:
                return MoreUiKt$LimitsSettings$1.openLimitsEditor(stateHolder);
            case 6:
                return ScreensKt$MonthScreen$1$1$1.toggleUncategorized(stateHolder);
            case 7:
                return BankUiKt.toggleCategoryPicker(stateHolder);
            case 8:
                return CommonKt.showEditDialog(stateHolder);
            case 9:
                return CommonKt.openEditDialog(stateHolder);
            case 10:
                return CommonKt.hideEditDialog(stateHolder);
            // Every index outside 0 to 10, such as 11 or -1, lands here and calls resetRestoreUri,
            // so an out-of-range index never throws.
            default:
                return MoreUiKt.resetRestoreUri(stateHolder);
        }
    }
}

/*
 * Content lambda that the theme wraps in MainActivity.onCreate. It passes the activity's tab,
 * budget and month holders to MainActivityKt.AppRoot, so the screens read and change the same
 * state that applyIntent writes.
 */
package com.example.widgetcounter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

final class MainActivity$onCreate$1$1 implements kotlin.jvm.functions.Function2 {
    final MainActivity this$0;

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
        MainActivityKt.AppRoot(this$0.tab, this$0.budget, this$0.month, composer, 0);
    }

    public MainActivity$onCreate$1$1(MainActivity activity) {
        this$0 = activity;
    }
}

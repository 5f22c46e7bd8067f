/*
 * Passes one fixed German sentence and the composer to d1_2.b from a composable with no receiver.
 * The sentence says the current state is fully replaced by the backup, and it includes quoted text
 * inside the literal.
 */
package com.example.widgetcounter.ui;

import J.d1_2;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class ComposableSingletons$MoreUiKt$4 implements Function2 {
    public static final ComposableSingletons$MoreUiKt$4 INSTANCE = new ComposableSingletons$MoreUiKt$4();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // For example, $changed 10 gives 10&3=2, so a skipping composer skips. 9 gives 1, so the
        // text call runs.
        if ((($changed & 3) != 2) || !(((ComposerImpl) $composer).getSkipping())) {
            d1_2.b("Der aktuelle Stand wird komplett durch die Sicherung ersetzt. Tipp: Vorher einmal „Sicherung speichern“.", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 6, 0, 131070);
        } else {
            $composer.skipToGroupEnd();
        }
    }

    public ComposableSingletons$MoreUiKt$4() {}
}

/*
 * Holds one ComposableLambdaImpl per label lambda in static fields that are built once when the
 * class loads. Callers can then hand the same content objects to buttons and text fields on every
 * composition. The getters only return those fields, so they and direct field reads see the same
 * objects.
 */
package com.example.widgetcounter.ui;

import U.ComposableLambdaImpl;

import j3.Function2;

import j3.Function3;

public final class ComposableSingletons$BankUiKt {
    /**
     * Shared instance through which the getters are reached. The class also keeps a public
     * constructor.
     */
    public static final ComposableSingletons$BankUiKt INSTANCE = new ComposableSingletons$BankUiKt();
    /**
     * Each wrapper gets an int key, false and the matching singleton. The keys are all distinct,
     * and changing one gives that lambda a different identity in composition.
     */
    public static Function3 lambda_1 = new ComposableLambdaImpl(2069703223, false, ComposableSingletons$BankUiKt$1.INSTANCE);
    public static j3.Function3 lambda_2 = new ComposableLambdaImpl(-1358756875, false, ComposableSingletons$BankUiKt$2.INSTANCE);
    public static j3.Function3 lambda_3 = new ComposableLambdaImpl(-1483976114, false, ComposableSingletons$BankUiKt$3.INSTANCE);
    public static j3.Function3 lambda_4 = new ComposableLambdaImpl(78023621, false, ComposableSingletons$BankUiKt$4.INSTANCE);
    /**
     * lambda_5 alone is a Function2, because its content, "Echter Betrag", takes no RowScope
     * receiver, unlike the button labels.
     */
    public static Function2 lambda_5 = new ComposableLambdaImpl(-1717847274, false, ComposableSingletons$BankUiKt$5.INSTANCE);
    public static j3.Function3 lambda_6 = new ComposableLambdaImpl(1463759084, false, ComposableSingletons$BankUiKt$6.INSTANCE);
    public static j3.Function3 lambda_7 = new ComposableLambdaImpl(1984504944, false, ComposableSingletons$BankUiKt$7.INSTANCE);
    /**
     * These fields are public and not final. Reassigning one changes what every later getter call
     * and field read returns.
     */
    public static j3.Function3 lambda_8 = new ComposableLambdaImpl(1621882024, false, ComposableSingletons$BankUiKt$8.INSTANCE);

    public ComposableSingletons$BankUiKt() {
    }

    /**
     * Returns the current field value rather than a copy, so every caller receives the same
     * wrapper object.
     */
    public final j3.Function3 getLambda_1$app_release() {
        return lambda_1;
    }

    public final j3.Function3 getLambda_2$app_release() {
        return lambda_2;
    }

    public final j3.Function3 getLambda_3$app_release() {
        return lambda_3;
    }

    public final j3.Function3 getLambda_4$app_release() {
        return lambda_4;
    }

    /**
     * Typed as Function2, matching lambda_5. Callers must invoke it with only a composer and a
     * flag.
     */
    public final Function2 getLambda_5$app_release() {
        return lambda_5;
    }

    public final j3.Function3 getLambda_6$app_release() {
        return lambda_6;
    }

    public final j3.Function3 getLambda_7$app_release() {
        return lambda_7;
    }

    public final j3.Function3 getLambda_8$app_release() {
        return lambda_8;
    }
}

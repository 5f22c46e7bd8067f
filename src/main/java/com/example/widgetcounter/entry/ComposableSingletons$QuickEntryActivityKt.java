/*
 * Builds six callbacks once, while the class is initialized, and hands out those same objects
 * through the getters. Each field wraps one ComposableSingletons$QuickEntryActivityKt$N INSTANCE
 * in an a_2 with its own int key and false. lambda_6 is typed f_2 because its wrapped callback
 * takes three arguments; the other five are j3.e_2 with two. Code that uses these fields reuses
 * the wrapped objects rather than creating new ones.
 */
package com.example.widgetcounter.entry;

import U.a_2;

import j3.f_2;

public final class ComposableSingletons$QuickEntryActivityKt {

    public static final ComposableSingletons$QuickEntryActivityKt INSTANCE;

    public static j3.e_2 lambda_1;

    public static j3.e_2 lambda_2;

    public static j3.e_2 lambda_3;

    public static j3.e_2 lambda_4;

    public static j3.e_2 lambda_5;

    public static f_2 lambda_6;

    static {
        // INSTANCE is assigned first, then lambda_1 to lambda_6 in order. Each line loads the
        // matching $N class, whose own INSTANCE already exists once that class is initialized.
        ComposableSingletons$QuickEntryActivityKt composableSingletons$QuickEntryActivityKt = new ComposableSingletons$QuickEntryActivityKt();
        INSTANCE = composableSingletons$QuickEntryActivityKt;
        lambda_1 = new a_2(-548693667, false, ComposableSingletons$QuickEntryActivityKt$1.INSTANCE);
        lambda_2 = new a_2(250965638, false, ComposableSingletons$QuickEntryActivityKt$2.INSTANCE);
        lambda_3 = new a_2(-2097873093, false, ComposableSingletons$QuickEntryActivityKt$3.INSTANCE);
        lambda_4 = new a_2(-764278964, false, ComposableSingletons$QuickEntryActivityKt$4.INSTANCE);
        lambda_5 = new a_2(2021778759, false, ComposableSingletons$QuickEntryActivityKt$5.INSTANCE);
        lambda_6 = new a_2(-1199283749, false, ComposableSingletons$QuickEntryActivityKt$6.INSTANCE);
    }

    /**
     * Each getter returns whatever its static field currently holds, with no copying and no lazy
     * creation.
     */
    public final j3.e_2 getLambda_1$app_release() {
        return lambda_1;
    }

    public final j3.e_2 getLambda_2$app_release() {
        return lambda_2;
    }

    public final j3.e_2 getLambda_3$app_release() {
        return lambda_3;
    }

    public final j3.e_2 getLambda_4$app_release() {
        return lambda_4;
    }

    public final j3.e_2 getLambda_5$app_release() {
        return lambda_5;
    }

    public final f_2 getLambda_6$app_release() {
        return lambda_6;
    }
}

/*
 * Keeps sixteen lambda objects in public static fields, each built once when the class is
 * initialized and then handed out through getters on INSTANCE. Every field wraps the INSTANCE of
 * one ComposableSingletons$MoreUiKt$N class in a new U.a_2, together with an int and false. U.a_2
 * is stored in both j3.f_2 and j3.e_2 fields, so it must implement both types. Field numbers don't
 * follow the wrapped class numbers: lambda_2 to lambda_9 hold $9 to $16, and lambda_10 to
 * lambda_16 hold $2 to $8.
 */
package com.example.widgetcounter.ui;

public final class ComposableSingletons$MoreUiKt {

    /**
     * The getters are reached through this sole instance, but the fields are static, so every
     * caller gets the same lambda objects.
     */
    public static final ComposableSingletons$MoreUiKt INSTANCE = new ComposableSingletons$MoreUiKt();

    /**
     * The int given to U.a_2 is different in each of the sixteen fields. The fields are not final,
     * so a getter returns whatever its field holds when it is called, not necessarily the object
     * built here.
     */
    public static j3.f_2 lambda_1 = new U.a_2(672657006, false, ComposableSingletons$MoreUiKt$1.INSTANCE);
    public static j3.e_2 lambda_2 = new U.a_2(152435681, false, ComposableSingletons$MoreUiKt$9.INSTANCE);
    public static j3.e_2 lambda_3 = new U.a_2(-1493676558, false, ComposableSingletons$MoreUiKt$10.INSTANCE);
    public static j3.f_2 lambda_4 = new U.a_2(543364561, false, ComposableSingletons$MoreUiKt$11.INSTANCE);
    public static j3.f_2 lambda_5 = new U.a_2(1729165324, false, ComposableSingletons$MoreUiKt$12.INSTANCE);
    public static j3.f_2 lambda_6 = new U.a_2(-323059749, false, ComposableSingletons$MoreUiKt$13.INSTANCE);
    public static j3.f_2 lambda_7 = new U.a_2(-1562424227, false, ComposableSingletons$MoreUiKt$14.INSTANCE);
    public static j3.f_2 lambda_8 = new U.a_2(-1687793779, false, ComposableSingletons$MoreUiKt$15.INSTANCE);
    public static j3.f_2 lambda_9 = new U.a_2(215288279, false, ComposableSingletons$MoreUiKt$16.INSTANCE);
    public static j3.f_2 lambda_10 = new U.a_2(59307737, false, ComposableSingletons$MoreUiKt$2.INSTANCE);
    public static j3.e_2 lambda_11 = new U.a_2(-2145684514, false, ComposableSingletons$MoreUiKt$3.INSTANCE);
    public static j3.e_2 lambda_12 = new U.a_2(2071292511, false, ComposableSingletons$MoreUiKt$4.INSTANCE);
    public static j3.f_2 lambda_13 = new U.a_2(-676778666, false, ComposableSingletons$MoreUiKt$5.INSTANCE);
    public static j3.f_2 lambda_14 = new U.a_2(1999213716, false, ComposableSingletons$MoreUiKt$6.INSTANCE);
    public static j3.e_2 lambda_15 = new U.a_2(2043968047, false, ComposableSingletons$MoreUiKt$7.INSTANCE);
    public static j3.f_2 lambda_16 = new U.a_2(-192516219, false, ComposableSingletons$MoreUiKt$8.INSTANCE);

    /**
     * Getters are ordered by the string order of their numbers (1, 10 to 16, then 2 to 9), not by
     * field order, and each one only returns its field.
     */
    public final j3.f_2 getLambda_1$app_release() {
        return lambda_1;
    }

    public final j3.f_2 getLambda_10$app_release() {
        return lambda_10;
    }

    public final j3.e_2 getLambda_11$app_release() {
        return lambda_11;
    }

    public final j3.e_2 getLambda_12$app_release() {
        return lambda_12;
    }

    public final j3.f_2 getLambda_13$app_release() {
        return lambda_13;
    }

    public final j3.f_2 getLambda_14$app_release() {
        return lambda_14;
    }

    public final j3.e_2 getLambda_15$app_release() {
        return lambda_15;
    }

    public final j3.f_2 getLambda_16$app_release() {
        return lambda_16;
    }

    public final j3.e_2 getLambda_2$app_release() {
        return lambda_2;
    }

    public final j3.e_2 getLambda_3$app_release() {
        return lambda_3;
    }

    public final j3.f_2 getLambda_4$app_release() {
        return lambda_4;
    }

    public final j3.f_2 getLambda_5$app_release() {
        return lambda_5;
    }

    public final j3.f_2 getLambda_6$app_release() {
        return lambda_6;
    }

    public final j3.f_2 getLambda_7$app_release() {
        return lambda_7;
    }

    public final j3.f_2 getLambda_8$app_release() {
        return lambda_8;
    }

    public final j3.f_2 getLambda_9$app_release() {
        return lambda_9;
    }
}

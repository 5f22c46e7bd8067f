/*
 * Holds fourteen static lambda fields, each built once when the class initialises by wrapping a
 * shared singleton instance in U.a_2 with an int constant and false. Each field has a matching
 * getter. The fields are typed either j3.f_2 or j3.e_2, so a caller must use the getter whose
 * return type matches the field it needs. The fields are public, static and not final, so
 * assigning one changes what every later getter call returns.
 */
package com.example.widgetcounter.ui;

/** Composable lambdas of the screens, created once and shared. */
public final class ComposableSingletons$ScreensKt {
    /**
     * The single shared instance; the getters are instance methods, so callers reach the static
     * fields through this object.
     */
    public static final ComposableSingletons$ScreensKt INSTANCE = new ComposableSingletons$ScreensKt();

    /**
     * The singleton suffixes do not follow the field numbers: lambda_1 wraps $1, lambda_2 to
     * lambda_9 wrap $7 to $14, and lambda_10 to lambda_14 wrap $2 to $6.
     */
    public static j3.f_2 lambda_1 = new U.a_2(-1213645215, false, ComposableSingletons$ScreensKt$1.INSTANCE);

    public static j3.f_2 lambda_2 = new U.a_2(983413567, false, ComposableSingletons$ScreensKt$7.INSTANCE);

    public static j3.f_2 lambda_3 = new U.a_2(-1254136545, false, ComposableSingletons$ScreensKt$8.INSTANCE);

    public static j3.f_2 lambda_4 = new U.a_2(942894769, false, ComposableSingletons$ScreensKt$9.INSTANCE);

    public static j3.f_2 lambda_5 = new U.a_2(1112038544, false, ComposableSingletons$ScreensKt$10.INSTANCE);

    public static j3.f_2 lambda_6 = new U.a_2(483888970, false, ComposableSingletons$ScreensKt$11.INSTANCE);

    public static j3.f_2 lambda_7 = new U.a_2(-2057874512, false, ComposableSingletons$ScreensKt$12.INSTANCE);

    /**
     * lambda_8, lambda_9, lambda_10 and lambda_12 are typed j3.e_2 and the others j3.f_2, although
     * all are built the same way.
     */
    public static j3.e_2 lambda_8 = new U.a_2(-1225367931, false, ComposableSingletons$ScreensKt$13.INSTANCE);

    public static j3.e_2 lambda_9 = new U.a_2(215396412, false, ComposableSingletons$ScreensKt$14.INSTANCE);

    public static j3.e_2 lambda_10 = new U.a_2(794162557, false, ComposableSingletons$ScreensKt$2.INSTANCE);

    public static j3.f_2 lambda_11 = new U.a_2(-959938725, false, ComposableSingletons$ScreensKt$3.INSTANCE);

    public static j3.e_2 lambda_12 = new U.a_2(1148591278, false, ComposableSingletons$ScreensKt$4.INSTANCE);

    public static j3.f_2 lambda_13 = new U.a_2(1288622086, false, ComposableSingletons$ScreensKt$5.INSTANCE);

    public static j3.f_2 lambda_14 = new U.a_2(-1926803163, false, ComposableSingletons$ScreensKt$6.INSTANCE);

    public final j3.f_2 getLambda_1$app_release() {
        return lambda_1;
    }

    public final j3.f_2 getLambda_2$app_release() {
        return lambda_2;
    }

    public final j3.f_2 getLambda_3$app_release() {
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

    public final j3.e_2 getLambda_8$app_release() {
        return lambda_8;
    }

    public final j3.e_2 getLambda_9$app_release() {
        return lambda_9;
    }

    public final j3.e_2 getLambda_10$app_release() {
        return lambda_10;
    }

    public final j3.f_2 getLambda_11$app_release() {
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
}

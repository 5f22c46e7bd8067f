/*
 * Holds fourteen shared composable lambdas in static fields and exposes them through getters on
 * INSTANCE. The static initializer fills every field once, when the class is first used. It wraps
 * the single INSTANCE of each ComposableSingletons$CommonKt$N class in a ComposableLambdaImpl,
 * passing its own fixed integer and false. The getters read the static fields as they stand when
 * called. Field numbers do not follow the numbers of the wrapped classes.
 */
package com.example.widgetcounter.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$CommonKt {
    /**
     * The getters are instance methods, so callers go through this object even though the getters
     * only read static state.
     */
    public static final ComposableSingletons$CommonKt INSTANCE = new ComposableSingletons$CommonKt();
    /**
     * Not final: the static initializer sets it, and the getter returns whatever the field holds
     * at the time of the call.
     */
    public static Function2 lambda_1;
    public static Function2 lambda_10;
    public static Function2 lambda_11;
    public static Function2 lambda_12;
    public static Function2 lambda_13;
    /**
     * The Function3 fields (lambda_4 to lambda_7 and lambda_14) hold content that takes a
     * receiver, as lambda_4's $9 does with RowScope. The rest are Function2.
     */
    public static Function3 lambda_14;
    public static Function2 lambda_2;
    public static Function2 lambda_3;
    public static Function3 lambda_4;
    public static Function3 lambda_5;
    public static Function3 lambda_6;
    public static Function3 lambda_7;
    public static Function2 lambda_8;
    public static Function2 lambda_9;

    public final Function2 getLambda_1$app_release() {
        return lambda_1;
    }

    public final Function2 getLambda_2$app_release() {
        return lambda_2;
    }

    public final Function2 getLambda_3$app_release() {
        return lambda_3;
    }

    public final Function3 getLambda_4$app_release() {
        return lambda_4;
    }

    public final Function3 getLambda_5$app_release() {
        return lambda_5;
    }

    public final Function3 getLambda_6$app_release() {
        return lambda_6;
    }

    public final Function3 getLambda_7$app_release() {
        return lambda_7;
    }

    public final Function2 getLambda_8$app_release() {
        return lambda_8;
    }

    public final Function2 getLambda_9$app_release() {
        return lambda_9;
    }

    public final Function2 getLambda_10$app_release() {
        return lambda_10;
    }

    public final Function2 getLambda_11$app_release() {
        return lambda_11;
    }

    public final Function2 getLambda_12$app_release() {
        return lambda_12;
    }

    public final Function2 getLambda_13$app_release() {
        return lambda_13;
    }

    public final Function3 getLambda_14$app_release() {
        return lambda_14;
    }

    static {
        // Each pair takes a nested class's shared INSTANCE and wraps it. The fourteen integers
        // passed first are all distinct, and the second argument is false in every case.
        ComposableSingletons$CommonKt$1 content$iv = ComposableSingletons$CommonKt$1.INSTANCE;
        lambda_1 = new ComposableLambdaImpl(765304617, false, content$iv);
        // lambda_2 takes $7, and from here through lambda_9 the fields take $7 through $14 in
        // order.
        ComposableSingletons$CommonKt$7 content$iv2 = ComposableSingletons$CommonKt$7.INSTANCE;
        lambda_2 = new ComposableLambdaImpl(-840578414, false, content$iv2);
        // lambda_3 wraps ComposableSingletons$CommonKt$8, the content that passes "🔁 Umbuchungen
        // ausblenden" to d1_2.b.
        ComposableSingletons$CommonKt$8 content$iv3 = ComposableSingletons$CommonKt$8.INSTANCE;
        lambda_3 = new ComposableLambdaImpl(1519031337, false, content$iv3);
        ComposableSingletons$CommonKt$9 content$iv4 = ComposableSingletons$CommonKt$9.INSTANCE;
        lambda_4 = new ComposableLambdaImpl(-2004682746, false, content$iv4);
        ComposableSingletons$CommonKt$10 content$iv5 = ComposableSingletons$CommonKt$10.INSTANCE;
        lambda_5 = new ComposableLambdaImpl(-1600299279, false, content$iv5);
        ComposableSingletons$CommonKt$11 content$iv6 = ComposableSingletons$CommonKt$11.INSTANCE;
        lambda_6 = new ComposableLambdaImpl(1861561468, false, content$iv6);
        ComposableSingletons$CommonKt$12 content$iv7 = ComposableSingletons$CommonKt$12.INSTANCE;
        lambda_7 = new ComposableLambdaImpl(-1497882701, false, content$iv7);
        ComposableSingletons$CommonKt$13 content$iv8 = ComposableSingletons$CommonKt$13.INSTANCE;
        lambda_8 = new ComposableLambdaImpl(-1517470549, false, content$iv8);
        ComposableSingletons$CommonKt$14 content$iv9 = ComposableSingletons$CommonKt$14.INSTANCE;
        lambda_9 = new ComposableLambdaImpl(-628683550, false, content$iv9);
        // The numbering wraps around here: lambda_10 through lambda_14 take classes $2 through $6.
        ComposableSingletons$CommonKt$2 content$iv10 = ComposableSingletons$CommonKt$2.INSTANCE;
        lambda_10 = new ComposableLambdaImpl(-1240503442, false, content$iv10);
        ComposableSingletons$CommonKt$3 content$iv11 = ComposableSingletons$CommonKt$3.INSTANCE;
        lambda_11 = new ComposableLambdaImpl(1968235100, false, content$iv11);
        ComposableSingletons$CommonKt$4 content$iv12 = ComposableSingletons$CommonKt$4.INSTANCE;
        lambda_12 = new ComposableLambdaImpl(-805693915, false, content$iv12);
        ComposableSingletons$CommonKt$5 content$iv13 = ComposableSingletons$CommonKt$5.INSTANCE;
        lambda_13 = new ComposableLambdaImpl(-69560243, false, content$iv13);
        ComposableSingletons$CommonKt$6 content$iv14 = ComposableSingletons$CommonKt$6.INSTANCE;
        lambda_14 = new ComposableLambdaImpl(263876635, false, content$iv14);
    }
}

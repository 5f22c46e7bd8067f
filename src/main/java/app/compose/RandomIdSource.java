/*
 * Supplies values through next(). RANDOM_ID (kind 0) returns a new random UUID string on every
 * call, and EMPTY_ID (any other kind) always returns null. The arity is only passed on to
 * ArityLambda.
 */
package app.compose;

import java.util.UUID;

import collections.ArityLambda;

import functions.NullaryFunction;

public final class RandomIdSource extends ArityLambda implements NullaryFunction {
    public static final RandomIdSource RANDOM_ID = new RandomIdSource(0, 0);
    public static final RandomIdSource EMPTY_ID = new RandomIdSource(0, 1);
    // 0: a fresh random UUID on every call, anything else: null
    public final int kind;

    public RandomIdSource(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                return UUID.randomUUID().toString();
            default:
                return null;
        }
    }
}

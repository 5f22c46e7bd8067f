/*
 * Turns a balance and a target into a bar colour and a fill percentage, returned as a Pair of
 * (ARGB int, percent). A debt is shaded from RED toward DEEP by its size relative to debtScale. A
 * balance up to its target follows the stops gradient. A balance above a positive target follows
 * richStops. Every blend goes through lerp, which interpolates the red, green and blue channels
 * separately and always produces an opaque colour.
 */
package com.example.widgetcounter.widget;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class BarColors {
    public static final BarColors INSTANCE = new BarColors();
    public static final int $stable = 8;
    private static final int GREEN = 0xFF4CAF50;
    private static final int TEAL = 0xFF1FA38F;
    private static final int SAPPHIRE = 0xFF1E6FD9;
    private static final int VIOLET = 0xFF7B4FD6;
    private static final int DEEP = 0xFF3A0606;
    private static final int RED = 0xFFF44336;
    private static final int ORANGE = 0xFFFF9800;
    private static final int YELLOW = 0xFFFFEB3B;
    /**
     * Positions rise from 0 to 0.45. Both 0.0 and 0.1 map to RED, so any fraction up to 0.1 stays
     * pure RED, and any fraction from 0.45 up is plain GREEN.
     */
    private static final List<Pair<Double, Integer>> stops = CollectionsKt.listOf(new Pair<>(0.0d, RED), new Pair<>(0.1d, RED), new Pair<>(0.2d, ORANGE), new Pair<>(0.3d, YELLOW), new Pair<>(0.45d, GREEN));
    /**
     * These positions are ratios of balance to target. A ratio of 2.5 or more gives VIOLET.
     */
    private static final List<Pair<Double, Integer>> richStops = CollectionsKt.listOf(new Pair<>(1.0d, GREEN), new Pair<>(1.25d, TEAL), new Pair<>(1.75d, SAPPHIRE), new Pair<>(2.5d, VIOLET));

    private BarColors() {
    }

    private static final int lerp(int from, int to, double t) {
        // The alpha of both inputs is ignored, because OR-ing with 0xFF000000 sets alpha to 255.
        return (mix(from, to, t, 0) & 255) | 0xFF000000 | ((mix(from, to, t, 16) & 255) << 16) | ((mix(from, to, t, 8) & 255) << 8);
    }

    private static final int channelOf(int color, int shift) {
        return (color >> shift) & 255;
    }

    private static final int mix(int from, int to, double t, int shift) {
        int channel = channelOf(from, shift);
        // The result is from + (to − from)·t, rounded and clamped to 0..255. For example, channel
        // 100 to 200 at t = 0.25 gives 125.
        return RangesKt.coerceIn(MathKt.roundToInt(channel + ((channelOf(to, shift) - channel) * t)), 0, 255);
    }

    public static final Pair<Integer, Integer> forBalance(double balance, double target, double debtScale) {
        double divisor = 1.0d;
        if (balance < 0.0d) {
            if (!(debtScale < 1.0d)) {
                divisor = debtScale;
            }
            // A debtScale below 1 is replaced by 1. For example, balance −50 with debtScale 200
            // gives negative(0.25), and with debtScale 0.5 it gives negative(50), which clamps to
            // DEEP. Debt bars are always 100% full.
            return new Pair<>(negative(-balance / divisor), 100);
        }
        // With no positive target, the ratio is 1, so the result is GREEN at 100%. For example,
        // balance 30 with target 100 gives ratio 0.3, which is YELLOW at 30%.
        double ratio = target > 0.0d ? balance / target : 1.0d;
        // Past the target the bar is full. For example, ratio 1.5 lies between 1.25 and 1.75, so t
        // is 0.5 and the colour is halfway from TEAL to SAPPHIRE.
        if (target > 0.0d && ratio > 1.0d) {
            return new Pair<>(rich(ratio), 100);
        }
        return new Pair<>(positive(ratio), MathKt.roundToInt(RangesKt.coerceIn(ratio, 0.0d, 1.0d) * 100));
    }

    /**
     * This is the same condition that sends forBalance into its rich branch.
     */
    public static final boolean isRich(double balance, double target) {
        return target > 0.0d && balance > target;
    }

    public static final int negative(double fraction) {
        return lerp(RED, DEEP, RangesKt.coerceIn(fraction, 0.0d, 1.0d));
    }

    public static final int positive(double fraction) {
        double clamped = RangesKt.coerceIn(fraction, 0.0d, 1.0d);
        if (clamped >= CollectionsKt.last(stops).getFirst()) {
            return CollectionsKt.last(stops).getSecond();
        }
        int size = stops.size();
        for (int i = 1; i < size; i++) {
            Pair<Double, Integer> stop = stops.get(i);
            double position = stop.getFirst();
            int color = stop.getSecond();
            Pair<Double, Integer> previousStop = stops.get(i - 1);
            double previousPosition = previousStop.getFirst();
            int previousColor = previousStop.getSecond();
            // The scan returns at the first stop whose position is at or above the clamped
            // fraction. For example, 0.25 falls between 0.2 and 0.3 with t = 0.5, so the colour is
            // midway from ORANGE to YELLOW. Two equal positions give t = 1, which avoids dividing
            // by zero.
            if (clamped <= position) {
                return lerp(previousColor, color, position == previousPosition ? 1.0d : (clamped - previousPosition) / (position - previousPosition));
            }
        }
        return GREEN;
    }

    public static final int rich(double ratio) {
        if (ratio >= CollectionsKt.last(richStops).getFirst()) {
            return CollectionsKt.last(richStops).getSecond();
        }
        int size = richStops.size();
        for (int i = 1; i < size; i++) {
            Pair<Double, Integer> stop = richStops.get(i);
            double position = stop.getFirst();
            int color = stop.getSecond();
            Pair<Double, Integer> previousStop = richStops.get(i - 1);
            double previousPosition = previousStop.getFirst();
            int previousColor = previousStop.getSecond();
            // Unlike positive, t is clamped here rather than the input. A ratio below 1.0 gives a
            // negative t at the first segment, which clamps to 0 and returns GREEN.
            if (ratio <= position) {
                return lerp(previousColor, color, RangesKt.coerceIn((ratio - previousPosition) / (position - previousPosition), 0.0d, 1.0d));
            }
        }
        return VIOLET;
    }
}

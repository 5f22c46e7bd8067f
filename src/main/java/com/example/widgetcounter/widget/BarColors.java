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
    private static final int GREEN = -11751600;
    private static final int TEAL = -14703729;
    private static final int SAPPHIRE = -14782503;
    private static final int VIOLET = -8695850;
    private static final int DEEP = -12974586;
    private static final int RED = -769226;
    private static final int ORANGE = -26624;
    private static final int YELLOW = -5317;
    /**
     * Positions rise from 0 to 0.45. Both 0.0 and 0.1 map to RED, so any fraction up to 0.1 stays
     * pure RED, and any fraction from 0.45 up is plain GREEN.
     */
    private static final List<Pair<Double, Integer>> stops = CollectionsKt.listOf(new Pair(Double.valueOf(0.0d), Integer.valueOf(RED)), new Pair(Double.valueOf(0.1d), Integer.valueOf(RED)), new Pair(Double.valueOf(0.2d), Integer.valueOf(ORANGE)), new Pair(Double.valueOf(0.3d), Integer.valueOf(YELLOW)), new Pair(Double.valueOf(0.45d), Integer.valueOf(GREEN)));
    /**
     * These positions are ratios of balance to target. A ratio of 2.5 or more gives VIOLET.
     */
    private static final List<Pair<Double, Integer>> richStops = CollectionsKt.listOf(new Pair(Double.valueOf(1.0d), Integer.valueOf(GREEN)), new Pair(Double.valueOf(1.25d), Integer.valueOf(TEAL)), new Pair(Double.valueOf(1.75d), Integer.valueOf(SAPPHIRE)), new Pair(Double.valueOf(2.5d), Integer.valueOf(VIOLET)));

    private BarColors() {
    }

    private static final int lerp(int from, int to, double t) {
        // The alpha of both inputs is ignored, because OR-ing with -16777216 (0xFF000000) sets
        // alpha to 255.
        return (lerp$mix(from, to, t, 0) & 255) | (-16777216) | ((lerp$mix(from, to, t, 16) & 255) << 16) | ((lerp$mix(from, to, t, 8) & 255) << 8);
    }

    private static final int lerp$channel(int color, int shift) {
        return (color >> shift) & 255;
    }

    private static final int lerp$mix(int from, int to, double t, int shift) {
        int channel = lerp$channel(from, shift);
        // The result is from + (to − from)·t, rounded and clamped to 0..255. For example, channel
        // 100 to 200 at t = 0.25 gives 125.
        return RangesKt.coerceIn(MathKt.roundToInt(channel + (((lerp$channel(to, shift) - channel) * t) + 0.0d)), 0, 255);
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
            return new Pair(Integer.valueOf(negative(-balance / divisor)), 100);
        }
        // With no positive target, the ratio is 1, so the result is GREEN at 100%. For example,
        // balance 30 with target 100 gives ratio 0.3, which is YELLOW at 30%.
        double ratio = target > 0.0d ? balance / target : 1.0d;
        // Past the target the bar is full. For example, ratio 1.5 lies between 1.25 and 1.75, so t
        // is 0.5 and the colour is halfway from TEAL to SAPPHIRE.
        if (target > 0.0d && ratio > 1.0d) {
            return new Pair(Integer.valueOf(rich(ratio)), 100);
        }
        return new Pair(Integer.valueOf(positive(ratio)), Integer.valueOf(MathKt.roundToInt(RangesKt.coerceIn(ratio, 0.0d, 1.0d) * 100)));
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
        if (clamped >= ((Number) ((Pair) CollectionsKt.last(stops)).getFirst()).doubleValue()) {
            return ((Number) ((Pair) CollectionsKt.last(stops)).getSecond()).intValue();
        }
        int size = stops.size();
        for (int i = 1; i < size; i++) {
            Pair stop = stops.get(i);
            double position = ((Number) stop.getFirst()).doubleValue();
            int color = ((Number) stop.getSecond()).intValue();
            Pair previousStop = stops.get(i - 1);
            double previousPosition = ((Number) previousStop.getFirst()).doubleValue();
            int previousColor = ((Number) previousStop.getSecond()).intValue();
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
        if (ratio >= ((Number) ((Pair) CollectionsKt.last(richStops)).getFirst()).doubleValue()) {
            return ((Number) ((Pair) CollectionsKt.last(richStops)).getSecond()).intValue();
        }
        int size = richStops.size();
        for (int i = 1; i < size; i++) {
            Pair stop = richStops.get(i);
            double position = ((Number) stop.getFirst()).doubleValue();
            int color = ((Number) stop.getSecond()).intValue();
            Pair previousStop = richStops.get(i - 1);
            double previousPosition = ((Number) previousStop.getFirst()).doubleValue();
            int previousColor = ((Number) previousStop.getSecond()).intValue();
            // Unlike positive, t is clamped here rather than the input. A ratio below 1.0 gives a
            // negative t at the first segment, which clamps to 0 and returns GREEN.
            if (ratio <= position) {
                return lerp(previousColor, color, RangesKt.coerceIn((ratio - previousPosition) / (position - previousPosition), 0.0d, 1.0d));
            }
        }
        return VIOLET;
    }
}

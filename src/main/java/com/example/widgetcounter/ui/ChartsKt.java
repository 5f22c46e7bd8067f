/*
 * Draws four charts built on Compose: a daily balance line with a dashed zero baseline, a single
 * horizontal budget bar, per-category rows with amount text and a thin bar, and a twelve-month
 * chart that pairs an income bar with an expense bar. Each public function first packs its
 * arguments into a $dirty bit word. It bypasses its body through composer.O() when every slot
 * reads as unchanged and composer.A() is true. Otherwise it builds nested layout nodes with the
 * same sequence on the shared composer: X, then m or g0, then N setters, then r(true). Canvas
 * drawing lives in private static functions, which the composables capture in lambdas stored with
 * composer.d0 and keyed on every value the drawing reads. Before returning, each composable puts
 * an object or lambda into scope.d, and that value calls back into the same composable through the
 * static forwarders at the end of the class.
 */
package com.example.widgetcounter.ui;

import B1.X_2;

import C0.L_2;

import J.d1_2;
import J.i1_2;
import J.j1_2;

import M.W_2;
import M.X0_2;
import M.m_2;
import M.o0_2;
import M.t0_2;

import W2.g_2;

import Y.l_2;
import Y.o_2;

import android.graphics.DashPathEffect;
import android.graphics.Path;

import androidx.compose.foundation.layout.LayoutWeightElement;

import com.example.widgetcounter.data.Category;
import com.example.widgetcounter.data.Money;
import com.example.widgetcounter.data.Months;
import com.example.widgetcounter.ui.theme.ThemeKt;
import com.example.widgetcounter.widget.BarColors;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import t0.n_2;

import x.P_2;
import x.Q_2;
import x.S_2;
import x.T_2;
import x.s_2;
import x.u_2;

/**
 * The class has no fields. Anything that must survive between calls is written with composer.d0
 * and read back with composer.J(), or it travels as captured lambda arguments.
 */
public final class ChartsKt {
    /**
     * Plots one value per day. values[i] sits at day index i across the width, and its height is
     * scaled inside a range that always contains zero. daysInMonth sets the horizontal spacing and
     * the right-hand footer label. Nothing is laid out or drawn for an empty list.
     */
    public static final void BalanceLineChart(List<Double> values, int daysInMonth, o_2 modifier, m_2 $composer, int $changed, int $default) {
        k3.j.e(values, "values");
        M.q_2 composer = (M.q_2) $composer;
        composer.V(1444181228);
        int $dirty;
        // $dirty keeps a slot per parameter: values uses mask 6, daysInMonth 0x30 and modifier
        // 0x180. A defaulted parameter fills its whole slot. If the caller left the slot empty,
        // the composer check picks 4, 32 or 256 for a change and 2, 16 or 128 otherwise.
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = (composer.i(values) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($default & 2) != 0) {
            $dirty |= 0x30;
        } else if (($changed & 0x30) == 0) {
            $dirty |= composer.e(daysInMonth) ? 32 : 16;
        }
        int modifierDefault = $default & 4;
        o_2 modifier2;
        if (modifierDefault != 0) {
            $dirty |= 0x180;
            modifier2 = modifier;
        } else if (($changed & 0x180) == 0) {
            modifier2 = modifier;
            $dirty |= composer.g(modifier) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        // 0x93 keeps bit 0 and the low bit of each of the three slots. 146 (0x92) means every slot
        // holds its "no change" pattern (2, 16, 128) and bit 0 is clear. Only then, and only when
        // composer.A() is also true, does composer.O() take the place of the body.
        if (($dirty & 0x93) == 146 && composer.A()) {
            composer.O();
        } else {
            l_2 companion = l_2.a;
            // The default modifier is substituted only on the full path, after the bypass test.
            // When the body is bypassed, modifier2 keeps the caller's value for the restart
            // object.
            if (modifierDefault != 0) {
                modifier2 = companion;
            }
            X0_2 localColors = J.J_2.a;
            long positive = ((J.H_2) composer.l(localColors)).a;
            long onSurface = ((J.H_2) composer.l(localColors)).A;
            // An empty list returns before any layout node is opened. It still stores a
            // BalanceLineChartRestart in scope.d, with last argument 0, so the final block at the
            // bottom of the function is never reached on this path.
            if (values.isEmpty()) {
                t0_2 scope = composer.t();
                if (scope != null) {
                    scope.d = new BalanceLineChartRestart(values, daysInMonth, modifier2, $changed, $default, 0);
                    return;
                }
                return;
            }
            // This loop finds the smallest value by hand. It would throw on an empty iterator, but
            // the isEmpty return above already rules that case out.
            Iterator<Double> iterator = values.iterator();
            if (!iterator.hasNext()) {
                throw new NoSuchElementException();
            }
            double lowest = ((Number) iterator.next()).doubleValue();
            while (iterator.hasNext()) {
                lowest = Math.min(lowest, ((Number) iterator.next()).doubleValue());
            }
            // Clamping both ends against 0.0 keeps zero inside [min, max], so the dashed zero line
            // always lies within the canvas. For example, values 20, 40, 10 give min 0.0, while
            // values -30, 15 give min -30.0.
            double min = Math.min(0.0, lowest);
            double max = Math.max(0.0, X2.l_2.z0(values));
            // Avoid a zero value range when all values are equal
            if (max == min) {
                // Because min ≤ 0 ≤ max, the two can only be equal when both are 0.0, as with
                // all-zero balances. The range then becomes 0..1, so balanceLineY never divides by
                // zero.
                max = 1 + min;
            }
            x.b_2 arrangement = x.k_2.a;
            // The outer column stacks a header row, the canvas and a footer row from top to
            // bottom. Its node is created with composer.m(constructor) when composer.O is true and
            // taken over through composer.g0() otherwise. The measure policy, locals, key hash and
            // modifier are then applied in that order.
            u_2 columnPolicy = s_2.a(Y.b_2.p, composer, 0);
            int keyHash = composer.P;
            o0_2 localMap = composer.n();
            o_2 materialized = Y.a_2.c(composer, modifier2);
            t0.j.b.getClass();
            n_2 constructor = t0.i.b;
            composer.X();
            if (composer.O) {
                composer.m(constructor);
            } else {
                composer.g0();
            }
            t0.h_2 setMeasurePolicy = t0.i.e;
            M.d_2.N(composer, setMeasurePolicy, columnPolicy);
            t0.h_2 setLocals = t0.i.d;
            M.d_2.N(composer, setLocals, localMap);
            t0.h_2 setKeyHash = t0.i.f;
            // The key hash is written only when composer.O is set or the value read by
            // composer.J() differs from keyHash. The header and footer rows below repeat this same
            // test.
            if (composer.O || !k3.j.a(composer.J(), keyHash)) {
                com.google.android.gms.internal.mlkit_vision_text_common.a_2.k(keyHash, composer, keyHash, setKeyHash);
            }
            t0.h_2 setModifier = t0.i.c;
            M.d_2.N(composer, setModifier, materialized);
            // The header row is full width and holds just the short-formatted max label, followed
            // by an x.o_2.a element built from S_2.a.
            o_2 headerModifier = androidx.compose.foundation.layout.c_2.b(companion, 1.0F);
            x.b_2 start = x.k_2.a;
            Y.f_2 topAlignment = Y.b_2.m;
            Q_2 headerPolicy = P_2.a(start, topAlignment, composer, 0);
            int headerKeyHash = composer.P;
            o0_2 headerLocals = composer.n();
            o_2 headerMaterialized = Y.a_2.c(composer, headerModifier);
            composer.X();
            if (composer.O) {
                composer.m(constructor);
            } else {
                composer.g0();
            }
            M.d_2.N(composer, setMeasurePolicy, headerPolicy);
            M.d_2.N(composer, setLocals, headerLocals);
            if (composer.O || !k3.j.a(composer.J(), headerKeyHash)) {
                com.google.android.gms.internal.mlkit_vision_text_common.a_2.k(headerKeyHash, composer, headerKeyHash, setKeyHash);
            }
            M.d_2.N(composer, setModifier, headerMaterialized);
            Money money = Money.INSTANCE;
            String maxLabel = money.formatShort(max);
            X0_2 localTypography = j1_2.a;
            d1_2.b(maxLabel, null, onSurface, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((i1_2) composer.l(localTypography)).o, composer, 0, 0, 65530);
            T_2 rowScope = T_2.a;
            x.o_2.a(S_2.a(rowScope, companion), composer, 0);
            // This closes the header row only. The outer column stays open until the two r(true)
            // calls at the end of the body.
            composer.r(true);
            // The canvas is full width and 160 tall. The draw function reads its width and height
            // again at draw time, so every x and y is relative to this area.
            o_2 canvasModifier = androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.b(companion,
                    1.0F), 160), 0.0F, 4, 1);
            // The draw lambda is rebuilt only when min, max, either color, the list or daysInMonth
            // changed, or when the slot still holds M.l_2.a. Otherwise the lambda stored earlier
            // is reused.
            composer.T(778216213);
            // daysInMonth gets no composer call here. Its change flag is read from $dirty, where
            // slot value 32 was set only when composer.e(daysInMonth) returned true at entry.
            boolean daysChanged = ($dirty & 0x70) == 32;
            boolean minChanged = composer.c(min) | daysChanged;
            double maxValue = max;
            boolean inputsChanged = minChanged | composer.c(maxValue) | composer.f(onSurface) | composer.i(values);
            long lineColor = positive;
            boolean invalid = inputsChanged | composer.f(lineColor);
            Object remembered = composer.J();
            if (invalid || remembered == M.l_2.a) {
                double minValue = min;
                long zeroLineColor = onSurface;
                // The lambda captures local copies, so the drawing uses exactly the values it was
                // stored with. composer.d0 stores it so composer.J() can return it on a later run.
                remembered = (j3.c_2) drawScope -> lambda$made$4(zeroLineColor, values, lineColor, minValue, maxValue, daysInMonth, (h0.d_2) drawScope);
                onSurface = zeroLineColor;
                min = minValue;
                composer.d0(remembered);
            }
            j3.c_2 onDraw = (j3.c_2) remembered;
            composer.r(false);
            h2.f_2.a(canvasModifier, onDraw, composer, 6);
            // The footer row holds the short-formatted min on the left, then "1." and the last day
            // number, for example "30." when daysInMonth is 30. The labels are separated by the
            // same x.o_2.a elements as the header.
            o_2 footerModifier = androidx.compose.foundation.layout.c_2.b(companion, 1.0F);
            Q_2 footerPolicy = P_2.a(start, topAlignment, composer, 0);
            int footerKeyHash = composer.P;
            o0_2 footerLocals = composer.n();
            o_2 footerMaterialized = Y.a_2.c(composer, footerModifier);
            composer.X();
            if (composer.O) {
                composer.m(constructor);
            } else {
                composer.g0();
            }
            M.d_2.N(composer, setMeasurePolicy, footerPolicy);
            M.d_2.N(composer, setLocals, footerLocals);
            if (composer.O || !k3.j.a(composer.J(), footerKeyHash)) {
                com.google.android.gms.internal.mlkit_vision_text_common.a_2.k(footerKeyHash, composer, footerKeyHash, setKeyHash);
            }
            M.d_2.N(composer, setModifier, footerMaterialized);
            d1_2.b(money.formatShort(min), null, onSurface, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((i1_2) composer.l(localTypography)).o, composer, 0,
                    0, 65530);
            x.o_2.a(S_2.a(rowScope, companion), composer, 0);
            d1_2.b("1.", null, onSurface, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((i1_2) composer.l(localTypography)).o, composer, 6, 0, 65530);
            x.o_2.a(S_2.a(rowScope, companion), composer, 0);
            d1_2.b(daysInMonth + ".", null, onSurface, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((i1_2) composer.l(localTypography)).o, composer, 0, 0, 65530);
            // These two calls close the footer row and then the outer column opened at the start
            // of the body.
            composer.r(true);
            composer.r(true);
        }
        // Both the bypassed and the full path reach this point. It stores a restart object with
        // last argument 1, carrying modifier2, which holds the default companion if one was
        // substituted.
        t0_2 scope = composer.t();
        if (scope != null) {
            scope.d = new BalanceLineChartRestart(values, daysInMonth, modifier2, $changed, $default, 1);
        }
    }

    // Draws the dashed zero line, the filled balance curve and a dot on the last value
    private static final W2.m_2 BalanceLineChart$lambda$10$lambda$8$lambda$7(long zeroLineColor, List values, long lineColor, double min,
            double max, int daysInMonth, h0.d_2 $this$Canvas) {
        // The draw steps run in a fixed order: baseline, fill, line, dot. Later steps paint over
        // earlier ones, so the dot and line stay visible above the translucent fill.
        k3.j.e($this$Canvas, "$this$Canvas");
        // Width and height come from $this$Canvas.b() and feed straight into balanceLineX and
        // balanceLineY below.
        float width = e0.f_2.d($this$Canvas.b());
        float height = e0.f_2.b($this$Canvas.b());
        // zeroY is where 0.0 falls on the canvas. With min -50, max 150 and height 160 it is (1 -
        // 50/200) * 160 = 120. With min 0.0 it is the bottom edge.
        float zeroY = balanceLineY(height, min, max, 0.0);
        // The zero line runs the full width with an 8-on, 8-off dash pattern and a stroke width of
        // v(1).
        h0.d_2.r($this$Canvas, zeroLineColor, a.a_2.c(0.0F, zeroY), a.a_2.c(width, zeroY), $this$Canvas.v(1),
                new f0.j(new DashPathEffect(new float[]{8.0F, 8.0F}, 0.0F)), 464);
        // The first value starts the path with moveTo and each later value adds a lineTo. Points
        // are therefore joined in list order, and a single value gives a path with no segment, so
        // only its dot shows.
        f0.i linePath = graphics.I_2.g();
        Path line = linePath.a;
        Iterator iterator = values.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                X2.m_2.i0();
                throw null;
            }
            double value = ((Number) item).doubleValue();
            if (index == 0) {
                line.moveTo(balanceLineX(daysInMonth, width, index),
                        balanceLineY(height, min, max, value));
            } else {
                line.lineTo(balanceLineX(daysInMonth, width, index),
                        balanceLineY(height, min, max, value));
            }
            index = nextIndex;
        }
        // The fill area is the line path copied at zero offset, then a line straight to zeroY
        // under the last point, then across to the x of index 0, then closed. Because it closes at
        // zeroY, stretches below zero are filled up to the baseline rather than down to the bottom
        // edge.
        f0.i fillPath = graphics.I_2.g();
        Path fill = fillPath.a;
        fillPath.a.addPath(linePath.a, e0.c_2.d(0L), e0.c_2.e(0L));
        fill.lineTo(balanceLineX(daysInMonth, width, X2.m_2.f0(values)), zeroY);
        fill.lineTo(balanceLineX(daysInMonth, width, 0), zeroY);
        fill.close();
        // The gradient uses two colors derived from lineColor with 0.25F and 0.02F. It runs from y
        // 0 to Float.POSITIVE_INFINITY, so it is vertical over the whole height.
        f0.s_2[] gradient = new f0.s_2[2];
        long topColor = f0.s_2.b(0.25F, lineColor);
        gradient[0] = new f0.s_2(topColor);
        long bottomColor = f0.s_2.b(0.02F, lineColor);
        gradient[1] = new f0.s_2(bottomColor);
        List gradientColors = X2.m_2.g0(gradient);
        long gradientStart = a.a_2.c(0.0F, 0.0F);
        long gradientEnd = a.a_2.c(0.0F, Float.POSITIVE_INFINITY);
        h0.d_2.K($this$Canvas, fillPath, new graphics.B_2(gradientColors, gradientStart, gradientEnd), null, 60);
        // The line is stroked after the fill so it lies on top, with a stroke width of v(2.5).
        $this$Canvas.A(linePath, lineColor, new h0.h_2(18, $this$Canvas.v((float) 2.5)));
        // The dot sits on lastValue at the x given by X2.m_2.f0(values). It takes
        // ThemeKt.getNegative() when lastValue is below zero, for example -12.0, and lineColor
        // otherwise, including exactly 0.0.
        double lastValue = ((Number) X2.l_2.w0(values)).doubleValue();
        h0.d_2.B($this$Canvas, lastValue < 0.0 ? ThemeKt.getNegative() : lineColor, $this$Canvas.v(4),
                a.a_2.c(balanceLineX(daysInMonth, width, X2.m_2.f0(values)),
                balanceLineY(height, min, max, lastValue)), 120);
        return W2.m_2.a;
    }

    /**
     * Maps a day index to x as index * w / (daysInMonth - 1), so index 0 lands at 0 and index
     * daysInMonth - 1 lands at w. With daysInMonth 31 and w 300, index 15 gives 150. A daysInMonth
     * of 1 or less puts every point at 0, which avoids a zero or negative divisor.
     */
    private static final float balanceLineX(int daysInMonth, float w, int index) {
        if (daysInMonth <= 1) {
            return 0.0f;
        }
        return (((float) index) * w) / ((float) (daysInMonth - 1));
    }

    /**
     * Maps v to y with min at the bottom (h) and maxV at the top (0). With h 160, min -50, maxV
     * 150 and v 100, the result is (1 - 150/200) * 160 = 40. It requires maxV != min, which
     * BalanceLineChart ensures before capturing them.
     */
    private static final float balanceLineY(float h, double min, double maxV, double v) {
        return (float) ((1 - ((v - min) / (maxV - min))) * ((double) h));
    }

    /**
     * Calls BalanceLineChart again with the captured arguments and M.d_2.Q($changed | 1). force is
     * not read. recomposeBalanceLineChart forwards here.
     */
    private static final W2.m_2 BalanceLineChart$lambda$11(List values, int daysInMonth, o_2 modifier, int $changed, int $default, m_2 composer, int force) {
        BalanceLineChart(values, daysInMonth, modifier, composer, M.d_2.Q($changed | 1), $default);
        return W2.m_2.a;
    }

    /**
     * Performs the same call as BalanceLineChart$lambda$11 with identical arguments.
     * updateBalanceLineChart forwards here.
     */
    private static final W2.m_2 BalanceLineChart$lambda$2(List values, int daysInMonth, o_2 modifier, int $changed, int $default, m_2 composer, int force) {
        BalanceLineChart(values, daysInMonth, modifier, composer, M.d_2.Q($changed | 1), $default);
        return W2.m_2.a;
    }

    /**
     * Draws one full-width bar, 10 tall with corner radius 5. A track in theme color r is partly
     * covered by a filled part whose width fraction and color come from
     * BarColors.forBalance(budget, spent, remaining).
     */
    public static final void BudgetBar(double budget, double spent, double remaining, o_2 modifier, m_2 $composer, int $changed, int $default) {
        int $dirty = $changed;
        M.q_2 composer = (M.q_2) $composer;
        composer.V(-1839749640);
        // The slots are budget (mask 6), spent (0x30), remaining (0x180) and modifier (0xc00). The
        // doubles are checked with composer.c and the modifier with composer.g.
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = (composer.c(budget) ? 4 : 2) | $changed;
        }
        if (($default & 2) != 0) {
            $dirty |= 0x30;
        } else if (($changed & 0x30) == 0) {
            $dirty |= composer.c(spent) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $dirty |= 0x180;
        } else if (($changed & 0x180) == 0) {
            $dirty |= composer.c(remaining) ? 256 : 128;
        }
        int modifierDefault = $default & 8;
        o_2 modifier2;
        if (modifierDefault != 0) {
            $dirty |= 0xc00;
            modifier2 = modifier;
        } else if (($changed & 0xc00) == 0) {
            modifier2 = modifier;
            $dirty |= composer.g(modifier) ? 2048 : 1024;
        } else {
            modifier2 = modifier;
        }
        // 0x493 keeps bit 0 and the low bit of four slots. 1170 (0x492) means all four read
        // unchanged (2, 16, 128, 1024).
        if (($dirty & 0x493) == 1170 && composer.A()) {
            composer.O();
        } else {
            if (modifierDefault != 0) {
                modifier2 = l_2.a;
            }
            // The pair returned by forBalance is unpacked here. d is used as the int color passed
            // to graphics.I_2.b, and e as a percentage of the track width.
            g_2 colors = BarColors.INSTANCE.forBalance(budget, spent, remaining);
            int color = ((Number) colors.d).intValue();
            int fillPercent = ((Number) colors.e).intValue();
            // The track is a box that is full width, 10 tall, clipped to radius 5 and filled with
            // trackColor. Its single child is placed with alignment Y.b_2.i.
            o_2 sized = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.b(modifier2, 1.0F), 10);
            float radius = 5;
            o_2 clipped = l0.c_2.v(sized, C.e_2.a(radius));
            long trackColor = ((J.H_2) composer.l(J.J_2.a)).r;
            I2.e_2 shape = graphics.I_2.a_3;
            o_2 track = androidx.compose.foundation.a_2.a(clipped, trackColor, shape);
            r0.E_2 boxPolicy = x.o_2.e(Y.b_2.d, false);
            int keyHash = composer.P;
            o0_2 localMap = composer.n();
            o_2 materialized = Y.a_2.c(composer, track);
            t0.j.b.getClass();
            n_2 constructor = t0.i.b;
            composer.X();
            if (composer.O) {
                composer.m(constructor);
            } else {
                composer.g0();
            }
            M.d_2.N(composer, t0.i.e, boxPolicy);
            M.d_2.N(composer, t0.i.d, localMap);
            t0.h_2 setKeyHash = t0.i.f;
            if (composer.O || !k3.j.a(composer.J(), keyHash)) {
                com.google.android.gms.internal.mlkit_vision_text_common.a_2.k(keyHash, composer, keyHash, setKeyHash);
            }
            M.d_2.N(composer, t0.i.c, materialized);
            // The filled part takes the full track height and fillPercent / 100F of its width,
            // using float division. So 75 gives 0.75 and 100 covers the whole track. It uses the
            // same radius and the color from forBalance.
            x.o_2.a(androidx.compose.foundation.a_2.a(l0.c_2.v(androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.a_2.a.a(Y.b_2.i)
                    .g(androidx.compose.foundation.layout.c_2.b), fillPercent / 100.0F), C.e_2.a(radius)), graphics.I_2.b(color),
                    shape), composer, 0);
            // Closes the track box opened above.
            composer.r(true);
        }
        // The restart lambda captures modifier3 as resolved above and calls back through
        // lambda$made$3 to BudgetBar$lambda$1.
        t0_2 scope = composer.t();
        if (scope != null) {
            o_2 modifier3 = modifier2;
            scope.d = (nestedComposer, force) -> lambda$made$3(budget, spent, remaining, modifier3, $changed, $default, (m_2) nestedComposer, (Integer) force);
        }
    }

    /**
     * Calls BudgetBar again with the captured values and M.d_2.Q($changed | 1). force is not read.
     */
    private static final W2.m_2 BudgetBar$lambda$1(double budget, double spent, double remaining, o_2 modifier, int $changed, int $default, m_2 composer,
            int force) {
        BudgetBar(budget, spent, remaining, modifier, composer, M.d_2.Q($changed | 1), $default);
        return W2.m_2.a;
    }

    /**
     * Lists categories in rows, each with an emoji, a label, amount text and a thin bar
     * underneath. Each item pairs a Category (d) with its amount (e). limits maps category keys to
     * limits that change the amount text and its color.
     */
    public static final void CategoryBars(List<g_2> items, o_2 modifier, Map<String, Double> limits, m_2 $composer, int $changed, int $default) {
        int $dirty = $changed;
        Y.e_2 top = Y.b_2.p;
        k3.j.e(items, "items");
        M.q_2 composer = (M.q_2) $composer;
        composer.V(-1013588759);
        // The slots are items (mask 6), modifier (0x30) and limits (0x180). The bypass test at
        // 0x93 / 146 then covers exactly these three.
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = (composer.i(items) ? 4 : 2) | $changed;
        }
        int modifierDefault = $default & 2;
        o_2 modifier2;
        if (modifierDefault != 0) {
            $dirty |= 0x30;
            modifier2 = modifier;
        } else if (($changed & 0x30) == 0) {
            modifier2 = modifier;
            $dirty |= composer.g(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int limitsDefault = $default & 4;
        Map limits2;
        if (limitsDefault != 0) {
            $dirty |= 0x180;
            limits2 = limits;
        } else if (($changed & 0x180) == 0) {
            limits2 = limits;
            $dirty |= composer.i(limits) ? 256 : 128;
        } else {
            limits2 = limits;
        }
        if (($dirty & 0x93) == 146 && composer.A()) {
            composer.O();
        } else {
            o_2 companion = l_2.a;
            if (modifierDefault != 0) {
                modifier2 = companion;
            }
            // An omitted limits map is replaced by X2.u_2.d, and only on the full path, after the
            // bypass test.
            if (limitsDefault != 0) {
                limits2 = X2.u_2.d;
            }
            // The first pass sums all amounts. A sum that is not above 0.0, such as zero, a
            // negative total or NaN, becomes null, and the percent divisor falls back to 1.0.
            // Amounts 30 and 70 give 100. Amounts 0 and 0 give divisor 1, so each row shows 0 %.
            Iterator<g_2> iterator = items.iterator();
            double sum = 0.0;
            while (iterator.hasNext()) {
                sum += ((Number) iterator.next().e).doubleValue();
            }
            Double total = sum;
            Double largest = null;
            if (!(sum > 0.0)) {
                total = null;
            }
            double fallback = 1.0;
            double totalOrOne = total != null ? total.doubleValue() : 1.0;
            // The second pass finds the largest amount, which scales the bars. With no items, or
            // none above 0.0, largest stays null and maxOrOne becomes 1.0, so no bar width is NaN.
            Iterator<g_2> maxIterator = items.iterator();
            if (maxIterator.hasNext()) {
                double maxAmount = ((Number) maxIterator.next().e).doubleValue();
                while (maxIterator.hasNext()) {
                    maxAmount = Math.max(maxAmount, ((Number) maxIterator.next().e).doubleValue());
                }
                if (maxAmount > 0.0) {
                    largest = maxAmount;
                }
            }
            double maxOrOne = largest != null ? largest.doubleValue() : fallback;
            x.b_2 arrangement = x.k_2.a;
            // The outer column holds one row per item, in list order, with no sorting.
            u_2 columnPolicy = s_2.a(top, composer, 0);
            int keyHash = composer.P;
            o0_2 localMap = composer.n();
            o_2 materialized = Y.a_2.c(composer, modifier2);
            t0.j.b.getClass();
            n_2 constructor = t0.i.b;
            composer.X();
            if (composer.O) {
                composer.m(constructor);
            } else {
                composer.g0();
            }
            M.d_2.N(composer, t0.i.e, columnPolicy);
            M.d_2.N(composer, t0.i.d, localMap);
            t0.h_2 setKeyHash = t0.i.f;
            if (composer.O || !k3.j.a(composer.J(), keyHash)) {
                com.google.android.gms.internal.mlkit_vision_text_common.a_2.k(keyHash, composer, keyHash, setKeyHash);
            }
            M.d_2.N(composer, t0.i.c, materialized);
            // The group opened here wraps every row and is closed by r(false) after the loop.
            composer.T(-2007820519);
            for (g_2 entry : items) {
                Category category = (Category) entry.d;
                double amount = ((Number) entry.e).doubleValue();
                // Each row is full width with its children centered vertically. The emoji sits in
                // a fixed 30-wide slot, and a column with weight 1 takes the rest of the width.
                o_2 rowModifier = androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.c_2.b(companion, 1.0F),
                        0.0F, 4, 1);
                Y.f_2 centerVertically = Y.b_2.n;
                x.b_2 start = x.k_2.a;
                Q_2 rowPolicy = P_2.a(start, centerVertically, composer, 48);
                int rowKeyHash = composer.P;
                o0_2 rowLocals = composer.n();
                o_2 rowMaterialized = Y.a_2.c(composer, rowModifier);
                t0.j.b.getClass();
                n_2 rowConstructor = t0.i.b;
                composer.X();
                if (composer.O) {
                    composer.m(rowConstructor);
                } else {
                    composer.g0();
                }
                t0.h_2 setMeasurePolicy = t0.i.e;
                M.d_2.N(composer, setMeasurePolicy, rowPolicy);
                t0.h_2 setLocals = t0.i.d;
                M.d_2.N(composer, setLocals, rowLocals);
                t0.h_2 setRowKeyHash = t0.i.f;
                if (composer.O || !k3.j.a(composer.J(), rowKeyHash)) {
                    com.google.android.gms.internal.mlkit_vision_text_common.a_2.k(rowKeyHash, composer, rowKeyHash, setRowKeyHash);
                }
                t0.h_2 setModifier = t0.i.c;
                M.d_2.N(composer, setModifier, rowMaterialized);
                d1_2.b(category.getEmoji(), androidx.compose.foundation.layout.c_2.j(30), 0L, 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 48, 0, 131068);
                if (!(1.0F > 0.0)) {
                    throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero");
                }
                // The weighted column puts the label row on top and the bar underneath.
                LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
                u_2 detailsPolicy = s_2.a(top, composer, 0);
                int detailsKeyHash = composer.P;
                o0_2 detailsLocals = composer.n();
                o_2 detailsMaterialized = Y.a_2.c(composer, weight);
                composer.X();
                if (composer.O) {
                    composer.m(rowConstructor);
                } else {
                    composer.g0();
                }
                M.d_2.N(composer, setMeasurePolicy, detailsPolicy);
                M.d_2.N(composer, setLocals, detailsLocals);
                if (composer.O || !k3.j.a(composer.J(), detailsKeyHash)) {
                    com.google.android.gms.internal.mlkit_vision_text_common.a_2.k(detailsKeyHash, composer, detailsKeyHash, setRowKeyHash);
                }
                M.d_2.N(composer, setModifier, detailsMaterialized);
                // In the label row, the label text takes the leftover width through weight 1, and
                // the amount text follows at its natural width.
                Q_2 labelRowPolicy = P_2.a(start, Y.b_2.m, composer, 0);
                int labelKeyHash = composer.P;
                o0_2 labelLocals = composer.n();
                o_2 labelMaterialized = Y.a_2.c(composer, companion);
                composer.X();
                if (composer.O) {
                    composer.m(rowConstructor);
                } else {
                    composer.g0();
                }
                M.d_2.N(composer, setMeasurePolicy, labelRowPolicy);
                M.d_2.N(composer, setLocals, labelLocals);
                if (composer.O || !k3.j.a(composer.J(), labelKeyHash)) {
                    com.google.android.gms.internal.mlkit_vision_text_common.a_2.k(labelKeyHash, composer, labelKeyHash, setRowKeyHash);
                }
                M.d_2.N(composer, setModifier, labelMaterialized);
                String label = category.getLabel();
                X0_2 localTypography = j1_2.a;
                L_2 labelStyle = ((i1_2) composer.l(localTypography)).k;
                if (!(1.0F > 0.0)) {
                    throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero");
                }
                d1_2.b(label, new LayoutWeightElement(1.0F, true), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 0,
                        0, 65532);
                // The limit is looked up by category.getKey(). A missing key gives null, which
                // switches the amount text to a percentage of the total.
                Double limit = (Double) limits2.get(category.getKey());
                String amountText;
                // With a limit, the text reads amount / limit, for example format(120) + " / " +
                // formatShort(100). Without one, it is the formatted amount, two spaces and a
                // whole percent of the total, truncated by the int cast: 30 of 90 gives 33 %.
                if (limit != null) {
                    Money money = Money.INSTANCE;
                    amountText = X_2.w(money.format(amount), " / ", money.formatShort(limit));
                } else {
                    amountText = Money.INSTANCE.format(amount) + "  " + (int) (amount / totalOrOne * 100) + " %";
                }
                L_2 amountStyle = ((i1_2) composer.l(localTypography)).k;
                composer.T(345289370);
                // An amount at or above its limit is drawn in ThemeKt.getNegative(), so 100
                // against a limit of 100 counts. Rows without a limit use theme color q.
                long amountColor = limit != null && amount >= limit.doubleValue() ? ThemeKt.getNegative()
                        : ((J.H_2) composer.l(J.J_2.a)).q;
                composer.r(false);
                d1_2.b(amountText, null, amountColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, amountStyle, composer, 0, 0, 65530);
                // Closes the label row.
                composer.r(true);
                float spacing = 3;
                // The bar has top padding 3, height 6, corner radius 3 and theme color a. Its
                // width fraction is amount / maxOrOne, passed with 0.02F and 1.0F to a.a_2.r. For
                // example, 30 against a largest amount of 70 gives about 0.43.
                x.o_2.a(androidx.compose.foundation.a_2.a(l0.c_2.v(androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.b_2.i(companion,
                        0.0F, spacing, 0.0F, 0.0F, 13), a.a_2.r((float) (amount / maxOrOne), 0.02F, 1.0F)), 6), C.e_2.a(spacing)),
                        ((J.H_2) composer.l(J.J_2.a)).a, graphics.I_2.a_3), composer, 0);
                // These two calls close the weighted column and then the row for this item.
                composer.r(true);
                composer.r(true);
            }
            // Closes the group around all rows, then the outer column.
            composer.r(false);
            composer.r(true);
        }
        // The restart lambda captures modifier3 and limits3 as resolved above and forwards through
        // lambda$made$2 to CategoryBars$lambda$30.
        t0_2 scope = composer.t();
        if (scope != null) {
            o_2 modifier3 = modifier2;
            Map limits3 = limits2;
            scope.d = (nestedComposer, force) -> lambda$made$2(items, modifier3, limits3, $changed, $default, (m_2) nestedComposer, (Integer) force);
        }
    }

    /**
     * Calls CategoryBars again with the captured arguments and M.d_2.Q($changed | 1). force is not
     * read.
     */
    private static final W2.m_2 CategoryBars$lambda$30(List items, o_2 modifier, Map limits, int $changed, int $default, m_2 composer, int force) {
        CategoryBars(items, modifier, limits, composer, M.d_2.Q($changed | 1), $default);
        return W2.m_2.a;
    }

    /**
     * Draws twelve equal-width month columns, each with an income bar on the left and an expense
     * bar on the right, scaled against one shared maxValue. highlightMonth gets a background, and
     * each column's click handler is IndexCallback(onSelect, month, 2). Month initials and a
     * two-entry legend follow below.
     */
    public static final void YearBarsChart(List<Double> expenses, List<Double> income, Integer highlightMonth, j3.c_2 onSelect, o_2 modifier,
            m_2 $composer, int $changed, int $default) {
        int $dirty = $changed;
        k3.j.e(expenses, "expenses");
        k3.j.e(income, "income");
        k3.j.e(onSelect, "onSelect");
        M.q_2 composer = (M.q_2) $composer;
        composer.V(-1633720986);
        // The slots are expenses (mask 6), income (0x30), highlightMonth (0x180), onSelect (0xc00)
        // and modifier (0x6000).
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = (composer.i(expenses) ? 4 : 2) | $changed;
        }
        if (($default & 2) != 0) {
            $dirty |= 0x30;
        } else if (($changed & 0x30) == 0) {
            $dirty |= composer.i(income) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $dirty |= 0x180;
        } else if (($changed & 0x180) == 0) {
            $dirty |= composer.g(highlightMonth) ? 256 : 128;
        }
        if (($default & 8) != 0) {
            $dirty |= 0xc00;
        } else if (($changed & 0xc00) == 0) {
            $dirty |= composer.i(onSelect) ? 2048 : 1024;
        }
        int modifierDefault = $default & 0x10;
        o_2 modifier2;
        if (modifierDefault != 0) {
            $dirty |= 0x6000;
            modifier2 = modifier;
        } else if (($changed & 0x6000) == 0) {
            modifier2 = modifier;
            $dirty |= composer.g(modifier) ? 16384 : 8192;
        } else {
            modifier2 = modifier;
        }
        // The body runs when the masked $dirty differs from 9362 (0x2492), meaning some of the
        // five slots is not "unchanged" or bit 0 is set, or when composer.A() is false. Otherwise
        // the else branch calls composer.O().
        if (($dirty & 0x2493) != 9362 || !composer.A()) {
            o_2 companion = l_2.a;
            if (modifierDefault != 0) {
                modifier2 = companion;
            }
            X0_2 localColors = J.J_2.a;
            long expenseColor = ((J.H_2) composer.l(localColors)).a;
            // Income bars use theme color f derived with 0.45F, and expense bars use theme color
            // a.
            long incomeColor = f0.s_2.b(0.45F, ((J.H_2) composer.l(localColors)).f);
            // maxValue is the value named largest when that value is non-null and above 0.0, and
            // 1.0 otherwise. So null, zero or negative results never become the divisor in the bar
            // heights. For example, largest 1200 gives 1200, and largest 0.0 gives 1.0.
            Double largest = X2.l_2.y0(X2.l_2.B0(expenses, income));
            double maxValue;
            if (largest != null) {
                if (!(largest.doubleValue() > 0.0)) {
                    largest = null;
                }
                if (largest != null) {
                    maxValue = largest;
                } else {
                    maxValue = 1.0;
                }
            } else {
                maxValue = 1.0;
            }
            x.b_2 arrangement = x.k_2.a;
            u_2 columnPolicy = s_2.a(Y.b_2.p, composer, 0);
            int keyHash = composer.P;
            o0_2 localMap = composer.n();
            o_2 materialized = Y.a_2.c(composer, modifier2);
            t0.j.b.getClass();
            n_2 constructor = t0.i.b;
            composer.X();
            if (composer.O) {
                composer.m(constructor);
            } else {
                composer.g0();
            }
            t0.h_2 setMeasurePolicy = t0.i.e;
            M.d_2.N(composer, setMeasurePolicy, columnPolicy);
            t0.h_2 setLocals = t0.i.d;
            M.d_2.N(composer, setLocals, localMap);
            t0.h_2 setKeyHash = t0.i.f;
            if (composer.O || !k3.j.a(composer.J(), keyHash)) {
                com.google.android.gms.internal.mlkit_vision_text_common.a_2.k(keyHash, composer, keyHash, setKeyHash);
            }
            t0.h_2 setModifier = t0.i.c;
            M.d_2.N(composer, setModifier, materialized);
            // The bar row is full width and 160 tall, with 4 of spacing between the twelve
            // columns.
            o_2 barsModifier = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.b(companion, 1.0F), 160);
            float barSpacing = 4;
            Q_2 barsPolicy = P_2.a(new x.h_2(barSpacing), Y.b_2.o, composer, 54);
            int barsKeyHash = composer.P;
            o0_2 barsLocals = composer.n();
            o_2 barsMaterialized = Y.a_2.c(composer, barsModifier);
            composer.X();
            if (composer.O) {
                composer.m(constructor);
            } else {
                composer.g0();
            }
            M.d_2.N(composer, setMeasurePolicy, barsPolicy);
            M.d_2.N(composer, setLocals, barsLocals);
            if (composer.O || !k3.j.a(composer.J(), barsKeyHash)) {
                com.google.android.gms.internal.mlkit_vision_text_common.a_2.k(barsKeyHash, composer, barsKeyHash, setKeyHash);
            }
            M.d_2.N(composer, setModifier, barsMaterialized);
            composer.T(-992211028);
            // The loop always runs exactly 12 times, whatever the list sizes. Because the draw
            // function calls income.get(month) and expenses.get(month), both lists need at least
            // 12 entries, or drawing throws IndexOutOfBoundsException.
            int month = 0;
            while (true) {
                boolean callbackChanged = true;
                if (month >= 12) {
                    break;
                }
                // selected is 1 only when highlightMonth is non-null and equals month. A null
                // highlightMonth marks no column, and a value outside 0-11 also marks none.
                int selected = highlightMonth == null || highlightMonth.intValue() != month ? 0 : 1;
                if (!(1.0F > 0.0)) {
                    throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero");
                }
                // Each column takes weight 1 of the row and its full height, clipped to corner
                // radius 6.
                o_2 barModifier = l0.c_2.v(new LayoutWeightElement(1.0F, true).g(androidx.compose.foundation.layout.c_2.b),
                        C.e_2.a(6));
                composer.T(-992202792);
                // A selected column gets theme color h as background, and every other column gets
                // f0.s_2.f.
                long background = selected != 0 ? ((J.H_2) composer.l(J.J_2.a)).h : f0.s_2.f;
                composer.r(false);
                o_2 withBackground = androidx.compose.foundation.a_2.a(barModifier, background, graphics.I_2.a_3);
                composer.T(-992199237);
                // callbackChanged stays true only when the onSelect slot reads exactly 2048, the
                // value set when composer.i(onSelect) returned true at entry. The "unchanged"
                // value 1024, or any other bits the caller supplied, clears it.
                if (($dirty & 0x1c00) != 2048) {
                    callbackChanged = false;
                }
                boolean clickChanged = composer.e(month) | callbackChanged;
                Object rememberedClick = composer.J();
                W_2 empty = M.l_2.a;
                // The click handler is stored per month and rebuilt when month or onSelect
                // changed, or when the slot holds empty.
                if (clickChanged || rememberedClick == empty) {
                    rememberedClick = new IndexCallback(onSelect, month, 2);
                    composer.d0(rememberedClick);
                }
                j3.a_2 onClick = (j3.a_2) rememberedClick;
                composer.r(false);
                o_2 clickable = androidx.compose.foundation.a_2.d(withBackground, false, null, onClick, 7);
                composer.T(-992197619);
                // The draw lambda is rebuilt when either list, the month, maxValue or either color
                // changed, or when the slot holds empty.
                boolean drawChanged = composer.i(income) | composer.e(month) | composer.c(maxValue) | composer.i(expenses) | composer.f(incomeColor) | composer.f(expenseColor);
                Object rememberedDraw = composer.J();
                if (drawChanged || rememberedDraw == empty) {
                    double maxCopy = maxValue;
                    int monthCopy = month;
                    long incomeCopy = incomeColor;
                    long expenseCopy = expenseColor;
                    // The captured copies fix this column's month index, scale and colors at the
                    // moment it is stored.
                    rememberedDraw = (j3.c_2) drawScope -> lambda$made$1(income, monthCopy, maxCopy, expenses, incomeCopy, expenseCopy, (h0.d_2) drawScope);
                    month = monthCopy;
                    incomeColor = incomeCopy;
                    maxValue = maxCopy;
                    composer.d0(rememberedDraw);
                }
                j3.c_2 onDraw = (j3.c_2) rememberedDraw;
                composer.r(false);
                // The canvas gets the clickable background modifier, so the highlight and the
                // click area cover the whole column behind both bars.
                h2.f_2.a(clickable, onDraw, composer, 0);
                month++;
            }
            // Closes the per-month group and then the bar row.
            composer.r(false);
            composer.r(true);
            o_2 labelsModifier = androidx.compose.foundation.layout.c_2.b(companion, 1.0F);
            x.b_2 labelsArrangement = x.k_2.a;
            Q_2 labelsPolicy = P_2.a(new x.h_2(barSpacing), Y.b_2.m, composer, 6);
            int labelsKeyHash = composer.P;
            o0_2 labelsLocals = composer.n();
            o_2 labelsMaterialized = Y.a_2.c(composer, labelsModifier);
            t0.j.b.getClass();
            n_2 labelsConstructor = t0.i.b;
            composer.X();
            if (composer.O) {
                composer.m(labelsConstructor);
            } else {
                composer.g0();
            }
            M.d_2.N(composer, t0.i.e, labelsPolicy);
            M.d_2.N(composer, t0.i.d, labelsLocals);
            t0.h_2 setLabelsKeyHash = t0.i.f;
            if (composer.O || !k3.j.a(composer.J(), labelsKeyHash)) {
                com.google.android.gms.internal.mlkit_vision_text_common.a_2.k(labelsKeyHash, composer, labelsKeyHash, setLabelsKeyHash);
            }
            M.d_2.N(composer, t0.i.c, labelsMaterialized);
            composer.T(-992176273);
            // Writes twelve initials from Months.INSTANCE.initial, each with weight 1 and the same
            // spacing of 4 as the bars, so every letter sits under its column.
            for (int labelMonth = 0; labelMonth < 12; labelMonth++) {
                String initial = Months.INSTANCE.initial(labelMonth);
                if (!(1.0F > 0.0)) {
                    throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero");
                }
                LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
                L_2 labelStyle = ((i1_2) composer.l(j1_2.a)).o;
                d1_2.b(initial, weight, ((J.H_2) composer.l(J.J_2.a)).s, 0L, null, 0L, new N0.i(3), 0L, 0, false, 0, 0, labelStyle, composer, 0,
                        0, 65016);
            }
            composer.r(false);
            composer.r(true);
            // The legend row has top padding 6 and centers its children vertically. It shows the
            // income swatch and label first, then the expense swatch and label.
            o_2 legendModifier = androidx.compose.foundation.layout.b_2.i(companion, 0.0F, 6, 0.0F, 0.0F, 13);
            Y.f_2 centerVertically = Y.b_2.n;
            Q_2 legendPolicy = P_2.a(x.k_2.a, centerVertically, composer, 48);
            int legendKeyHash = composer.P;
            o0_2 legendLocals = composer.n();
            o_2 legendMaterialized = Y.a_2.c(composer, legendModifier);
            t0.j.b.getClass();
            n_2 legendConstructor = t0.i.b;
            composer.X();
            if (composer.O) {
                composer.m(legendConstructor);
            } else {
                composer.g0();
            }
            M.d_2.N(composer, t0.i.e, legendPolicy);
            M.d_2.N(composer, t0.i.d, legendLocals);
            t0.h_2 setLegendKeyHash = t0.i.f;
            if (composer.O || !k3.j.a(composer.J(), legendKeyHash)) {
                com.google.android.gms.internal.mlkit_vision_text_common.a_2.k(legendKeyHash, composer, legendKeyHash, setLegendKeyHash);
            }
            M.d_2.N(composer, t0.i.c, legendMaterialized);
            float swatchSize = 10;
            // Each swatch is 10 by 10 with radius 2. The leading and trailing spaces inside the
            // label strings make the gaps between entries.
            o_2 swatchModifier = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.j(swatchSize), swatchSize);
            float swatchRadius = 2;
            x.o_2.a(androidx.compose.foundation.a_2.a(swatchModifier, incomeColor, C.e_2.a(swatchRadius)), composer, 0);
            X0_2 localTypography = j1_2.a;
            d1_2.b("  Rein (Budget + Gutschriften)    ", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    ((i1_2) composer.l(localTypography)).o, composer, 6, 0, 65534);
            x.o_2.a(androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.j(swatchSize),
                    swatchSize), expenseColor, C.e_2.a(swatchRadius)), composer, 0);
            d1_2.b("  Ausgaben", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((i1_2) composer.l(localTypography)).o, composer, 6, 0, 65534);
            // Closes the legend row, then the outer column.
            composer.r(true);
            composer.r(true);
        } else {
            composer.O();
        }
        // Both paths reach this point. The restart lambda captures modifier3 and forwards through
        // lambda$made$0 to YearBarsChart$lambda$21.
        t0_2 scope = composer.t();
        if (scope != null) {
            o_2 modifier3 = modifier2;
            scope.d = (nestedComposer, force) -> lambda$made$0(expenses, income, highlightMonth, onSelect, modifier3, $changed, $default, (m_2) nestedComposer,
                    (Integer) force);
        }
    }

    /**
     * Passes the month index unchanged to onSelect. notifyMonthSelected forwards here.
     */
    private static final W2.m_2 YearBarsChart$lambda$20$lambda$17$lambda$14$lambda$13(j3.c_2 onSelect, int month) {
        onSelect.invoke(month);
        return W2.m_2.a;
    }

    // Draws the income bar left and the expense bar right of the column's center
    private static final W2.m_2 YearBarsChart$lambda$20$lambda$17$lambda$16$lambda$15(List income, int month, double maxValue,
            List expenses, long incomeColor, long expenseColor, h0.d_2 $this$Canvas) {
        k3.j.e($this$Canvas, "$this$Canvas");
        // Both bar widths and the gap are fractions of the column width. With width 20, barWidth
        // is 7.2, gap 1.2 and center 10. The income bar spans x 2.2 to 9.4 and the expense bar
        // spans 10.6 to 17.8, leaving 0.11 of the width free on each outer side.
        float barWidth = e0.f_2.d($this$Canvas.b()) * 0.36F;
        float gap = e0.f_2.d($this$Canvas.b()) * 0.06F;
        float width = e0.f_2.d($this$Canvas.b());
        float two = 2;
        float center = width / two;
        double incomeScale = e0.f_2.b($this$Canvas.b());
        // Heights are value / maxValue times the canvas height. With height 160, income 600 and
        // maxValue 1200, the bar is 80 tall.
        float incomeHeight = (float) (((Number) income.get(month)).doubleValue() / maxValue * incomeScale);
        double expenseScale = e0.f_2.b($this$Canvas.b());
        float expenseHeight = (float) (((Number) expenses.get(month)).doubleValue() / maxValue * expenseScale);
        float halfGap = gap / two;
        // Bars stand on the bottom edge: the top-left y is the canvas height minus the bar height.
        // Both bars use a corner radius of 4.
        $this$Canvas.q(incomeColor, a.a_2.c(center - halfGap - barWidth, e0.f_2.b($this$Canvas.b()) - incomeHeight), l0.c_2.i(barWidth, incomeHeight),
                l0.c_2.d(4.0F, 4.0F));
        $this$Canvas.q(expenseColor, a.a_2.c(center + halfGap, e0.f_2.b($this$Canvas.b()) - expenseHeight), l0.c_2.i(barWidth, expenseHeight), l0.c_2.d(4.0F, 4.0F));
        return W2.m_2.a;
    }

    /**
     * Calls YearBarsChart again with the captured arguments and M.d_2.Q($changed | 1). force is
     * not read.
     */
    private static final W2.m_2 YearBarsChart$lambda$21(List expenses, List income, Integer highlightMonth, j3.c_2 onSelect, o_2 modifier,
            int $changed, int $default, m_2 composer, int force) {
        YearBarsChart(expenses, income, highlightMonth, onSelect, modifier, composer, M.d_2.Q($changed | 1), $default);
        return W2.m_2.a;
    }

    public static W2.m_2 lambda$made$0(List expenses, List income, Integer highlightMonth, j3.c_2 onSelect, o_2 modifier, int $changed, int $default,
            m_2 composer, int force) {
        // Forwarder used by the restart lambda stored in YearBarsChart.
        return YearBarsChart$lambda$21(expenses, income, highlightMonth, onSelect, modifier, $changed, $default, composer, force);
    }

    public static W2.m_2 lambda$made$1(List income, int month, double maxValue, List expenses, long incomeColor, long expenseColor, h0.d_2 drawScope) {
        // Forwarder used by the draw lambda stored for each month column.
        return YearBarsChart$lambda$20$lambda$17$lambda$16$lambda$15(income, month, maxValue, expenses, incomeColor, expenseColor, drawScope);
    }

    public static W2.m_2 lambda$made$2(List items, o_2 modifier, Map limits, int $changed, int $default, m_2 composer, int force) {
        // Forwarder used by the restart lambda stored in CategoryBars.
        return CategoryBars$lambda$30(items, modifier, limits, $changed, $default, composer, force);
    }

    public static W2.m_2 lambda$made$3(double budget, double spent, double remaining, o_2 modifier, int $changed, int $default, m_2 composer, int force) {
        // Forwarder used by the restart lambda stored in BudgetBar.
        return BudgetBar$lambda$1(budget, spent, remaining, modifier, $changed, $default, composer, force);
    }

    public static W2.m_2 updateBalanceLineChart(List values, int daysInMonth, o_2 modifier, int $changed, int $default, m_2 composer, int force) {
        // Forwards to BalanceLineChart$lambda$2, which calls BalanceLineChart again with the given
        // arguments.
        return BalanceLineChart$lambda$2(values, daysInMonth, modifier, $changed, $default, composer, force);
    }

    public static W2.m_2 notifyMonthSelected(j3.c_2 onSelect, int month) {
        // Forwards to the function that calls onSelect with the month.
        return YearBarsChart$lambda$20$lambda$17$lambda$14$lambda$13(onSelect, month);
    }

    public static W2.m_2 recomposeBalanceLineChart(List values, int daysInMonth, o_2 modifier, int $changed, int $default, m_2 composer, int force) {
        // Forwards to BalanceLineChart$lambda$11, which calls BalanceLineChart again with the
        // given arguments.
        return BalanceLineChart$lambda$11(values, daysInMonth, modifier, $changed, $default, composer, force);
    }

    public static W2.m_2 lambda$made$4(long zeroLineColor, List values, long lineColor, double min, double max, int daysInMonth, h0.d_2 drawScope) {
        // Forwarder used by the draw lambda stored in BalanceLineChart.
        return BalanceLineChart$lambda$10$lambda$8$lambda$7(zeroLineColor, values, lineColor, min, max, daysInMonth, drawScope);
    }
}

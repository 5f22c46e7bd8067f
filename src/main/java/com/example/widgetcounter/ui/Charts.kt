/*
 * Draws four charts built on Compose: a daily balance line with a dashed zero baseline, a single
 * horizontal budget bar, per-category rows with amount text and a thin bar, and a twelve-month
 * chart that pairs an income bar with an expense bar; a tap on a month column selects it.
 */
package com.example.widgetcounter.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.example.widgetcounter.data.Category
import com.example.widgetcounter.data.Money
import com.example.widgetcounter.data.Months
import com.example.widgetcounter.ui.theme.Negative
import com.example.widgetcounter.widget.BarColors

/**
 * Plots one value per day. values[i] sits at day index i across the width, and its height is
 * scaled inside a range that always contains zero. daysInMonth sets the horizontal spacing and
 * the right-hand footer label. Nothing is laid out or drawn for an empty list.
 */
@Composable
fun BalanceLineChart(values: List<Double>, daysInMonth: Int, modifier: Modifier = Modifier) {
    val line = MaterialTheme.colorScheme.primary
    val axis = MaterialTheme.colorScheme.outline
    if (values.isEmpty()) return
    // Clamping both ends against 0.0 keeps zero inside [min, max], so the dashed zero line
    // always lies within the canvas.
    val min = minOf(0.0, values.min())
    var max = maxOf(0.0, values.max())
    // Avoid a zero value range when all values are equal
    if (max == min) max = 1 + min
    // Index 0 lands at 0 and index daysInMonth - 1 at w; a month of 1 day or less puts every
    // point at 0. y puts min at the bottom (h) and max at the top (0).
    fun x(index: Int, w: Float) = if (daysInMonth <= 1) 0f else index * w / (daysInMonth - 1)
    fun y(h: Float, v: Double) = ((1 - (v - min) / (max - min)) * h).toFloat()
    val small = MaterialTheme.typography.labelSmall
    Column(modifier) {
        Row(Modifier.fillMaxWidth()) {
            Text(Money.formatShort(max), color = axis, style = small)
            Spacer(Modifier.weight(1f))
        }
        Canvas(Modifier.fillMaxWidth().height(160.dp).padding(vertical = 4.dp)) {
            // Draws the dashed zero line, the filled balance curve and a dot on the last value
            val w = size.width
            val h = size.height
            val zeroY = y(h, 0.0)
            drawLine(axis, Offset(0f, zeroY), Offset(w, zeroY), 1.dp.toPx(),
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(8f, 8f)))
            val path = Path()
            values.forEachIndexed { i, v ->
                if (i == 0) path.moveTo(x(i, w), y(h, v)) else path.lineTo(x(i, w), y(h, v))
            }
            // The fill closes at zeroY, so stretches below zero are filled up to the baseline.
            val fill = Path().apply {
                addPath(path)
                lineTo(x(values.lastIndex, w), zeroY)
                lineTo(x(0, w), zeroY)
                close()
            }
            drawPath(fill, Brush.verticalGradient(listOf(line.copy(alpha = 0.25f), line.copy(alpha = 0.02f))))
            drawPath(path, line, style = Stroke(width = 2.5.dp.toPx()))
            val last = values.last()
            drawCircle(if (last < 0.0) Negative else line, 4.dp.toPx(), Offset(x(values.lastIndex, w), y(h, last)))
        }
        Row(Modifier.fillMaxWidth()) {
            Text(Money.formatShort(min), color = axis, style = small)
            Spacer(Modifier.weight(1f))
            Text("1.", color = axis, style = small)
            Spacer(Modifier.weight(1f))
            Text("$daysInMonth.", color = axis, style = small)
        }
    }
}

/**
 * Draws one full-width bar, 10 tall with corner radius 5: a track in surfaceVariant, partly
 * covered from its end by a filled part whose colour and width percentage come from
 * BarColors.forBalance.
 */
@Composable
fun BudgetBar(balance: Double, monthlyBudget: Double, maxDeficit: Double) {
    val (color, percent) = BarColors.forBalance(balance, monthlyBudget, maxDeficit)
    val shape = RoundedCornerShape(5.dp)
    Box(Modifier.fillMaxWidth().height(10.dp).clip(shape).background(MaterialTheme.colorScheme.surfaceVariant)) {
        Box(Modifier.align(Alignment.CenterEnd).fillMaxHeight().fillMaxWidth(percent / 100f).clip(shape).background(Color(color)))
    }
}

/**
 * Lists categories in rows, each with an emoji, a label, amount text and a thin bar underneath.
 * limits maps category keys to limits that change the amount text and its colour.
 */
@Composable
fun CategoryBars(items: List<Pair<Category, Double>>, modifier: Modifier = Modifier, limits: Map<String, Double> = emptyMap()) {
    // A total that is not above 0 falls back to 1, so every row then shows 0 %; the largest
    // amount scales the bars, and one that is not above 0 falls back to 1 as well.
    val total = items.sumOf { it.second }.takeIf { it > 0.0 } ?: 1.0
    val largest = items.maxOfOrNull { it.second }?.takeIf { it > 0.0 } ?: 1.0
    val style = MaterialTheme.typography.bodyMedium
    Column(modifier) {
        for ((category, amount) in items) {
            Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(category.emoji, Modifier.width(30.dp))
                Column(Modifier.weight(1f)) {
                    Row {
                        Text(category.label, Modifier.weight(1f), style = style)
                        // With a limit the text reads amount / limit, otherwise the amount and a
                        // whole percent of the total; at or above its limit it turns Negative.
                        val limit = limits[category.key]
                        Text(
                            if (limit != null) Money.format(amount) + " / " + Money.formatShort(limit)
                            else Money.format(amount) + "  " + (amount / total * 100).toInt() + " %",
                            color = if (limit != null && amount >= limit) Negative else MaterialTheme.colorScheme.onSurface,
                            style = style
                        )
                    }
                    Box(
                        Modifier.padding(top = 3.dp).fillMaxWidth((amount / largest).toFloat().coerceIn(0.02f, 1f))
                            .height(6.dp).clip(RoundedCornerShape(3.dp)).background(MaterialTheme.colorScheme.primary)
                    )
                }
            }
        }
    }
}

/**
 * Draws twelve equal-width month columns, each with an income bar on the left and an expense bar
 * on the right, scaled against one shared maximum. highlightMonth gets a background, and a tap on
 * a column passes its month index 0-11 to onSelect. Month initials and a legend follow below.
 * Both lists need 12 values.
 */
@Composable
fun YearBarsChart(
    expenses: List<Double>, income: List<Double>, highlightMonth: Int?, onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    val expenseColor = MaterialTheme.colorScheme.primary
    val incomeColor = MaterialTheme.colorScheme.secondary.copy(alpha = 0.45f)
    val maxValue = (expenses + income).maxOrNull()?.takeIf { it > 0.0 } ?: 1.0
    val small = MaterialTheme.typography.labelSmall
    Column(modifier) {
        Row(Modifier.fillMaxWidth().height(160.dp), Arrangement.spacedBy(4.dp), Alignment.Bottom) {
            for (month in 0 until 12) {
                val background = if (month == highlightMonth) MaterialTheme.colorScheme.secondaryContainer else Color.Transparent
                Canvas(
                    Modifier.weight(1f).fillMaxHeight().clip(RoundedCornerShape(6.dp)).background(background)
                        .clickable { onSelect(month) }
                ) {
                    // Each bar is 0.36 of the column wide, with a gap of 0.06 around the centre;
                    // bars stand on the bottom edge.
                    val barWidth = size.width * 0.36f
                    val halfGap = size.width * 0.06f / 2
                    val center = size.width / 2
                    val incomeHeight = (income[month] / maxValue * size.height).toFloat()
                    val expenseHeight = (expenses[month] / maxValue * size.height).toFloat()
                    drawRoundRect(incomeColor, Offset(center - halfGap - barWidth, size.height - incomeHeight),
                        Size(barWidth, incomeHeight), CornerRadius(4f, 4f))
                    drawRoundRect(expenseColor, Offset(center + halfGap, size.height - expenseHeight),
                        Size(barWidth, expenseHeight), CornerRadius(4f, 4f))
                }
            }
        }
        Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(4.dp)) {
            for (month in 0 until 12) {
                Text(Months.initial(month), Modifier.weight(1f), MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center, style = small)
            }
        }
        Row(Modifier.padding(top = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(10.dp).background(incomeColor, RoundedCornerShape(2.dp)))
            Text("  Rein (Budget + Gutschriften)    ", style = small)
            Box(Modifier.size(10.dp).background(expenseColor, RoundedCornerShape(2.dp)))
            Text("  Ausgaben", style = small)
        }
    }
}

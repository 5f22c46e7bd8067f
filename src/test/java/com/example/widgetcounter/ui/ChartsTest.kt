/*
 * Renders chart composables in a bare ComponentActivity with native graphics. The window is drawn
 * once into a bitmap so the canvas code runs, and show returns every node of the unmerged
 * semantics tree in depth-first order. The tests then tap year bars through their click actions
 * and read the category rows' texts and text colour.
 */
package com.example.widgetcounter.ui

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import com.example.widgetcounter.data.Categories
import com.example.widgetcounter.data.Money
import com.example.widgetcounter.ui.theme.Negative
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChartsTest {
    private fun show(content: @Composable () -> Unit): List<SemanticsNode> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent(content = content)
        ShadowLooper.idleMainLooper()
        val decor = activity.window.decorView
        // Drawing runs the canvas code.
        decor.draw(android.graphics.Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)))
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        // root searches depth-first for the first ViewRootForTest; if there is no Compose view, !!
        // fails.
        return all(root(decor)!!.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun root(v: View): ViewRootForTest? = v as? ViewRootForTest
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    /**
     * Joins several text parts with the default ", " separator; null when the node has no Text.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    @Test
    fun tappedYearBarSelectsItsMonth() {
        var picked = -1
        val nodes = show {
            Column {
                BalanceLineChart(listOf(100.0, -20.0, 40.0), 30)
                BudgetBar(balance = 300.0, monthlyBudget = 1000.0, maxDeficit = 5000.0)
                // Twelve months of values; the assertion below expects exactly twelve clickable
                // nodes, so the line chart and budget bar add none.
                YearBarsChart(List(12) { it * 10.0 }, List(12) { 50.0 }, 2, { picked = it })
            }
        }
        val bars = nodes.filter { SemanticsActions.OnClick in it.config }
        assertEquals(12, bars.size)
        bars[4].config[SemanticsActions.OnClick].action!!.invoke()
        // Tapping the fifth bar reports 4, so month indexes start at 0.
        assertEquals(4, picked)
    }

    @Test
    fun categoryRowsShowPercentOrLimit() {
        val nodes = show {
            CategoryBars(listOf(Categories.get("lebensmittel") to 30.0, Categories.get("essen") to 60.0),
                limits = mapOf("essen" to 50.0))
        }
        val texts = nodes.mapNotNull { it.text() }
        // Lebensmittel's 30 of the 90 total shows 33 %. Essen has a limit, so it shows amount /
        // limit instead of a percentage.
        assertEquals(listOf("🛒", "Lebensmittel", Money.format(30.0) + "  33 %", "🍽️", "Essen & Trinken",
            Money.format(60.0) + " / " + Money.formatShort(50.0)), texts)
        // Reaching the limit turns the amount Negative.
        val layout = mutableListOf<TextLayoutResult>()
        // The last text node is Essen's amount, 60 against a limit of 50; GetTextLayoutResult
        // fills the list with its layout so the style colour can be read.
        nodes.last { it.text() != null }.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layout)
        assertEquals(Negative, layout[0].layoutInput.style.color)
    }
}

package com.example.widgetcounter.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.example.widgetcounter.MainActivity
import com.example.widgetcounter.data.Repo
import com.example.widgetcounter.data.freshRepo
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The Bank, More and Common tests' host: a fresh Repo without files (so a second host in one test
 * starts without the first one's bookings), then MainActivity on [tab]; reads and taps the Compose
 * semantics of the activity or of a shown dialog.
 */
internal class CommonHost(tab: Int, before: () -> Unit = {}) {
    val ctx = freshRepo()
    val activity: MainActivity

    init {
        ctx.filesDir.listFiles()?.forEach { it.deleteRecursively() }
        before()
        activity = Robolectric.buildActivity(MainActivity::class.java,
            Intent(ctx, MainActivity::class.java).putExtra(MainActivity.EXTRA_TAB, tab)).setup().get()
        idle()
    }

    val pot get() = Repo.budgets(ctx).first()

    fun idle() = ShadowLooper.idleMainLooper()

    private fun root(v: View): ViewRootForTest? = v as? ViewRootForTest
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    fun nodes(): List<SemanticsNode> {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return all(root((dialog?.window ?: activity.window).decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
    }

    fun textsOf(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)

    fun texts() = nodes().flatMap { textsOf(it) }

    /** Acts on the nearest node with [action] at or above the [nth] node whose text contains [text]. */
    private fun <T> near(text: String, nth: Int, action: androidx.compose.ui.semantics.SemanticsPropertyKey<T>): T {
        var n: SemanticsNode? = nodes().filter { n -> textsOf(n).any { text in it } }[nth]
        while (action !in n!!.config) n = n.parent
        return n.config[action]
    }

    fun click(text: String, nth: Int = 0) {
        near(text, nth, SemanticsActions.OnClick).action!!.invoke()
        idle()
    }

    /** Types into the field whose label, placeholder or content is the [nth] text containing [label]. */
    fun type(label: String, text: String, nth: Int = 0) {
        near(label, nth, SemanticsActions.SetText).action!!.invoke(AnnotatedString(text))
        idle()
    }
}

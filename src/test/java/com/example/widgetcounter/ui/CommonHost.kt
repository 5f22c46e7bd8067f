package com.example.widgetcounter.ui

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import com.example.widgetcounter.MainActivity
import com.example.widgetcounter.data.Repo
import com.example.widgetcounter.data.freshRepo
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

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

    fun idle() = ComposeTree.idle()

    /** The shown dialog's window, else the activity's. */
    private val tree = ComposeTree { (ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window ?: activity.window).decorView }

    fun nodes() = tree.nodes()

    fun textsOf(n: SemanticsNode) = ComposeTree.textsOf(n)

    fun texts() = tree.texts()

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

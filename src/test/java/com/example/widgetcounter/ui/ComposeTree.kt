package com.example.widgetcounter.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Reads a Compose window through its unmerged semantics tree and acts through semantics actions,
 * as a user would tap. [window] is asked again on every call, so it can follow a dialog.
 */
class ComposeTree(private val window: () -> View) {
    constructor(activity: Activity) : this({ activity.window.decorView })

    /** Compose lays out pending changes when it draws, which Robolectric does not do by itself. */
    @OptIn(ExperimentalComposeUiApi::class)
    fun nodes(): List<SemanticsNode> = root(window())!!.let { root ->
        root.measureAndLayoutForTest()
        all(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    /** Shown texts and the contents of text fields, top to bottom. */
    fun texts(): List<String> = nodes().flatMap { textsOf(it) }

    fun has(text: String) = texts().any { text in it }

    /** The first node whose text is [text], else the first whose text contains it. */
    fun node(text: String): SemanticsNode = nodes().let { all ->
        all.firstOrNull { text in textsOf(it) } ?: all.firstOrNull { n -> textsOf(n).any { text in it } }
    } ?: throw AssertionError("\"$text\" not on screen: ${texts()}")

    /** Taps the clickable node that holds [text] (or the nearest clickable around it). */
    fun click(text: String) = click(node(text))

    fun click(node: SemanticsNode) {
        var n: SemanticsNode? = node
        while (n != null && SemanticsActions.OnClick !in n.config) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Replaces the text of the field whose label or content contains [label]. */
    fun type(label: String, text: String) {
        var n: SemanticsNode? = node(label)
        while (n != null && SemanticsActions.SetText !in n.config) n = n.parent
        n!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    companion object {
        /** The window of the dialog shown last. */
        fun dialog() = ComposeTree { ShadowDialog.getLatestDialog().window!!.decorView }

        /** Lets state writes, coroutines and recomposition catch up (as the Compose test rule does). */
        fun idle() {
            unstick()
            Snapshot.sendApplyNotifications()
            var rounds = 0
            do ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            while (++rounds < 20 && (rounds < 2 || Recomposer.runningRecomposers.value.any { it.hasPendingWork }))
        }

        /**
         * Robolectric clears the main looper between tests, but Compose keeps its UI dispatchers
         * for the thread; one whose posted run was cleared waits for it forever. Post again.
         */
        private fun unstick() {
            for (context in listOf(AndroidUiDispatcher.Main, AndroidUiDispatcher.CurrentThread)) {
                val d = context[ContinuationInterceptor] as AndroidUiDispatcher
                val flags = listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")
                    .map { AndroidUiDispatcher::class.java.getDeclaredField(it).apply { isAccessible = true } }
                if (flags.any { it.getBoolean(d) } && ShadowLooper.shadowMainLooper().isIdle) {
                    flags.forEach { it.setBoolean(d, false) }
                    d.dispatch(EmptyCoroutineContext, Runnable {})
                }
            }
        }

        fun textsOf(n: SemanticsNode): List<String> =
            (n.config.getOrNull(SemanticsProperties.Text).orEmpty() +
                listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText))).map { it.text }

        private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }

        private fun root(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
    }
}

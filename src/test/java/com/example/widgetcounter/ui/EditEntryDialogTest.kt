/*
 * Shows EditEntryDialog in a plain ComponentActivity over one stored expense and drives it through
 * the dialog window's unmerged semantics tree. click finds the first text ending in the given
 * words and climbs to a clickable ancestor; type fills the n-th field that accepts SetText. open
 * must run first, because it stores entry in the first pot before showing the dialog. Tests then
 * compare the stored entry and check whether the dialog's callback set done.
 */
package com.example.widgetcounter.ui

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.example.widgetcounter.data.Entry
import com.example.widgetcounter.data.EntryType
import com.example.widgetcounter.data.Repo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Drives EditEntryDialog in a plain ComponentActivity; the dialog draws in its own window. */
@RunWith(RobolectricTestRunner::class)
class EditEntryDialogTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val pot get() = Repo.budgets(ctx).first().id
    private val entry = Entry(ts = System.currentTimeMillis(), amount = -12.5, type = EntryType.EXPENSE,
        category = "lebensmittel", note = "Bäcker")
    /**
     * Set only by the callback passed as the dialog's last argument. The tests expect it after a
     * save, a tile tap or a delete, and not after an invalid amount.
     */
    private var done = false

    private fun open() {
        Repo.add(ctx, pot, entry)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { EditEntryDialog(activity, pot, entry, true) { done = true } }
        ShadowLooper.idleMainLooper()
    }

    private fun root(v: View): ViewRootForTest? = v as? ViewRootForTest
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    /**
     * The default argument starts at the latest dialog's root; recursive calls pass each child,
     * giving a depth-first list.
     */
    private fun nodes(n: SemanticsNode = root(ShadowDialog.getLatestDialog().window!!.decorView)!!
        .semanticsOwner.unmergedRootSemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun click(text: String) {
        // Matching by suffix also finds a label that has more text before the given words; a
        // missing text throws from first().
        var n: SemanticsNode? = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.endsWith(text) } }
        while (SemanticsActions.OnClick !in n!!.config) n = n.parent
        n.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
    }

    /** field 0 is the amount, 1 the note. */
    private fun type(field: Int, text: String) {
        // Fields are counted in tree order among nodes that accept SetText.
        nodes().filter { SemanticsActions.SetText in it.config }[field].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        ShadowLooper.idleMainLooper()
    }

    private fun stored() = Repo.entries(ctx, pot).firstOrNull { it.id == entry.id }

    @Test
    fun editsTypeAmountNoteAndCategory() {
        open()
        click("Einnahme")
        type(0, "20,50")
        type(1, "Oma")
        click("Geschenke") // a tile saves at once
        val e = stored()!!
        assertEquals(EntryType.INCOME, e.type)
        // The typed 20,50 for an income is stored as a positive 20.5.
        assertEquals(20.5, e.amount, 0.0)
        assertEquals("Oma", e.note)
        assertEquals("geschenke", e.category)
        assertTrue(done)
    }

    @Test
    fun unchangedSaveKeepsSignedAmountAndNote() {
        open()
        click("Speichern")
        // Saving unchanged keeps the entry equal to the original, so the amount stays -12.5 and
        // the note stays Bäcker.
        assertEquals(entry, stored())
        assertTrue(done)
    }

    @Test
    fun invalidAmountShowsErrorAndWritesNothing() {
        open()
        type(0, "abc")
        click("Speichern")
        // The error appears in the dialog, the stored entry stays as it was, and the dialog does
        // not report done.
        assertTrue("Betrag ungültig" in texts())
        assertEquals(entry, stored())
        assertFalse(done)
    }

    @Test
    fun deleteMovesEntryToTrash() {
        open()
        click("Löschen")
        // Delete removes the entry from the pot's entries but keeps it in the trash.
        assertEquals(null, stored())
        assertTrue(Repo.trash(ctx, pot).any { it.id == entry.id })
        assertTrue(done)
    }
}

/*
 * Checks features reached through CommonHost: editing and clearing category limits, the limits
 * card, writing JSON and CSV to a picked file, restoring a backup after confirmation, the weekly
 * backup folder, the crash report dialog and the feedback mail. File pickers are answered by
 * taking the intent the activity started for a result and feeding back RESULT_OK with a test
 * content Uri. The shadow content resolver serves that Uri's streams from memory. ShadowToast
 * reads the toast each outcome shows.
 */
package com.example.widgetcounter.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.example.widgetcounter.MainActivity
import com.example.widgetcounter.data.Backup
import com.example.widgetcounter.data.Categories
import com.example.widgetcounter.data.Entry
import com.example.widgetcounter.data.EntryType
import com.example.widgetcounter.data.Repo
import com.example.widgetcounter.data.Support
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Limits, backup/export/restore, the crash dialog and feedback. */
@RunWith(RobolectricTestRunner::class)
class MoreUiTest {
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * One 120 expense in lebensmittel at the current time, reused by several tests; its id lets
     * the restore test find this same booking again.
     */
    private val entry = Entry(ts = System.currentTimeMillis(), amount = -120.0, type = EntryType.EXPENSE,
        category = "lebensmittel", note = "Wocheneinkauf")
    /**
     * Every picker answer points at this Uri, so each test registers the input or output stream
     * behind it before picking.
     */
    private val uri = Uri.parse("content://test/file")

    /**
     * The before block seeds data for the host; the second half of the limits test relies on it
     * having run when the screen opens.
     */
    private fun settings(before: () -> Unit = {}) = CommonHost(MainActivity.TAB_SETTINGS, before)
    private fun pot() = Repo.budgets(ctx).first()

    /** Answers the file picker that [button] opened with [uri]. */
    private fun pick(host: CommonHost, button: String, action: String) {
        host.click(button)
        // The button must have started an activity for a result, and its action tells a
        // create-document request from an open-document one.
        val asked = shadowOf(host.activity).nextStartedActivityForResult.intent
        assertEquals(action, asked.action)
        shadowOf(host.activity).receiveResult(asked, Activity.RESULT_OK, Intent().setData(uri))
        // Lets the screen handle the result before the caller checks toasts or texts.
        host.idle()
    }

    @Test
    fun limitsAreSavedAndCleared() {
        var host = settings()
        host.click("Limits bearbeiten")
        // The limit fields skip umbuchung, so the row of lebensmittel is counted in that filtered
        // list.
        val row = Categories.forExpense().filter { it.key != "umbuchung" }.indexOfFirst { it.key == "lebensmittel" }
        host.type("kein Limit", "400", row)
        host.click("Limits speichern")
        // Only the field that got a number is stored; the fields left empty add no limits.
        assertEquals(mapOf("lebensmittel" to 400.0), pot().limits)
        assertEquals("Limits gespeichert", ShadowToast.getTextOfLatestToast())

        // With a limit already stored, clearing its field and saving removes it, which leaves no
        // limits at all.
        host = settings { Repo.setLimit(ctx, pot().id, "lebensmittel", 250.0) }
        host.type("250", "") // open at once, since a limit exists
        host.click("Limits speichern")
        assertTrue(pot().limits.isEmpty())
    }

    @Test
    fun limitsCardWarnsOnTheOverview() {
        val host = CommonHost(MainActivity.TAB_OVERVIEW) {
            Repo.setLimit(ctx, pot().id, "lebensmittel", 100.0)
            Repo.add(ctx, pot().id, entry)
        }
        assertTrue(host.texts().any { it.startsWith("Limits ") })
        // The 120 spent in lebensmittel is shown against the limit of 100, with a comma as the
        // decimal separator.
        assertTrue(host.texts().any { it.startsWith("120,00") && "/ 100" in it })
    }

    @Test
    fun jsonAndCsvAreWrittenToThePickedFile() {
        val host = settings { Repo.add(ctx, pot().id, entry) }
        val json = ByteArrayOutputStream()
        // Whatever the app writes to the picked Uri lands in this buffer.
        shadowOf(ctx.contentResolver).registerOutputStream(uri, json)
        pick(host, "JSON speichern", Intent.ACTION_CREATE_DOCUMENT)
        assertEquals("Sicherung gespeichert", ShadowToast.getTextOfLatestToast())
        assertTrue(json.toString(Charsets.UTF_8).contains("Wocheneinkauf"))

        // Registering a new buffer for the same Uri keeps the CSV apart from the JSON written
        // before.
        val csv = ByteArrayOutputStream()
        shadowOf(ctx.contentResolver).registerOutputStream(uri, csv)
        pick(host, "CSV speichern", Intent.ACTION_CREATE_DOCUMENT)
        assertEquals("CSV exportiert", ShadowToast.getTextOfLatestToast())
        // lines()[1] skips the header row to reach the only booking: semicolon-separated, type and
        // category shown as words, and the amount written with a comma.
        assertTrue(csv.toString(Charsets.UTF_8).lines()[1].contains(";Ausgabe;Lebensmittel;-120,00;Wocheneinkauf;"))
    }

    @Test
    fun restoreAsksAndReplacesTheData() {
        // The backup is taken while the entry exists, and the entry is deleted afterwards, so only
        // a working restore can bring it back.
        var backup = ""
        val host = settings {
            Repo.add(ctx, pot().id, entry)
            backup = Backup.json(ctx)
            Repo.delete(ctx, pot().id, entry.id)
        }
        shadowOf(ctx.contentResolver).registerInputStream(uri, ByteArrayInputStream(backup.toByteArray()))
        pick(host, "Backup wiederherstellen", Intent.ACTION_OPEN_DOCUMENT)
        // Picking a file asks first; nothing is replaced until Überschreiben is tapped.
        assertTrue(host.texts().contains("Backup einspielen?"))
        host.click("Überschreiben")
        assertEquals("Wiederhergestellt", ShadowToast.getTextOfLatestToast())
        assertTrue(Repo.entries(ctx, pot().id).any { it.id == entry.id })

        // Unparseable content must fail with a message and leave the restored entry in place.
        shadowOf(ctx.contentResolver).registerInputStream(uri, ByteArrayInputStream("kein JSON".toByteArray()))
        pick(host, "Backup wiederherstellen", Intent.ACTION_OPEN_DOCUMENT)
        host.click("Überschreiben")
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Wiederherstellen fehlgeschlagen: "))
        assertTrue(Repo.entries(ctx, pot().id).any { it.id == entry.id })
    }

    @Test
    fun pickedFolderIsShownAndAFailedWriteReported() {
        val host = settings()
        // No folder has been picked yet.
        assertTrue(host.texts().contains("Wöchentliche Sicherung: aus"))
        host.click("Ordner wählen")
        val asked = shadowOf(host.activity).nextStartedActivityForResult.intent
        val tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADocs%2FBackup")
        shadowOf(host.activity).receiveResult(asked, Activity.RESULT_OK, Intent().setData(tree))
        host.idle()
        // no documents provider here, so the first backup cannot be written
        assertEquals("Ordner gewählt, Sicherung hat nicht geklappt", ShadowToast.getTextOfLatestToast())
        // The screen names the folder by the path inside the tree Uri, Docs/Backup.
        assertTrue(host.texts().contains("Wöchentlich in: Docs/Backup"))
        host.click("Jetzt speichern")
        // A manual backup into the same folder fails the same way.
        assertEquals("Sicherung fehlgeschlagen", ShadowToast.getTextOfLatestToast())
    }

    private fun crashed(report: String) = CommonHost(MainActivity.TAB_OVERVIEW) {
        // commit() writes synchronously, so the report is stored before CommonHost builds the
        // screen.
        ctx.getSharedPreferences("support", 0).edit().putString("crash", report).commit()
    }

    @Test
    fun crashReportIsSentOrDiscarded() {
        var host = crashed("x".repeat(700))
        assertTrue(host.texts().contains("App wurde unerwartet beendet"))
        // The dialog shows only the first 600 characters of the 700-character report, followed by
        // a newline and an ellipsis.
        assertTrue(host.texts().contains("x".repeat(600) + "\n…"))
        host.click("Bericht senden")
        // The started intent carries the mail intent under EXTRA_INTENT, the way a chooser wraps
        // its target.
        val mail = shadowOf(host.activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The mail gets the full report, not the shortened preview.
        assertEquals("x".repeat(700), mail.getStringExtra(Intent.EXTRA_TEXT))
        // Sending clears the stored report and closes the dialog.
        assertNull(Support.pendingCrash(ctx))
        assertFalse(host.texts().contains("App wurde unerwartet beendet"))

        host = crashed("kurz")
        host.click("Verwerfen")
        assertNull(Support.pendingCrash(ctx))
        // Discarding clears the report without starting any activity.
        assertNull(shadowOf(host.activity).nextStartedActivity)
    }

    @Test
    fun feedbackOpensAMailDraft() {
        val host = settings()
        // The version line ends with the note about sending nothing to the internet.
        assertTrue(host.texts().any { it.startsWith("Version ") && it.endsWith("nichts ins Internet.") })
        host.click("Mail schreiben")
        val mail = shadowOf(host.activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT)!!.startsWith("Feedback"))
    }
}

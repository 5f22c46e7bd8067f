/*
 * Checks Backup's JSON and CSV export, restore from a content Uri, and the weekly automatic backup
 * into a chosen document tree. DocsProvider plays the document provider: it records each display
 * name createDocument asks for and returns a child Uri. The test registers an output stream for
 * that Uri with Robolectric's shadow ContentResolver, so the written backup can be read back.
 */
package com.example.widgetcounter.data

import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** A document provider that only creates documents, as createDocument asks it to. */
class DocsProvider : ContentProvider() {
    /**
     * Display names in the order they were requested; the test reads its size to count backups
     * written.
     */
    val created = mutableListOf<String>()
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
        // The parent document arrives in extras under EXTRA_URI; a call without it fails with a
        // NullPointerException.
        val parent = extras!!.getParcelable(DocumentsContract.EXTRA_URI, Uri::class.java)!!
        created.add(extras.getString(DocumentsContract.Document.COLUMN_DISPLAY_NAME)!!)
        // The new document's Uri is the parent with the display name appended, the same Uri the
        // test builds to register its output stream.
        return Bundle().apply { putParcelable(DocumentsContract.EXTRA_URI, Uri.withAppendedPath(parent, created.last())) }
    }
    override fun onCreate() = true
    /**
     * No other provider operation is needed, so each returns null or zero.
     */
    override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
    override fun getType(u: Uri) = null
    override fun insert(u: Uri, v: ContentValues?) = null
    override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
    override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class BackupTest {
    private val ctx = freshRepo()
    private val pot get() = Repo.budgets(ctx).first().id

    @Test fun exportsJsonAndCsvAndRestores() {
        // The note holds a semicolon and quotes, to exercise CSV quoting.
        Repo.add(ctx, pot, expense(-2.5, note = "Brot; \"frisch\""))
        val json = Backup.json(ctx)
        assertEquals("widgetcounter-backup", JSONObject(json).getString("format"))
        val csv = Backup.csv(ctx)
        // The CSV begins with a byte order mark and semicolon-separated German headers.
        assertTrue(csv.startsWith("\uFEFFTopf;Datum;Uhrzeit;Art;Kategorie;Betrag;Notiz;"))
        // The amount uses a decimal comma, the category shows its label rather than its key, and a
        // field with a semicolon or quotes is wrapped in quotes with inner quotes doubled.
        assertTrue(csv.contains(";Ausgabe;Lebensmittel;-2,50;\"Brot; \"\"frisch\"\"\";\n"))

        val before = Repo.entries(ctx, pot)
        Repo.add(ctx, pot, expense(-9.0))
        val uri = Uri.parse("content://test/backup.json")
        shadowOf(ctx.contentResolver).registerInputStream(uri, ByteArrayInputStream(json.toByteArray()))
        Backup.restore(ctx, uri)
        // The -9.0 added after the export is gone, so restore replaces the entries rather than
        // merging into them.
        assertEquals(before, Repo.entries(ctx, pot))
    }

    @Test fun weeklyBackupIntoChosenFolder() {
        val docs = Robolectric.setupContentProvider(DocsProvider::class.java, "docs")
        val tree = DocumentsContract.buildTreeDocumentUri("docs", "primary:Sicherung")
        Backup.setFolder(ctx, tree)
        // The label is the path after the volume prefix in the tree's document id.
        assertEquals("Sicherung", Backup.folderLabel(ctx))
        val out = ByteArrayOutputStream()
        // The Uri DocsProvider will hand back: the tree's document Uri plus the backup file name.
        val file = Uri.withAppendedPath(DocumentsContract.buildDocumentUriUsingTree(tree, "primary:Sicherung"),
            Backup.fileName("json"))
        shadowOf(ctx.contentResolver).registerOutputStream(file, out)
        // The first run is due: it creates the file through DocsProvider and writes JSON into the
        // registered stream.
        Backup.autoIfDue(ctx)
        assertEquals(listOf(Backup.fileName("json")), docs.created)
        // The written JSON carries the first budget's id.
        assertEquals(pot, JSONObject(out.toString()).getJSONArray("budgets").getJSONObject(0).getInt("id"))
        assertTrue(Backup.lastAuto(ctx) > 0)
        Backup.autoIfDue(ctx)  // not due again within the week
        assertEquals(1, docs.created.size)
    }
}

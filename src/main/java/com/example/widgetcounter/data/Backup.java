/*
 * Writes and restores JSON backups of all app data through the Storage Access Framework, and
 * exports all entries as a semicolon-separated CSV. The folder the user chooses is kept as a tree
 * URI in private preferences, together with the time of the last automatic backup. setFolder must
 * have stored a folder before autoIfDue or writeToFolder do anything. autoIfDue checks the weekly
 * interval and calls writeToFolder, which creates a dated file, fills it through json() and
 * write(), and only then records the time. restore reads a chosen document completely and hands
 * the parsed JSON to Repo for import.
 */
package com.example.widgetcounter.data;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

/* Automatisches Backup in einen selbst gewählten Ordner. */
public final class Backup {

    /**
     * Preference file and keys: KEY_TREE holds the folder URI as text, and KEY_LAST holds the
     * epoch milliseconds of the last successful automatic backup, where 0 means never.
     */
    private static final String PREFS = "backup";
    private static final String KEY_TREE = "tree_uri";
    private static final String KEY_LAST = "last_auto";
    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms; the long literal keeps the whole product in long
     * arithmetic.
     */
    private static final long WEEK_MS = 7L * 24 * 60 * 60 * 1000;
    private static final String TAG = "Backup";

    public static final Backup INSTANCE = new Backup();

    private Backup() {}

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when no folder was ever chosen or it was cleared with setFolder(ctx, null).
     */
    public static Uri folder(Context ctx) {
        String tree = prefs(ctx).getString(KEY_TREE, null);
        if (tree != null) {
            return Uri.parse(tree);
        }
        return null;
    }

    /** Lesbarer Ordnername zum Anzeigen. */
    public static String folderLabel(Context ctx) {
        Uri uri = folder(ctx);
        if (uri == null) {
            return null;
        }
        // Everything after the last colon of the tree document id is shown, so an id
        // "vol:Docs/Backup" yields "Docs/Backup". An id ending in a colon leaves a blank label and
        // falls back to the root-folder name.
        String doc = DocumentsContract.getTreeDocumentId(uri);
        int colon = doc.lastIndexOf(':');
        String label = colon < 0 ? doc : doc.substring(colon + 1);
        return StringsKt.isBlank(label) ? "Hauptordner" : label;
    }

    public static void setFolder(Context ctx, Uri uri) {
        if (uri != null) {
            // Without a persistable grant, access to the URI would not survive an app restart, so
            // read and write permission are taken before the URI is stored.
            ctx.getContentResolver().takePersistableUriPermission(
                    uri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // Resetting the timestamp to 0 makes the next autoIfDue call back up into the new folder
        // at once; a null uri removes the stored folder.
        prefs(ctx).edit().putString(KEY_TREE, uri != null ? uri.toString() : null).putLong(KEY_LAST, 0L).apply();
    }

    public static long lastAuto(Context ctx) {
        return prefs(ctx).getLong(KEY_LAST, 0L);
    }

    /** Erzeugt höchstens einmal pro Woche ein neues Backup im gewählten Ordner. */
    public static void autoIfDue(Context ctx) {
        // A backup is due once at least WEEK_MS has passed since the last success. With lastAuto
        // at 0 this always holds, so a newly set folder gets a backup immediately.
        if (folder(ctx) == null || System.currentTimeMillis() - lastAuto(ctx) < WEEK_MS) {
            return;
        }
        writeToFolder(ctx);
    }

    public static boolean writeToFolder(Context ctx) {
        Uri tree = folder(ctx);
        if (tree == null) {
            return false;
        }
        try {
            // createDocument needs the document URI of the tree's root rather than the tree URI
            // itself, so it is rebuilt from the tree document id.
            Uri parent = DocumentsContract.buildDocumentUriUsingTree(
                    tree, DocumentsContract.getTreeDocumentId(tree));
            // Every call creates a new document named after today's date; how a name clash on the
            // same day is resolved is up to the document provider.
            Uri file = DocumentsContract.createDocument(
                    ctx.getContentResolver(), parent, "application/json", fileName("json"));
            if (file == null) {
                return false;
            }
            write(ctx, file, json(ctx));
            // The timestamp is stored only after write() has returned, so a failed attempt leaves
            // the backup due and the next autoIfDue call tries again.
            prefs(ctx).edit().putLong(KEY_LAST, System.currentTimeMillis()).apply();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Automatisches Backup fehlgeschlagen", e);
            return false;
        }
    }

    public static String fileName(String ext) {
        // The yyyy-MM-dd pattern makes file names sort in chronological order.
        return "widgetcounter_"
                + new SimpleDateFormat("yyyy-MM-dd", Locale.GERMANY).format(new Date()) + "." + ext;
    }

    public static void write(Context ctx, Uri uri, String text) throws IOException {
        // Mode "wt" opens for writing and truncates, so an existing document is replaced rather
        // than having the new text written over its beginning.
        OutputStream stream = ctx.getContentResolver().openOutputStream(uri, "wt");
        if (stream == null) {
            throw new IllegalStateException("Datei konnte nicht geöffnet werden");
        }
        // try-with-resources closes the stream even when write throws.
        try (OutputStream out = stream) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Das vollständige JSON-Backup. */
    public static String json(Context ctx) throws JSONException {
        // Repo.exportAll supplies the complete data set, and an indent of 2 spaces keeps the
        // backup file human-readable.
        return Repo.INSTANCE.exportAll(ctx).toString(2);
    }

    /** Tabellen-Export (CSV) mit BOM und ';' als Trenner. */
    public static String csv(Context ctx) {
        SimpleDateFormat day = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY);
        SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.GERMANY);
        // The UTF-8 byte order mark lets spreadsheet programs recognise the encoding. ';' is used
        // as the separator because German amounts contain a decimal comma.
        StringBuilder sb = new StringBuilder("\uFEFF");
        sb.append("Topf;Datum;Uhrzeit;Art;Kategorie;Betrag;Notiz;Von der Bank bestätigt\n");
        for (Budget b : Repo.INSTANCE.budgets(ctx)) {
            String name = b.getName();
            // Blank pot names are replaced with "Topf <id>" so that every row can still be
            // assigned to its pot.
            if (StringsKt.isBlank(name)) {
                name = "Topf " + b.getId();
            }
            for (Entry e : Repo.INSTANCE.entries(ctx, b.getId())) {
                String art;
                switch (e.getType()) {
                    case EXPENSE:
                        art = "Ausgabe";
                        break;
                    case INCOME:
                        art = "Gutschrift";
                        break;
                    case MONTH_BUDGET:
                        art = "Monatsbudget";
                        break;
                    case FIXED:
                        art = "Fixkosten";
                        break;
                    case ADJUST:
                        art = "Korrektur";
                        break;
                    default:
                        // Only reached if EntryType gains a constant that has no case here.
                        throw new NoWhenBranchMatchedException();
                }
                // The German locale gives a decimal comma with two places: 12.5 becomes "12,50".
                String betrag = String.format(Locale.GERMANY, "%.2f", e.getAmount());
                // Cell order must match the header line. An entry counts as confirmed by the bank
                // whenever it carries a bank transaction id.
                String[] cells = {
                        name,
                        day.format(e.getTs()),
                        time.format(e.getTs()),
                        art,
                        Categories.get(e.getCategory()).getLabel(),
                        betrag,
                        e.getNote(),
                        e.getBankTxId() != null ? "ja" : ""
                };
                for (int i = 0; i < cells.length; i++) {
                    // Separators go only between cells, so each row has exactly seven unquoted
                    // semicolons.
                    if (i > 0) {
                        sb.append(';');
                    }
                    sb.append(cell(cells[i]));
                }
                sb.append('\n');
            }
        }
        return sb.toString();
    }

    // Setzt eine Zelle in Anführungszeichen, wenn sie Trenner, Anführungszeichen oder Umbrüche enthält.
    private static String cell(String s) {
        // Inner quotes are doubled and the whole cell is wrapped: Brot; "frisch" becomes "Brot;
        // ""frisch""".
        if (s.indexOf(';') >= 0 || s.indexOf('"') >= 0 || s.indexOf('\n') >= 0) {
            return "\"" + s.replace("\"", "\"\"") + "\"";
        }
        return s;
    }

    public static void restore(Context ctx, Uri uri) throws IOException, JSONException {
        InputStream stream = ctx.getContentResolver().openInputStream(uri);
        if (stream == null) {
            throw new IllegalStateException("Datei konnte nicht gelesen werden");
        }
        String text;
        try (InputStream input = stream) {
            // available() only sizes the initial buffer; the loop reads until read() returns -1,
            // so the full content is collected even when the hint is 0.
            ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(8192, input.available()));
            byte[] buffer = new byte[8192];
            for (int read = input.read(buffer); read >= 0; read = input.read(buffer)) {
                out.write(buffer, 0, read);
            }
            // Decoding happens only after all bytes are read, so a multi-byte UTF-8 character
            // split across two 8192-byte reads stays intact.
            text = new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
        // Malformed text makes the JSONObject constructor throw JSONException before
        // Repo.importAll is reached, so nothing is imported.
        Repo.INSTANCE.importAll(ctx, new JSONObject(text));
    }
}

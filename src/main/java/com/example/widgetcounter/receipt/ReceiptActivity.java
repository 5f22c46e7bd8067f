/*
 * Captures a receipt photo with an external camera app, reads its text with ML Kit's on-device
 * recognizer, and opens QuickEntryActivity as an expense with the recognized total and a hint.
 * onCreate picks the budget and, on a fresh start, creates a file under files/receipts and
 * launches takePicture with a content URI from Companion.uriFor. pictureTaken, reached
 * through onPictureResult, either starts recognition or deletes the file and finishes. Every path
 * in recognize that reaches an outcome calls openEntry, which starts the entry screen and finishes
 * this activity. The photo path survives recreation through onSaveInstanceState.
 */
package com.example.widgetcounter.receipt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import com.example.widgetcounter.data.EntryType;
import com.example.widgetcounter.data.Money;
import com.example.widgetcounter.data.Repo;
import com.example.widgetcounter.entry.QuickEntryActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Bon erfassen. Foto wird über die normale Kamera App geschossen, Betrag wird
 * lokal per ML Kit erkannt, danach geht es in die bekannte Erfassung.
 */
public final class ReceiptActivity extends ComponentActivity {

    /**
     * createIntent writes the budget id under this key.
     */
    private static final String EXTRA_BUDGET = "budget";

    private static final String STATE_FILE = "file";

    public static final int $stable = 8;

    /**
     * Null until onCreate sets it, either from the saved path or to a new timestamped file.
     */
    private File file;

    /**
     * This is registered as a field initializer so it exists before onCreate, since
     * registerForActivityResult must be called before the activity is started.
     */
    private final ActivityResultLauncher<Uri> takePicture = registerForActivityResult(new ActivityResultContracts.TakePicture(),
            success -> onPictureResult(this, success));

    /**
     * -1 means not chosen yet. onCreate replaces it with the intent extra or with the id of the
     * Budget that CollectionsKt.first picks from Repo.budgets.
     */
    private int budgetId = -1;

    public static final ReceiptActivity.Companion Companion = new Companion(null);

    /**
     * These public static methods only forward to the private methods below, so code outside
     * this class can reach them.
     */
    public static Unit parseRecognizedText(ReceiptActivity activity, File file, Text text) {
        return textRecognized(activity, file, text);
    }

    public static void deliverResult(Function1 callback, Object result) {
        passOn(callback, result);
    }

    public static void closeRecognizer(TextRecognizer recognizer, Task task) {
        closeWhenDone(recognizer, task);
    }

    public static void onPictureResult(ReceiptActivity activity, boolean success) {
        pictureTaken(activity, success);
    }

    public static Intent createIntent(Context ctx, int budgetId) { return Companion.createIntent(ctx, budgetId); }

    /**
     * The budget, the EXPENSE type, the optional amount, the photo's absolute path and the hint
     * all go into the entry intent. finish() afterwards means this activity never stays behind the
     * entry screen. file must be non-null.
     */
    private final void openEntry(File file, Double amount, String hint) {
        startActivity(QuickEntryActivity.Companion.createIntent(this, budgetId, EntryType.EXPENSE, amount,
                file.getAbsolutePath(), hint));
        finish();
    }

    private final void recognize(File file) {
        InputImage image;
        // A photo that cannot be opened as an image still leads to the entry screen, with a null
        // amount and a hint to type it in.
        try {
            image = InputImage.fromFilePath(this, Uri.fromFile(file));
        } catch (Exception e) {
            Log.e("Receipt", "Foto nicht lesbar", e);
            openEntry(file, null, "Foto konnte nicht gelesen werden, bitte Betrag eintippen.");
            return;
        }
        // A new recognizer is created on every call. The completion listener registered last
        // closes it, so it is not reused after this task.
        TextRecognizer client = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
        Task<Text> task = client.process(image);
        Function1<Text, Unit> onText = text -> textRecognized(this, file, text);
        OnSuccessListener<Text> successListener = result -> deliverResult(onText, result);
        Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(executor, successListener);
        // On failure the error is logged and openEntry runs with no amount, so the user still
        // reaches the entry screen.
        task.addOnFailureListener(executor, error -> recognitionFailed(this, file, error));
        // the recognizer is closed once the task is done, whatever the outcome
        task.addOnCompleteListener(done -> closeRecognizer(client, done));
    }

    /**
     * The task argument is ignored; only the recognizer is closed.
     */
    private static final void closeWhenDone(TextRecognizer recognizer, Task done) {
        recognizer.close();
    }

    /**
     * Flattens every line of every text block into one list, in block order, keeping each line's
     * text and bounding box, then lets ReceiptParser.findTotal choose the amount. For example,
     * blocks with 3 and 2 lines give 5 Line entries. A null total means nothing is prefilled and
     * the hint asks for typing. Otherwise the hint shows the total as formatted by Money.format.
     */
    private static final Unit textRecognized(ReceiptActivity activity, File file, Text text) {
        ArrayList<ReceiptParser.Line> allLines = new ArrayList<>();
        for (Text.TextBlock block : text.getTextBlocks()) {
            List<Text.Line> lines = block.getLines();
            // This only sizes the per-block list and does not limit how many lines are added.
            ArrayList<ReceiptParser.Line> blockLines = new ArrayList<>(lines.size());
            for (Text.Line line : lines) {
                blockLines.add(new ReceiptParser.Line(line.getText(), line.getBoundingBox()));
            }
            allLines.addAll(blockLines);
        }
        Double total = ReceiptParser.INSTANCE.findTotal(allLines);
        activity.openEntry(file, total,
                total != null
                ? "Erkannt: " + Money.format(total)
                + ". Bitte kurz pr\u00fcfen, dann Kategorie antippen." : "Keine Summe erkannt, bitte Betrag eintippen.");
        return Unit.INSTANCE;
    }

    private static final void passOn(Function1 callback, Object result) {
        callback.invoke(result);
    }

    private static final void recognitionFailed(ReceiptActivity activity, File file, Exception e) {
        Log.e("Receipt", "Texterkennung fehlgeschlagen", e);
        activity.openEntry(file, null, "Texterkennung fehlgeschlagen, bitte Betrag eintippen.");
    }

    private static final void pictureTaken(ReceiptActivity activity, boolean success) {
        File file = activity.file;
        // A missing file has length 0, so it counts as a failed capture. A cancelled or empty
        // capture deletes the file so no 0-byte receipts are left, and then the activity finishes.
        if (success && file != null && file.length() > 0L) {
            activity.recognize(file);
            return;
        }
        if (file != null) {
            file.delete();
        }
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int budgetExtra = getIntent().getIntExtra(EXTRA_BUDGET, -1);
        // A missing extra defaults to -1, and any negative value falls back to the budget that
        // CollectionsKt.first picks from Repo.
        budgetId = budgetExtra < 0 ? CollectionsKt.first(Repo.INSTANCE.budgets(this)).getId() : budgetExtra;
        String savedPath;
        File restored;
        if (savedInstanceState != null && (savedPath = savedInstanceState.getString(STATE_FILE)) != null) {
            restored = new File(savedPath);
        } else {
            restored = null;
        }
        this.file = restored;
        // The camera launches only on a fresh start. After recreation the earlier launch's result
        // is still expected, and it belongs to the restored file.
        if (savedInstanceState == null) {
            File receiptsDir = new File(getFilesDir(), "receipts");
            receiptsDir.mkdirs();
            // The timestamp gives each capture its own file name, in the form bon_<millis>.jpg.
            File photo = this.file = new File(receiptsDir, "bon_" + System.currentTimeMillis() + ".jpg");
            try {
                takePicture.launch(Companion.uriFor(this, photo));
            } catch (Exception e) {
                Log.e("Receipt", "Keine Kamera App gefunden", e);
                Toast.makeText(this, "Keine Kamera App gefunden", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        File file = this.file;
        // Only a non-null path is saved, so onCreate restores null when no photo file was set.
        if (file != null) {
            outState.putString(STATE_FILE, file.getAbsolutePath());
        }
    }

    public static final class Companion {

        /**
         * marker is ignored; this constructor only delegates to the private one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * The budget id goes under EXTRA_BUDGET, which is the key onCreate reads.
         */
        public final Intent createIntent(Context ctx, int budgetId) {
            Intent intent = new Intent(ctx, ReceiptActivity.class);
            intent.putExtra(EXTRA_BUDGET, budgetId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            return intent;
        }

        /**
         * Maps the file to a content URI with authority <package>.files through FileProvider. A
         * file under no configured root throws IllegalArgumentException.
         */
        public final Uri uriFor(Context ctx, File file) {
            return FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".files", file);
        }
    }
}

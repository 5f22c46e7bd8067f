/*
 * STAND-IN, not ML Kit: replaces com.google.mlkit:text-recognition's TextRecognition, whose
 * getClient needs Google Play services' component registrars and whose process() loads an
 * Android-ABI native OCR library, neither of which runs on the Robolectric host. This recognizer
 * hands the picture to Debian's tesseract CLI (packages tesseract-ocr and tesseract-ocr-deu) on a
 * worker thread and turns its TSV output into ML Kit's blocks and lines with bounding boxes.
 */
package com.google.mlkit.vision.text;

import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TextRecognition {

    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptions options) {
        return new TesseractRecognizer();
    }

    private static final class TesseractRecognizer implements TextRecognizer {

        @Override
        public Task<Text> process(InputImage image) {
            TaskCompletionSource<Text> result = new TaskCompletionSource<>();
            new Thread(() -> {
                try {
                    result.setResult(parseTsv(tesseract(image.getBytes())));
                } catch (Exception e) {
                    result.setException(e);
                }
            }, "tesseract").start();
            return result.getTask();
        }

        @Override
        public void close() {
        }
    }

    /** Runs `tesseract - stdout -l deu tsv` with the picture on stdin and returns the TSV. */
    private static String tesseract(byte[] picture) throws IOException, InterruptedException {
        Process p = new ProcessBuilder("tesseract", "-", "stdout", "-l", "deu", "tsv").start();
        try (OutputStream in = p.getOutputStream()) {
            in.write(picture);
        } catch (IOException e) {
            // tesseract may stop reading early on a picture it rejects; its exit code tells below
        }
        String tsv = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        String err = new String(p.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            throw new IOException("tesseract failed: " + err.trim());
        }
        return tsv;
    }

    /**
     * TSV columns: level page block par line word left top width height conf text. Level 4 rows
     * give a line's box, level 5 rows its words; lines are grouped into blocks by page and block.
     */
    static Text parseTsv(String tsv) {
        Map<String, Rect> boxes = new LinkedHashMap<>();
        Map<String, List<String>> words = new LinkedHashMap<>();
        for (String row : tsv.split("\n")) {
            String[] c = row.split("\t", -1);
            if (c.length < 12 || !c[0].matches("\\d+")) {
                continue; // header or a short row
            }
            String lineKey = c[1] + "/" + c[2] + "/" + c[3] + "/" + c[4];
            if (c[0].equals("4")) {
                int left = Integer.parseInt(c[6]);
                int top = Integer.parseInt(c[7]);
                boxes.put(lineKey, new Rect(left, top, left + Integer.parseInt(c[8]), top + Integer.parseInt(c[9])));
            } else if (c[0].equals("5") && !c[11].trim().isEmpty()) {
                words.computeIfAbsent(lineKey, k -> new ArrayList<>()).add(c[11].trim());
            }
        }
        Map<String, List<Text.Line>> blocks = new LinkedHashMap<>();
        for (Map.Entry<String, Rect> line : boxes.entrySet()) {
            List<String> w = words.get(line.getKey());
            if (w == null) {
                continue; // a line without any word
            }
            String[] k = line.getKey().split("/");
            blocks.computeIfAbsent(k[0] + "/" + k[1], b -> new ArrayList<>())
                    .add(new Text.Line(String.join(" ", w), line.getValue()));
        }
        List<Text.TextBlock> result = new ArrayList<>();
        for (List<Text.Line> lines : blocks.values()) {
            result.add(new Text.TextBlock(lines));
        }
        return new Text(result);
    }
}

/*
 * STAND-IN, not ML Kit: replaces com.google.mlkit:text-recognition's TextRecognizerOptions with the
 * one member ReceiptActivity uses. Recognition itself runs through Debian's tesseract, see
 * com.google.mlkit.vision.text.TextRecognition.
 */
package com.google.mlkit.vision.text.latin;

public class TextRecognizerOptions {

    /** Latin script; the tesseract stand-in reads it with the German model. */
    public static final TextRecognizerOptions DEFAULT_OPTIONS = new TextRecognizerOptions();

    private TextRecognizerOptions() {
    }
}

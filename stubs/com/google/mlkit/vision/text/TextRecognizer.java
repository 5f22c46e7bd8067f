/*
 * STAND-IN, not ML Kit: com.google.mlkit:text-recognition's TextRecognizer with only the members
 * ReceiptActivity calls. TextRecognition.getClient hands out an implementation that runs Debian's
 * tesseract.
 */
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;

public interface TextRecognizer extends Closeable {

    /** Recognizes the text off the calling thread; an OCR failure fails the task. */
    Task<Text> process(InputImage image);

    @Override
    void close();
}

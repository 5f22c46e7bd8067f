/*
 * STAND-IN, not ML Kit: com.google.mlkit:text-recognition's Text result with only the members
 * ReceiptActivity reads (blocks, their lines, a line's text and bounding box). Filled from
 * tesseract's TSV output by TextRecognition.
 */
package com.google.mlkit.vision.text;

import android.graphics.Rect;

import java.util.List;

public class Text {

    private final List<TextBlock> textBlocks;

    Text(List<TextBlock> textBlocks) {
        this.textBlocks = textBlocks;
    }

    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }

    public static class TextBlock {
        private final List<Line> lines;

        TextBlock(List<Line> lines) {
            this.lines = lines;
        }

        public List<Line> getLines() {
            return lines;
        }
    }

    public static class Line {
        private final String text;
        private final Rect boundingBox;

        Line(String text, Rect boundingBox) {
            this.text = text;
            this.boundingBox = boundingBox;
        }

        public String getText() {
            return text;
        }

        /** In the picture's pixels, as tesseract reports the line. */
        public Rect getBoundingBox() {
            return boundingBox;
        }
    }
}

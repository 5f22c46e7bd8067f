/*
 * STAND-IN, not ML Kit: a host-side replacement for com.google.mlkit:vision-common's InputImage,
 * with only the member ReceiptActivity calls. The served ML Kit needs Google Play services and an
 * Android-ABI native library, so under Robolectric text recognition is done by Debian's tesseract
 * (see TextRecognition). This class only keeps the picture's bytes for it.
 */
package com.google.mlkit.vision.common;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class InputImage {

    private final byte[] bytes;

    private InputImage(byte[] bytes) {
        this.bytes = bytes;
    }

    /** The encoded picture (PNG, JPEG …) as read from the URI. */
    public byte[] getBytes() {
        return bytes;
    }

    /** Like ML Kit: a URI that can't be opened or decoded as a picture throws IOException. */
    public static InputImage fromFilePath(Context context, Uri imageUri) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = context.getContentResolver().openInputStream(imageUri)) {
            if (in == null) {
                throw new IOException("Cannot open " + imageUri);
            }
            in.transferTo(out);
        }
        byte[] bytes = out.toByteArray();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not a decodable image: " + imageUri);
        }
        return new InputImage(bytes);
    }
}

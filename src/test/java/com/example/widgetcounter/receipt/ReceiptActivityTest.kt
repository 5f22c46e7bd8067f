/*
 * Runs ReceiptActivity under Robolectric with native graphics. capture starts the activity and
 * takes the camera intent it fires. It then writes test bytes behind that intent's output URI,
 * sends back a camera result, and polls the main looper for up to a minute until the activity
 * finishes. The intent started next, if any, is checked for its QuickEntryActivity target, the
 * recognized amount, the photo path and a hint text. Receipts are PNGs drawn at run time so the
 * recognizer sees real text. Cancels, empty files, undecodable bytes and images the recognizer
 * cannot open each lead to their own outcome.
 */
package com.example.widgetcounter.receipt

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.example.widgetcounter.data.Money
import com.example.widgetcounter.data.Repo
import com.example.widgetcounter.data.freshRepo
import com.example.widgetcounter.entry.QuickEntryActivity
import com.example.widgetcounter.ui.ComposeTree
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.imageio.ImageIO

/** NATIVE: BitmapFactory really decodes, so an unreadable photo fails as on a device. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ReceiptActivityTest {
    private val ctx = freshRepo().also {
        // FileProvider keeps its roots process-wide; each test here has a new files dir.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** A receipt photo drawn at run time: black lines on white, as tesseract reads them. */
    private fun receipt(vararg lines: String): ByteArray {
        // Height grows by 60 px per line plus a margin, so four lines give a 600 by 320 image with
        // baselines at y 70, 130, 190 and 250.
        val img = BufferedImage(600, 80 + 60 * lines.size, BufferedImage.TYPE_INT_RGB)
        img.createGraphics().apply {
            color = Color.WHITE; fillRect(0, 0, img.width, img.height)
            color = Color.BLACK; font = Font(Font.MONOSPACED, Font.PLAIN, 28)
            lines.forEachIndexed { i, l -> drawString(l, 40, 70 + 60 * i) }
        }
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }

    /**
     * next is null when the activity finished without starting anything.
     */
    private class Run(val activity: ReceiptActivity, val photo: File, val next: Intent?)

    /**
     * Starts ReceiptActivity as the widget's camera button does, answers the camera intent with
     * [photo] written behind its output URI (null: the camera wrote nothing) and waits for the OCR.
     */
    private fun capture(photo: ByteArray?, result: Int = Activity.RESULT_OK): Run {
        val a = Robolectric.buildActivity(ReceiptActivity::class.java,
            ReceiptActivity.createIntent(ctx, Repo.budgets(ctx).first().id)).setup().get()
        val camera = shadowOf(a).nextStartedActivityForResult
        shadowOf(a).nextStartedActivity // the same camera intent, kept in the plain list too
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val uri = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        assertEquals("content://com.example.widgetcounter.files/receipts/", uri.toString().substringBeforeLast('/') + "/")
        /**
         * The URI path begins with /receipts/, and File joins it under filesDir, so this is the
         * file the activity expects the camera to fill.
         */
        val file = File(ctx.filesDir, uri.path!!)
        /**
         * With null nothing is written, like a camera that returned without saving a picture.
         */
        photo?.let { file.writeBytes(it) }
        shadowOf(a).receiveResult(camera.intent, result, null)
        /**
         * The activity finishes only after recognition, which completes outside a single looper
         * pass. The loop therefore alternates idling the main looper with short sleeps, and the
         * assertion below fails if the minute runs out.
         */
        val until = System.currentTimeMillis() + 60_000
        while (!a.isFinishing && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper(); Thread.sleep(50)
        }
        assertTrue(a.isFinishing)
        return Run(a, file, shadowOf(a).nextStartedActivity)
    }

    @Test fun totalIsRecognizedAndHandedToQuickEntry() {
        val run = capture(receipt("BAECKEREI MUELLER", "Brot          3,20", "Kaffee        9,14", "SUMME        12,34"))
        val next = run.next!!
        assertEquals(QuickEntryActivity::class.java.name, next.component!!.className)
        assertEquals("EXPENSE", next.getStringExtra("type"))
        assertEquals(12.34, next.getDoubleExtra("amount", 0.0), 0.0)
        assertEquals(run.photo.absolutePath, next.getStringExtra("receipt"))
        assertEquals("Erkannt: " + Money.format(12.34) + ". Bitte kurz prüfen, dann Kategorie antippen.", next.getStringExtra("hint"))
        // The sheet then shows the hint and the amount, without quick amounts.
        val sheet = Robolectric.buildActivity(QuickEntryActivity::class.java, next).setup().get()
        ComposeTree.idle()
        val texts = ComposeTree(sheet).texts()
        // Passing the full list of screen texts as the message shows what the sheet displayed if
        // the check fails.
        assertTrue(texts.toString(), next.getStringExtra("hint") in texts && "12,34" in texts)
    }

    @Test fun photoWithoutTotalAsksToType() {
        val next = capture(receipt("BAECKEREI MUELLER", "Vielen Dank")).next!!
        assertFalse(next.hasExtra("amount"))
        assertEquals("Keine Summe erkannt, bitte Betrag eintippen.", next.getStringExtra("hint"))
    }

    @Test fun cancelledOrEmptyPhotoIsDeleted() {
        // One run returns a real photo with RESULT_CANCELED, the other returns RESULT_OK with no
        // bytes written. Both must remove the file and start nothing.
        for (run in listOf(capture(receipt("x"), Activity.RESULT_CANCELED), capture(null))) {
            assertFalse(run.photo.exists())
            assertNull(run.next)
        }
    }

    @Test fun unreadablePhotoAsksToType() {
        // Bytes that are not an image: the sheet still opens with a hint, and the photo file is
        // kept for the booking.
        val next = capture("kein Bild".toByteArray()).next!!
        assertEquals("Foto konnte nicht gelesen werden, bitte Betrag eintippen.", next.getStringExtra("hint"))
        assertTrue(File(next.getStringExtra("receipt")!!).exists())
    }

    @Test fun ocrFailureAsksToType() {
        // An icon around a PNG: Android decodes it, tesseract's image library does not.
        val png = receipt("SUMME 1,00")
        val ico = ByteBuffer.allocate(22).order(ByteOrder.LITTLE_ENDIAN).putShort(0).putShort(1).putShort(1)
            .putInt(0).putShort(1).putShort(32).putInt(png.size).putInt(22).array() + png
        // This hint differs from the one for an undecodable photo, so the two failure paths can be
        // told apart.
        assertEquals("Texterkennung fehlgeschlagen, bitte Betrag eintippen.", capture(ico).next!!.getStringExtra("hint"))
    }
}

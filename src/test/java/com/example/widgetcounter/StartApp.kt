/*
 * The start command's host part (README): Robolectric stands in for the phone. It launches
 * MainActivity with the extras given as -Dtab, -Dbudget and -Dmonth, prints the texts on the
 * screen and writes a PNG of the window to -Dpng (default target/screen.png). No assertions:
 * surefire runs it only when asked for by name.
 */
package com.example.widgetcounter

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.example.widgetcounter.ui.ComposeTree
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h860dp-xxhdpi")
class StartApp {

    @Test
    fun start() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        for (extra in listOf(MainActivity.EXTRA_TAB, MainActivity.EXTRA_BUDGET, MainActivity.EXTRA_MONTH)) {
            System.getProperty(extra)?.takeIf { it.isNotBlank() }?.let { intent.putExtra(extra, it.toInt()) }
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val decor = activity.window.decorView
        ComposeTree(activity).texts().forEach(::println)
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val png = File(System.getProperty("png") ?: "target/screen.png").absoluteFile
        png.parentFile?.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $png")
    }
}

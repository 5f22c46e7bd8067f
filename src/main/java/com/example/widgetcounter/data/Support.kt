/*
 * Crash reports and feedback by mail. installCrashHandler saves a report of technical data only
 * (versions, device, exception classes and stack frames; no messages, amounts or bookings) before
 * the previous handler ends the process; the main screen offers it at the next start. Mails open
 * as drafts without a recipient, so the user sees and addresses them before anything is sent.
 */
package com.example.widgetcounter.data

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.example.widgetcounter.R

/** Absturzberichte und Feedback per Mail. */
object Support {

    private const val PREFS = "support"
    private const val KEY_CRASH = "crash"

    private fun prefs(ctx: Context) = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun versionName(ctx: Context): String =
        ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName ?: "?"

    /** App-Version, Android-Version und Gerät. */
    private fun info(ctx: Context) =
        "App-Version: ${versionName(ctx)}\nAndroid: ${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT})\n" +
            "Gerät: ${Build.MANUFACTURER} ${Build.MODEL}"

    /** Speichert den Bericht synchron (commit), bevor der vorige Handler den Prozess beendet. */
    fun installCrashHandler(ctx: Context) {
        val app = ctx.applicationContext
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            try {
                // Only class names and stack frames: exception messages may carry user input.
                val trace = generateSequence(e) { it.cause }.take(5).joinToString("\nCaused by: ") { c ->
                    c.javaClass.name + c.stackTrace.take(25).joinToString("") { "\n  at $it" }
                }
                prefs(app).edit().putString(KEY_CRASH, "${info(app)}\nThread: ${thread.name}\n\n$trace").commit()
            } finally {
                previous?.uncaughtException(thread, e)
            }
        }
    }

    fun pendingCrash(ctx: Context): String? = prefs(ctx).getString(KEY_CRASH, null)

    fun clearCrash(ctx: Context) {
        prefs(ctx).edit().remove(KEY_CRASH).apply()
    }

    /** Öffnet den Bericht als Mail-Entwurf und verwirft ihn danach. */
    fun sendCrash(ctx: Context, report: String) {
        mail(ctx, "Absturzbericht " + ctx.getString(R.string.app_name), report)
        clearCrash(ctx)
    }

    fun sendFeedback(ctx: Context) {
        mail(ctx, "Feedback " + ctx.getString(R.string.app_name), "\n\n---\n${info(ctx)}")
    }

    /** Entwurf ohne Empfänger; der Chooser meldet selbst, wenn keine Mail-App da ist. */
    private fun mail(ctx: Context, subject: String, text: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, text)
        ctx.startActivity(Intent.createChooser(intent, "Mail senden")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

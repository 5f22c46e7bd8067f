/*
 * Checks Support's crash path: installCrashHandler wraps the current default handler, a crash is
 * saved and passed on, pendingCrash offers the report until sendCrash mails it, and sendFeedback
 * mails a text that includes the app version.
 */
package com.example.widgetcounter.data

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SupportTest {
    private val ctx = RuntimeEnvironment.getApplication()

    /**
     * The started activity carries the mail intent in EXTRA_INTENT; this unwraps the next one
     * started.
     */
    private fun mail(): Intent = shadowOf(ctx).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!

    @Test fun crashIsSavedHandedOnAndOfferedAgain() {
        val original = Thread.getDefaultUncaughtExceptionHandler()
        var handedOn: Throwable? = null
        try {
            // A recording handler is installed first, so the crash handler has something to pass
            // the crash on to.
            Thread.setDefaultUncaughtExceptionHandler { _, e -> handedOn = e }
            Support.installCrashHandler(ctx)
            val boom = IllegalStateException("Betrag 12,34 €", ArithmeticException())
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), boom)
            assertSame(boom, handedOn)
        } finally {
            // Restored even if an assertion fails, so other tests keep the real handler.
            Thread.setDefaultUncaughtExceptionHandler(original)
        }
        val report = Support.pendingCrash(ctx)!!
        assertTrue(report, report.contains("IllegalStateException") && report.contains("Caused by: java.lang.ArithmeticException"))
        assertTrue(report.contains("at com.example.widgetcounter.data.SupportTest"))
        // The amount in the message stays out of the report, while exception classes and stack
        // frames stay in.
        assertFalse(report.contains("12,34"))
        Support.sendCrash(ctx, report)
        val m = mail()
        assertEquals("mailto:", m.dataString); assertEquals(report, m.getStringExtra(Intent.EXTRA_TEXT))
        // Sending the report clears the saved crash.
        assertNull(Support.pendingCrash(ctx))
        Support.sendFeedback(ctx)
        assertTrue(mail().getStringExtra(Intent.EXTRA_TEXT)!!.contains("App-Version: "))
    }
}

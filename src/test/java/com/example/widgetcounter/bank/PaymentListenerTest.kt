/*
 * Drives PaymentListener by posting built StatusBarNotifications straight into a newly set-up
 * service, then checks what Repo recorded: the parsed bank transaction, its match with a typed
 * entry, and a count for each posting package. It also covers which notifications are skipped or
 * only counted, and how isEnabled reads the secure setting that lists enabled notification
 * listeners. Repo is reset before each test.
 */
package com.example.widgetcounter.bank

import android.app.Notification
import android.content.ComponentName
import android.os.Process
import android.provider.Settings
import android.service.notification.StatusBarNotification
import com.example.widgetcounter.data.Entry
import com.example.widgetcounter.data.EntryType
import com.example.widgetcounter.data.Repo
import com.example.widgetcounter.data.freshRepo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PaymentListenerTest {
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * The wallet package yields transactions without being enabled first, unlike com.other.bank
     * below.
     */
    private val wallet = "com.google.android.apps.walletnfcrel"

    @Before fun fresh() { freshRepo() }

    /**
     * Each call sets up a new service instance, so only what Repo stored carries over between
     * posts.
     */
    private fun post(pkg: String, title: String, text: String, flags: Int = 0) {
        val n = Notification.Builder(ctx, "pay").setContentTitle(title).setContentText(text).build()
        // Extra flags are ORed in after build, so a test can mark a notification as a group
        // summary.
        n.flags = n.flags or flags
        val sbn = StatusBarNotification(pkg, pkg, 7, null, 0, 0, n, Process.myUserHandle(), null, System.currentTimeMillis())
        Robolectric.setupService(PaymentListener::class.java).onNotificationPosted(sbn)
    }

    @Test fun walletPaymentIsParsedNotedAddedAndMatched() {
        // A typed entry a minute earlier with the same amount, which the posted payment should
        // match.
        val own = Entry(ts = System.currentTimeMillis() - 60_000, amount = -23.40, type = EntryType.EXPENSE, category = "lebensmittel")
        Repo.add(ctx, Repo.budgets(ctx).first().id, own)
        post(wallet, "Google Wallet", "23,40 € bezahlt bei REWE")
        val tx = Repo.bankTxs(ctx).single()
        assertEquals(-23.40, tx.amount, 0.001)
        assertEquals("REWE", tx.merchant)
        assertEquals(wallet, tx.source)
        assertEquals(TxStatus.MATCHED, tx.status)
        assertEquals(own.id, tx.entryId)
        // The wallet posting is also counted under its package.
        assertEquals(1, Repo.sources(ctx).single { it.pkg == wallet }.count)
    }

    @Test fun disabledSourceIsOnlyNotedOwnAndSummariesSkipped() {
        // A package that is not enabled yet is counted as a source but yields no transaction.
        post("com.other.bank", "Zahlung", "Bezahlt bei Aldi 9,99 €")
        assertEquals(1, Repo.sources(ctx).single { it.pkg == "com.other.bank" }.count)
        post(ctx.packageName, "Zahlung", "Bezahlt bei Aldi 9,99 €")
        post(wallet, "Zahlung", "Bezahlt bei Aldi 9,99 €", Notification.FLAG_GROUP_SUMMARY)
        // The app's own notification and the group summary are not even counted: only
        // com.other.bank is listed.
        assertEquals(listOf("com.other.bank"), Repo.sources(ctx).map { it.pkg })
        assertTrue(Repo.bankTxs(ctx).isEmpty())
        Repo.setSourceEnabled(ctx, "com.other.bank", true)
        post("com.other.bank", "Zahlung", "Bezahlt bei Aldi 9,99 €")
        // Once enabled, the same text from that package is parsed into a transaction.
        assertEquals(-9.99, Repo.bankTxs(ctx).single().amount, 0.001)
    }

    @Test fun isEnabledReadsTheEnabledListeners() {
        val me = ComponentName(ctx, PaymentListener::class.java).flattenToString()
        // false while the setting is unset.
        assertFalse(PaymentListener.isEnabled(ctx))
        // The setting holds flattened component names separated by colons; the listener counts as
        // enabled when its name is one of them.
        Settings.Secure.putString(ctx.contentResolver, "enabled_notification_listeners", "a.b/.C:$me")
        assertTrue(PaymentListener.isEnabled(ctx))
        Settings.Secure.putString(ctx.contentResolver, "enabled_notification_listeners", "a.b/.C")
        assertFalse(PaymentListener.isEnabled(ctx))
    }
}

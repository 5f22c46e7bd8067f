/*
 * Posts the app's two notifications on one channel: the warning for a category's monthly limit
 * (at 80 % and when exceeded; one per category, so the second replaces the first) and the month
 * review, which opens the main screen on the month tab.
 */
package com.example.widgetcounter.data

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.example.widgetcounter.MainActivity
import com.example.widgetcounter.R

/** Benachrichtigungen: Limit-Warnungen und Monatsrückblick. */
object Notifier {

    private const val CHANNEL = "hinweise"
    private const val ID_LIMIT = 1
    private const val ID_REVIEW = 2

    /** Der Kanal wird vor jeder Meldung angelegt; ein vorhandener bleibt unverändert. */
    private fun manager(ctx: Context): NotificationManager {
        val nm = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.createNotificationChannel(
            NotificationChannel(CHANNEL, "Hinweise", NotificationManager.IMPORTANCE_DEFAULT))
        return nm
    }

    private fun builder(ctx: Context, title: String, text: String) =
        Notification.Builder(ctx, CHANNEL)
            .setSmallIcon(R.drawable.ic_stat)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(Notification.BigTextStyle().bigText(text))
            .setAutoCancel(true)

    /** Warnung zum Kategorielimit; der Tag je Kategorie lässt die zweite Meldung die erste ersetzen. */
    fun limit(ctx: Context, cat: Category, spent: Double, limit: Double, exceeded: Boolean) {
        val title = if (exceeded) "Limit überschritten: ${cat.emoji} ${cat.label}"
        else "80 % des Limits erreicht: ${cat.emoji} ${cat.label}"
        val text = "${Money.format(spent)} von ${Money.format(limit)} in diesem Monat ausgegeben"
        manager(ctx).notify("limit_${cat.key}", ID_LIMIT, builder(ctx, title, text).build())
    }

    /** Rückblick auf den abgelaufenen Monat; öffnet den Monats-Tab für genau diesen Monat. */
    fun monthReview(ctx: Context, review: Stats.Review) {
        val lines = mutableListOf("Ausgegeben: ${Money.format(review.spent)}" +
            (review.previousSpent?.let { " (Vormonat ${Money.format(it)})" } ?: ""))
        review.top?.let { (cat, sum) -> lines.add("Größter Posten: ${cat.emoji} ${cat.label} ${Money.format(sum)}") }
        lines.add("Stand am Monatsende: ${Money.format(review.endBalance)}")
        lines.add("${review.bookings} Buchungen")
        val intent = Intent(ctx, MainActivity::class.java)
            .putExtra(MainActivity.EXTRA_TAB, MainActivity.TAB_MONTH)
            .putExtra(MainActivity.EXTRA_MONTH, review.key)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pi = PendingIntent.getActivity(ctx, ID_REVIEW, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val n = builder(ctx, "Monatsrückblick ${Months.label(review.key)}", lines.joinToString("\n"))
            .setContentIntent(pi).build()
        manager(ctx).notify(ID_REVIEW, n)
    }
}

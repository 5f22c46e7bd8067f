/*
 * Listens to every posted system notification and turns payment notifications into stored bank
 * transactions. handle drops this app's own notifications and group summaries, then reads title
 * and body. It asks PaymentParser for amount and merchant and records the sending app with Repo.
 * Only for sources enabled there does it build a BankTx and pass it to Repo.addBankTx.
 * Companion.isEnabled checks whether this listener has notification access.
 */
package com.example.widgetcounter.bank;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.example.widgetcounter.data.Repo;

import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Notification-Listener: bekommt jede Benachrichtigung des Systems mit, übernimmt aber
 * nur die von freigeschalteten Quell-Apps. Aus Titel und Text werden Betrag und
 * Händler gelesen.
 */
public final class PaymentListener extends NotificationListenerService {
    public static final int $stable = 0;
    private static final String TAG = "PaymentListener";

    public static final Companion Companion = new Companion(null);

    public static boolean isEnabled(Context ctx) { return Companion.isEnabled(ctx); }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Intrinsics.checkNotNullParameter(sbn, "sbn");
        try {
            // Any exception from parsing or storing is logged and swallowed, so one bad
            // notification cannot escape the service callback.
            handle(sbn);
        } catch (Exception e) {
            Log.e(TAG, "Fehler bei Benachrichtigung", e);
        }
    }

    private void handle(StatusBarNotification sbn) {
        String pkg = sbn.getPackageName();
        if (pkg == null || Intrinsics.areEqual(pkg, getPackageName())) return;

        Notification n = sbn.getNotification();
        if (n == null) return;
        // Group summaries are skipped; the individual notifications of the group carry the
        // entries.
        if ((n.flags & Notification.FLAG_GROUP_SUMMARY) != 0) return;

        Bundle extras = n.extras;
        CharSequence cs = extras.getCharSequence(Notification.EXTRA_TITLE);
        String title = cs != null ? cs.toString() : "";

        // The expanded big text is preferred because it holds the full message; the short text is
        // the fallback.
        cs = extras.getCharSequence(Notification.EXTRA_BIG_TEXT);
        if (cs == null) cs = extras.getCharSequence(Notification.EXTRA_TEXT);
        String body = cs != null ? cs.toString() : "";

        if (StringsKt.isBlank(title) && StringsKt.isBlank(body)) return;

        PaymentParser.Parsed parsed = PaymentParser.INSTANCE.parse(title, body);
        if (parsed == null) return;

        String appLabel;
        try {
            appLabel = getPackageManager().getApplicationLabel(
                    getPackageManager().getApplicationInfo(pkg, 0)).toString();
        } catch (Exception e) {
            appLabel = pkg;
        }

        // The source is noted before the enabled check, so apps posting payment-like notifications
        // are recorded even while disabled.
        Repo.INSTANCE.noteSource(this, pkg, appLabel, title + " · " + body);
        if (!Repo.INSTANCE.isSourceEnabled(this, pkg)) return;

        // The notification's own timestamp is used only if set and within 24 hours (86,400,000 ms)
        // of the post time; a when of 0 falls back to getPostTime.
        long when = (n.when > 0
                && Math.abs(n.when - sbn.getPostTime()) < 24L * 3600_000L) ? n.when : sbn.getPostTime();

        String key = sbn.getKey() != null ? sbn.getKey() : "";
        BankTx tx = new BankTx(UUID.randomUUID().toString(), when, parsed.getAmount(), parsed.getMerchant(), pkg,
                StringsKt.take(title + " · " + body, 200), TxStatus.OPEN, null, false, false,
                key);

        Repo.INSTANCE.addBankTx(this, tx);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final boolean isEnabled(Context ctx) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            // The setting lists enabled listeners as flattened component names separated by
            // colons; a match with this listener's own flattened name means enabled, and a missing
            // setting means false.
            String flat = Settings.Secure.getString(ctx.getContentResolver(),
                    "enabled_notification_listeners");
            if (flat == null) return false;
            String me = new ComponentName(ctx, PaymentListener.class).flattenToString();
            for (String component : StringsKt.split(flat, new String[]{":"}, false, 0)) {
                if (component.equals(me)) {
                    return true;
                }
            }
            return false;
        }
    }
}

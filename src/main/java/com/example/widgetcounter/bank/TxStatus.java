/*
 * Lists the states a transaction can be in, with a parser that turns a stored name back into a
 * state.
 */
package com.example.widgetcounter.bank;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum TxStatus {
    OPEN, SUGGESTED, MATCHED, IGNORED;

    private static final EnumEntries<TxStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);

    public static TxStatus parse(String s) {
        return Companion.parse(s);
    }

    public static EnumEntries<TxStatus> getEntries() {
        return $ENTRIES;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Walks the constants in declaration order and returns the first whose name equals s; when
         * none does, the result is OPEN rather than null, so callers always get a usable state.
         */
        public final TxStatus parse(String s) {
            TxStatus txStatus = null;
            Iterator<TxStatus> iterator = TxStatus.getEntries().iterator();
            while (iterator.hasNext()) {
                TxStatus candidate = iterator.next();
                if (Intrinsics.areEqual(candidate.name(), s)) {
                    txStatus = candidate;
                    break;
                }
            }
            return txStatus == null ? OPEN : txStatus;
        }
    }
}

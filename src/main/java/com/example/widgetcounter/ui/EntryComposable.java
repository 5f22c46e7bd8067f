/*
 * Replays one of two CommonKt composables: an entry row built from an Entry and a j3.a_2 action,
 * or wrapped content built from an o_2 target and a j3.e_2 content. Each constructor sets kind,
 * and the entry and callback fields are typed loosely so that both layouts fit.
 */
package com.example.widgetcounter.ui;

import M.m_2;

import Y.o_2;

import com.example.widgetcounter.data.Entry;

public final class EntryComposable implements j3.e_2 {
    public final int kind;
    /**
     * Declared as W2.c_2 and cast back to j3.a_2 or j3.e_2 in invoke, so whatever is stored here
     * must also have the type its kind casts to.
     */
    public final W2.c_2 callback;
    public final int count;
    public final Object entry;
    public final int flags;

    public EntryComposable(Entry entry, int flags, j3.a_2 action, int count) {
        this.kind = 0;
        this.entry = entry;
        this.flags = flags;
        this.callback = action;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0:
                {
                    Entry entry = (Entry) this.entry;
                    j3.a_2 action = (j3.a_2) this.callback;
                    m_2 composer = (m_2) composerArg;
                    int intValue = ((Integer) flagsArg).intValue();
                    return CommonKt.entryRow(entry, this.flags, action, this.count, composer, intValue);
                }
            default:
                {
                    o_2 target = (o_2) this.entry;
                    j3.e_2 content = (j3.e_2) this.callback;
                    m_2 composer = (m_2) composerArg;
                    int intValue = ((Integer) flagsArg).intValue();
                    return CommonKt.wrappedContent(target, content, this.flags, this.count, composer, intValue);
                }
        }
    }

    public EntryComposable(o_2 target, j3.e_2 content, int flags, int count) {
        this.kind = 1;
        this.entry = target;
        this.callback = content;
        this.flags = flags;
        this.count = count;
    }
}

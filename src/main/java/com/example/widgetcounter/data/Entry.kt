/*
 * Represents one booking serialized to org.json with short keys. toJson leaves out an empty note,
 * a null receipt, bank ID or deletion time, and a false auto flag. fromJson turns each absent key
 * back into the matching constructor default.
 */
package com.example.widgetcounter.data

import org.json.JSONObject
import java.util.UUID

/**
 * Eine Buchung, gespeichert als JSON-Objekt.
 *
 * - [ts]       = Zeitstempel
 * - [category] = Kategorie-Key
 * - [bankTxId] = Bank-Buchungs-ID
 * - [auto]     = automatisch erzeugt
 * - [deletedAt]= Zeitpunkt der Soft-Löschung
 */
data class Entry(
    val id: String = UUID.randomUUID().toString(),
    val ts: Long,
    val amount: Double,
    val type: EntryType,
    val category: String,
    val note: String = "",
    val receipt: String? = null,
    val bankTxId: String? = null,
    val auto: Boolean = false,
    val deletedAt: Long? = null
) {
    /**
     * Only EXPENSE and INCOME count as user bookings; every other EntryType returns false.
     */
    val isUserBooking: Boolean
        get() = type == EntryType.EXPENSE || type == EntryType.INCOME

    fun toJson(): JSONObject = JSONObject().apply {
        put("id", id)
        put("ts", ts)
        put("amount", amount)
        put("type", type.name)
        put("cat", category)
        // Optional fields are written only when set, and fromJson treats a missing key as the
        // default value.
        if (note.isNotEmpty()) put("note", note)
        receipt?.let { put("receipt", it) }
        bankTxId?.let { put("bank", it) }
        if (auto) put("auto", true)
        deletedAt?.let { put("deleted", it) }
    }

    companion object {
        /**
         * "ts" and "amount" are required, and getLong or getDouble throws if either is missing. A
         * record without "id" gets a new random UUID on every read, so the same stored object
         * yields a different id each time it is parsed. A missing "cat" becomes "allgemein".
         */
        fun fromJson(o: JSONObject): Entry = Entry(
            id = o.optString("id", UUID.randomUUID().toString()),
            ts = o.getLong("ts"),
            amount = o.getDouble("amount"),
            type = EntryType.parse(o.optString("type")),
            category = o.optString("cat", Categories.GENERAL),
            note = o.optString("note", ""),
            receipt = if (o.has("receipt")) o.getString("receipt") else null,
            bankTxId = if (o.has("bank")) o.getString("bank") else null,
            auto = o.optBoolean("auto", false),
            deletedAt = if (o.has("deleted")) o.getLong("deleted") else null
        )
    }
}

/*
 * Models one bank transaction and converts it to and from an org.json object. toJson writes
 * optional fields only when they differ from their defaults, and fromJson fills absent ones back
 * in, so a round trip restores the same value.
 */
package com.example.widgetcounter.bank

import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

/**
 * A single bank transaction, persisted as JSON.
 */
data class BankTx(
    val id: String = UUID.randomUUID().toString(),
    val ts: Long,
    val amount: Double,
    val merchant: String,
    val source: String,
    val raw: String,
    val status: TxStatus = TxStatus.OPEN,
    val entryId: String? = null,
    val noSuggest: Boolean = false,
    val hold: Boolean = false,
    val key: String = ""
) {
    /**
     * True only while the transaction is OPEN or SUGGESTED.
     */
    val needsAttention: Boolean
        get() = status == TxStatus.OPEN || status == TxStatus.SUGGESTED

    @Throws(JSONException::class)
    fun toJson(): JSONObject = JSONObject().apply {
        put("id", id)
        put("ts", ts)
        // JSONObject.put throws JSONException for NaN or infinite doubles.
        put("amount", amount)
        put("merchant", merchant)
        put("source", source)
        put("raw", raw)
        put("status", status.name)
        // Stored under "entry", not "entryId"; fromJson reads the same name.
        entryId?.let { put("entry", it) }
        if (noSuggest) put("noSuggest", true)
        if (hold) put("hold", true)
        if (key.isNotEmpty()) put("key", key)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BankTx) return false
        // Amount is compared with Double.compareTo, so NaN equals NaN but 0.0 differs from -0.0;
        // the Double.hashCode used below agrees with this.
        return id == other.id &&
            ts == other.ts &&
            amount.compareTo(other.amount) == 0 &&
            merchant == other.merchant &&
            source == other.source &&
            raw == other.raw &&
            status == other.status &&
            entryId == other.entryId &&
            noSuggest == other.noSuggest &&
            hold == other.hold &&
            key == other.key
    }

    override fun hashCode(): Int {
        var r = id.hashCode()
        r = 31 * r + ts.hashCode()
        r = 31 * r + amount.hashCode()
        r = 31 * r + merchant.hashCode()
        r = 31 * r + source.hashCode()
        r = 31 * r + raw.hashCode()
        r = 31 * r + status.hashCode()
        r = 31 * r + (entryId?.hashCode() ?: 0)
        r = 31 * r + noSuggest.hashCode()
        r = 31 * r + hold.hashCode()
        r = 31 * r + key.hashCode()
        return r
    }

    companion object {
        /**
         * Only id, ts and amount are required, and a missing one throws JSONException rather than
         * using the constructor defaults. A missing status reaches TxStatus.parse as an empty
         * string.
         */
        @Throws(JSONException::class)
        fun fromJson(o: JSONObject): BankTx = BankTx(
            id = o.getString("id"),
            ts = o.getLong("ts"),
            amount = o.getDouble("amount"),
            merchant = o.optString("merchant", ""),
            source = o.optString("source", ""),
            raw = o.optString("raw", ""),
            status = TxStatus.parse(o.optString("status")),
            entryId = if (o.has("entry")) o.getString("entry") else null,
            noSuggest = o.optBoolean("noSuggest", false),
            hold = o.optBoolean("hold", false),
            key = o.optString("key", "")
        )
    }
}

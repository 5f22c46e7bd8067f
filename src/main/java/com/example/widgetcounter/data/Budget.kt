/*
 * Holds a named monthly budget with fixed costs, an overdraft cap and per-category limits, and
 * converts it to and from org.json objects. toJson writes short keys such as "monthly", "fixed"
 * and "lastMonth", and fromJson reads those same keys back. Renaming a key on only one side breaks
 * the round trip.
 */
package com.example.widgetcounter.data

import org.json.JSONObject

/**
 * Ein Budget mit monatlichem Budget, Fixkosten, Dispo-Obergrenze und
 * Kategorienlimits.
 *
 * - [maxDeficit]: Dispo-Obergrenze.
 * - [limits] sind Kategorielimits.
 */
data class Budget(
    val id: Int,
    val name: String,
    val monthlyBudget: Double,
    val fixedCosts: Double,
    val lastMonthKey: Int,
    val maxDeficit: Double = DEFAULT_MAX_DEFICIT,
    val limits: Map<String, Double> = emptyMap()
) {
    fun toJson(): JSONObject {
        val o = JSONObject()
        o.put("id", id)
        o.put("name", name)
        o.put("monthly", monthlyBudget)
        o.put("fixed", fixedCosts)
        o.put("lastMonth", lastMonthKey)
        o.put("maxDeficit", maxDeficit)
        // Limits are nested as their own JSON object, keyed by category key.
        val lim = JSONObject()
        for ((k, v) in limits) lim.put(k, v)
        o.put("limits", lim)
        return o
    }

    companion object {
        const val DEFAULT_MAX_DEFICIT = 5_000.0
        const val DEFAULT_MONTHLY = 1707.60

        fun fromJson(o: JSONObject): Budget {
            // A missing "limits" object yields an empty map, while a non-numeric value inside it
            // makes getDouble throw.
            val limits: Map<String, Double> = o.optJSONObject("limits")?.let { lim ->
                val map = mutableMapOf<String, Double>()
                val keys = lim.keys()
                while (keys.hasNext()) {
                    val k = keys.next()
                    map[k] = lim.getDouble(k)
                }
                map
            } ?: emptyMap()
            // Only "id" is required, since getInt throws if it is absent. Other fields fall back
            // to defaults; for example, a record without "monthly" gets DEFAULT_MONTHLY.
            return Budget(
                id = o.getInt("id"),
                name = o.optString("name", ""),
                monthlyBudget = o.optDouble("monthly", DEFAULT_MONTHLY),
                fixedCosts = o.optDouble("fixed", 0.0),
                lastMonthKey = o.optInt("lastMonth", 0),
                maxDeficit = o.optDouble("maxDeficit", DEFAULT_MAX_DEFICIT),
                limits = limits
            )
        }
    }
}

package unnamed

import org.json.JSONArray
import org.json.JSONObject

/** Stores lists and maps of strings in one text column, as JSON. */
class StringListConverter {
    fun fromList(list: List<String>): String = JSONArray(list).toString()

    fun toList(value: String): List<String> {
        val array = JSONArray(value)
        return List(array.length()) { array.getString(it) }
    }

    fun fromString(value: String?): Map<String, String>? {
        if (value == null) return null
        val json = JSONObject(value)
        return json.keys().asSequence().associateWith { json.getString(it) }
    }
}

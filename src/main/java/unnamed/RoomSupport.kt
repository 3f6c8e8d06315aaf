package unnamed

import android.database.Cursor
import android.os.CancellationSignal
import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders as roomAppendPlaceholders
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.getColumnIndex as roomGetColumnIndex
import androidx.room.util.getColumnIndexOrThrow as roomGetColumnIndexOrThrow
import androidx.room.util.newStringBuilder as roomNewStringBuilder
import androidx.room.util.query as roomQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQuery

// Small helpers that the generated DAO and database code calls; each hands on to Room.

object DbCursorUtil {
    @JvmStatic
    fun query(db: RoomDatabase, query: SupportSQLiteQuery, maybeCopy: Boolean, signal: CancellationSignal?): Cursor =
        roomQuery(db, query, maybeCopy, signal)

    @JvmStatic
    fun clean(db: SupportSQLiteDatabase) = dropFtsSyncTriggers(db)
}

object CursorColumns {
    @JvmStatic
    fun getColumnIndex(cursor: Cursor, name: String): Int = roomGetColumnIndex(cursor, name)

    @JvmStatic
    fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int = roomGetColumnIndexOrThrow(cursor, name)
}

object SqlStringUtil {
    @JvmStatic
    fun newStringBuilder(): StringBuilder = roomNewStringBuilder()

    @JvmStatic
    fun appendPlaceholders(builder: StringBuilder, count: Int) = roomAppendPlaceholders(builder, count)
}

object ObjectUtil {
    /** Throws a NullPointerException when [value] is null. */
    @JvmStatic
    fun check(value: Any?) {
        if (value == null) throw NullPointerException()
    }
}

/** What a relation fetch returns: nothing. */
object VoidResult

/** Parent ids (numbers) to the lists of their child rows. */
class LongKeyMap<V> : LongSparseArray<V>()

/** Parent ids (text) to the lists of their child rows. */
class StringKeyMap<V> : ArrayMap<String, V>()

/** Inserts rows of one table through the statement that [createQuery] gives. */
abstract class EntityInsertAdapter(database: RoomDatabase) : EntityInsertionAdapter<Any>(database) {
    fun insertAll(entities: Iterable<Any>) = insert(entities)
}

/** Splits a relation fetch into chunks of at most 999 keys, SQLite's bound parameter limit. */
object RelationLoader {
    private const val MAX_KEYS = 999

    @JvmStatic
    fun <V> loadLongKeyedInChunks(map: LongKeyMap<V>, isRelationCollection: Boolean, fetch: (LongKeyMap<V>) -> VoidResult) {
        var chunk = LongKeyMap<V>()
        for (i in 0 until map.size()) {
            chunk.put(map.keyAt(i), map.valueAt(i))
            if (chunk.size() == MAX_KEYS || i == map.size() - 1) {
                fetch(chunk)
                // The lists of a relation collection are shared and filled in place; single values
                // are set on the chunk and copied back.
                if (!isRelationCollection) map.putAll(chunk)
                chunk = LongKeyMap()
            }
        }
    }

    @JvmStatic
    fun <V> loadStringKeyedInChunks(map: StringKeyMap<V>, isRelationCollection: Boolean, fetch: (StringKeyMap<V>) -> VoidResult) {
        var chunk = StringKeyMap<V>()
        val keys = map.keys.toList()
        for ((i, key) in keys.withIndex()) {
            chunk[key] = map[key]
            if (chunk.size == MAX_KEYS || i == keys.size - 1) {
                fetch(chunk)
                if (!isRelationCollection) map.putAll(chunk as Map<String, V>)
                chunk = StringKeyMap()
            }
        }
    }
}

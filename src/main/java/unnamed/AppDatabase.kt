package unnamed

import androidx.room.RoomDatabase

/** The Room database that the DAO implementations work through. */
abstract class AppDatabase : RoomDatabase()

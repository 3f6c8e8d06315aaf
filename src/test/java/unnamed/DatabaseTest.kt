/*
 * Checks how the Room database creates, identifies and validates its schema, and how its foreign
 * keys behave. Each test opens new handles through openDatabase. The first test reads table and
 * index names from sqlite_master. It then overwrites the stored identity hash so that a later open
 * has to fail. The second test removes room_master_table, so the file's schema is checked against
 * the entities instead. The last two tests build an application, user, ticket, comment and
 * attachment chain, then check that deletes cascade down it and that clearAllTables empties every
 * table.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    /**
     * Returns the sqlite_master names of one type, "table" or "index". generateSequence stops at
     * the first null, which comes once moveToNext returns false, and use closes the cursor
     * afterwards.
     */
    private fun tables(db: com.zenviren.pyrusservicedesk.sdk.repositories.data_base.SdDatabase, type: String): List<String> =
        db.openHelper.readableDatabase.query("SELECT name FROM sqlite_master WHERE type = ?", arrayOf(type)).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }

    @Test
    fun firstOpenCreatesTheSchemaAndLaterOpensCheckTheIdentityHash() {
        val db = openDatabase()
        val tables = tables(db, "table")
        // room_master_table is expected too, because Room creates it to hold the identity hash
        // that later opens compare.
        for (table in listOf("applications_table", "users_table", "tickets_table", "comments_table", "attachment_table",
                "commands_table", "local_attachment_table", "members_table", "room_master_table")) {
            assertTrue(table, table in tables)
        }
        assertTrue(tables(db, "index").containsAll(listOf("index_commands_table_command_id", "index_members_table_user_id")))
        db.close()

        // Room opens the file on the first query, so calling getApplications is what runs the
        // identity check; returning normally means the stored hash matched.
        openDatabase().apply { ticketDao().getApplications(); close() }

        openDatabase().apply {
            // Replaces the stored hash so that the next open sees a mismatch.
            openHelper.writableDatabase.execSQL("UPDATE room_master_table SET identity_hash = ?", arrayOf("other"))
            close()
        }
        try {
            openDatabase().ticketDao().getApplications()
            fail("a changed identity hash opened")
        } catch (e: IllegalStateException) {
            // Room throws IllegalStateException on a hash mismatch; the test matches only part of
            // its message.
            assertTrue(e.message, e.message!!.contains("verify the data integrity"))
        }
    }

    @Test
    fun aFileWithoutIdentityIsValidatedOnOpen() {
        // With no room_master_table there is no hash to compare, so Room validates tables and
        // indices against the entities; here the schema is untouched and the open passes.
        openDatabase("plain.db").apply {
            openHelper.writableDatabase.execSQL("DROP TABLE room_master_table")
            close()
        }
        openDatabase("plain.db").apply { ticketDao().getApplications(); close() }

        openDatabase("broken.db").apply {
            openHelper.writableDatabase.apply {
                execSQL("DROP TABLE room_master_table")
                execSQL("DROP TABLE members_table")
                // Gives members_table five columns, one fewer than the six values MemberEntity
                // takes. The index is rebuilt, so the column difference is the only thing
                // validation can report.
                execSQL("CREATE TABLE `members_table` (`id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `author_id` TEXT NOT NULL, `name` TEXT, `has_access` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                execSQL("CREATE INDEX `index_members_table_user_id` ON `members_table` (`user_id`)")
            }
            close()
        }
        try {
            openDatabase("broken.db").ticketDao().getApplications()
            fail("a table without its phone column passed validation")
        } catch (e: IllegalStateException) {
            assertTrue(e.message, e.message!!.contains("invalid schema: members_table"))
        }
    }

    @Test
    fun deletesCascade() {
        // Each row references the one above it: attachment 100 to comment 10 to ticket 1 to user
        // u1 to application a1.
        val dao = openDatabase().ticketDao()
        dao.insertApplications(listOf(application("a1")))
        dao.insertUsers(listOf(user("u1", "a1")))
        dao.insertTicket(ticket(1, "u1"))
        dao.insertComments(listOf(comment(10, 1)))
        dao.insertAttachments(listOf(attachment(100, 10)))

        // An empty keep-list deletes every comment, while ticket 1 itself stays.
        dao.deleteCommentsNotIn(emptyList())
        assertEquals(null, dao.getComment(10))
        assertEquals(emptyList<CommentWithAttachments>(), dao.getTicket(1)!!.comments)
        // Reinserting comment 10 shows that attachment 100 went with it, so the
        // comment-to-attachment key cascades on delete.
        dao.insertComments(listOf(comment(10, 1)))
        assertEquals(emptyList<AttachmentEntity>(), dao.getComment(10)!!.attachments)

        // Removing every application also clears users and, through them, tickets, two levels
        // down.
        dao.deleteApplicationsNotIn(emptyList())
        assertEquals(emptyList<UserEntity>(), dao.getUsers())
        assertEquals(emptyList<TicketEntity>(), dao.getTickets())
    }

    @Test
    fun clearAllTablesEmptiesEveryTable() {
        val db = openDatabase()
        val dao = db.ticketDao()
        dao.insertApplications(listOf(application("a1")))
        dao.insertUsers(listOf(user("u1", "a1")))
        dao.insertTicket(ticket(1, "u1"))
        dao.insertComments(listOf(comment(10, 1)))
        dao.insertAttachments(listOf(attachment(100, 10)))
        dao.insertMembers(listOf(MemberEntity("m1", "u1", "a1", null, true, null)))
        // commands_table gets its row through raw SQL; the row references a1 by app_id, and any
        // column not named stays at its default.
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO commands_table (is_error, local_id, command_id, command_type, app_id, creation_time) VALUES (?, ?, ?, ?, ?, ?)",
            arrayOf<Any>(0, 1, "c1", 0, "a1", 5))

        // Room refuses to run clearAllTables on the main thread, so it runs on a worker thread,
        // and join waits for it before the counts.
        thread { db.clearAllTables() }.join()

        val readable = db.openHelper.readableDatabase
        // Names come from sqlite_master, so any table ending in _table is counted, except
        // room_master_table, which keeps the identity hash.
        for (table in tables(db, "table").filter { it.endsWith("_table") && it != "room_master_table" }) {
            readable.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); assertEquals(table, 0, it.getInt(0)) }
        }
    }
}

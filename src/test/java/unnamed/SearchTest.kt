/*
 * Tests the search DAO returned by memberDao. Each test instance opens the database and, in init,
 * seeds application a1 and user u1, so every inserted ticket can reference u1. After closes the
 * database. Commands and local attachments are written with raw SQL helpers. The tests cover
 * lookup by ticket id and case-insensitive substring search over comments, commands and tickets.
 * They also check that results come oldest first, that a limit of -1 means no limit, and that
 * searchMessages merges comment and command hits into one time-ordered list.
 */
package unnamed

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val db = openDatabase()
    private val store = db.ticketDao()
    private val search = db.memberDao()

    @After
    fun close() = db.close()

    /**
     * Runs after the property initialisers above, since Kotlin runs them in order, so store is
     * already set.
     */
    init {
        store.insertApplications(listOf(application("a1")))
        store.insertUsers(listOf(user("u1", "a1")))
    }

    /**
     * extra_fields is stored as JSON text and comes back as a map through getCommandByTicketId;
     * any column not named here stays null.
     */
    private fun command(localId: Long, text: String, time: Long, ticketId: Long? = null, extraFields: String? = null) =
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO commands_table (is_error, local_id, command_id, command_type, app_id, creation_time, comment, ticket_id, extra_fields) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf<Any?>(0, localId, "c$localId", 0, "a1", time, text, ticketId, extraFields))

    /**
     * Links to its command by the command_id text, such as "c3", not by local_id.
     */
    private fun localAttachment(id: Long, commandId: String) =
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO local_attachment_table (id, command_id, name, bytes_size, uri) VALUES (?, ?, ?, ?, ?)",
            arrayOf<Any>(id, commandId, "photo.jpg", 10, "file:///photo.jpg"))

    @Test
    fun ticketAndCommandById() {
        store.insertTicket(ticket(123, "u1"))
        // Ticket 123 exists, but a lookup for 12 returns null, so ids match exactly and not as a
        // prefix.
        assertNull(search.getTicketById(12))
        store.insertTicket(ticket(12, "u1"))
        assertEquals(ticket(12, "u1"), search.getTicketById(12))

        command(1, "hello", 5, ticketId = 12, extraFields = """{"source":"app","lang":"en"}""")
        val found = search.getCommandByTicketId(12)!!
        assertEquals(CommandEntity(false, 1, "c1", 0, null, "a1", 5, null, "hello", 12, null, null, null, null, null,
            mapOf("source" to "app", "lang" to "en")), found)
        assertNull(search.getCommandByTicketId(123))
    }

    @Test
    fun commentsAndCommandsAreFoundBySubstringOldestFirst() {
        store.insertTicket(ticket(1, "u1"))
        // Creation times 300, 100 and 200 do not follow id order, so the expected order, 12 then
        // 10, comes from time. "all fine" does not match.
        store.insertComments(listOf(comment(10, 1, "Printer is BROKEN", 300), comment(11, 1, "all fine", 100),
            comment(12, 1, "broken again", 200)))
        store.insertAttachments(listOf(attachment(100, 10)))
        // Commands at times 250, 50 and 150; "thanks" does not match, and c3 gets local attachment
        // 7.
        command(1, "still Broken", 250)
        command(2, "thanks", 50)
        command(3, "broken screen", 150)
        localAttachment(7, "c3")

        val comments = search.searchComments("broken", -1)
        assertEquals(listOf(comment(12, 1, "broken again", 200), comment(10, 1, "Printer is BROKEN", 300)),
            comments.map { it.comment })
        assertEquals(listOf(attachment(100, 10)), comments[1].attachments)
        // A limit of 1 keeps only the oldest match, comment 12 at time 200.
        assertEquals(listOf(12L), search.searchComments("broken", 1).map { it.comment.id })

        val commands = search.searchCommands("BROKEN", -1)
        // The uppercase query still matches "still Broken" and "broken screen", and c3 at 150
        // comes before c1 at 250.
        assertEquals(listOf("c3", "c1"), commands.map { it.command.commandId })
        assertEquals(listOf(LocalAttachmentEntity(7, "c3", "photo.jpg", null, 10, "file:///photo.jpg")), commands[0].attachments)
        assertEquals(CommandEntity(false, 3, "c3", 0, null, "a1", 150, null, "broken screen", null, null, null, null, null,
            null, null), commands[0].command)
        assertEquals(listOf("c3"), search.searchCommands("broken", 1).map { it.command.commandId })

        val messages = search.searchMessages("broken", -1)
        // Merged by time: c3 at 150, comment 12 at 200, c1 at 250, comment 10 at 300. A limit of 2
        // keeps the first two of that merged order.
        assertEquals(listOf<Any>(commands[0], comments[0], commands[1], comments[1]), messages)
        assertEquals(listOf<Any>(commands[0], comments[0]), search.searchMessages("broken", 2))
    }

    @Test
    fun ticketsAreFoundBySubjectAndByCommentsOnce() {
        store.insertTicket(ticket(1, "u1", subject = "Login fails"))
        store.insertTicket(ticket(2, "u1", subject = "Invoice"))
        store.insertTicket(ticket(3, "u1", subject = "Other"))
        // Ticket 2 matches through two comments, and ticket 1 through its subject and a comment,
        // yet each is returned once; ticket 3 has no match.
        store.insertComments(listOf(comment(10, 2, "my login is wrong"), comment(11, 1, "login again"),
            comment(12, 2, "login?"), comment(13, 3, "nothing")))

        assertEquals(listOf(ticket(1, "u1", subject = "Login fails"), ticket(2, "u1", subject = "Invoice")),
            search.searchTickets("LOGIN", -1))
        assertEquals(listOf(1L), search.searchTickets("login", 1).map { it.id })
        // "voice" matches inside the subject "Invoice"; 5 is only an upper bound.
        assertEquals(listOf(2L), search.searchTicketsBySubject("voice", 5).map { it.id })
    }
}

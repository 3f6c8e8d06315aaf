/*
 * Tests the ticket DAO's reads, relation loading, observed queries, pruning and snapshot
 * replacement. Each test opens the database in a field initialiser and closes it in After.
 * storeTwoOfEach seeds two applications with one user each, two tickets, three comments and two
 * attachments on comment 10. The emissions helper takes a flow's first value, performs a write,
 * then waits for a later value that meets a predicate; this shows the query runs again after its
 * tables change. The last test inserts 1200 rows per level so that relation loading spans more
 * than 999 keys.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TicketStoreTest {
    private val db = openDatabase()
    private val dao = db.ticketDao()

    @After
    fun close() = db.close()

    /**
     * The author has three null fields, so reading ticket 1 back checks that nulls inside this
     * nested value survive storage.
     */
    private val lastComment = TicketLastComment(7, 70, CommentAuthor("Bob", null, null, null), "Hi", "a.png")

    private fun storeTwoOfEach() {
        // a1 carries RatingSettings and a2 has none, so both a present and an absent value are
        // read back.
        dao.insertApplications(listOf(application("a1", RatingSettings(5, 2, listOf("bad", "good"))), application("a2")))
        dao.insertUsers(listOf(user("u1", "a1"), user("u2", "a2")))
        dao.insertTicket(ticket(1, "u1", lastComment = lastComment))
        dao.insertTicket(ticket(2, "u2"))
        dao.insertComments(listOf(comment(10, 1), comment(11, 1), comment(20, 2)))
        dao.insertAttachments(listOf(attachment(100, 10), attachment(101, 10)))
    }

    @Test
    fun storedRowsReadBack() {
        storeTwoOfEach()
        // Sorted before comparing, so the test does not depend on the DAO's row order.
        assertEquals(listOf(application("a1", RatingSettings(5, 2, listOf("bad", "good"))), application("a2")),
            dao.getApplications().sortedBy { it.appId })
        assertEquals(listOf(user("u1", "a1"), user("u2", "a2")), dao.getUsers().sortedBy { it.userId })
        assertEquals(listOf(ticket(1, "u1", lastComment = lastComment), ticket(2, "u2")), dao.getTickets().sortedBy { it.id })
        assertEquals(CommentWithAttachments(comment(10, 1), listOf(attachment(100, 10), attachment(101, 10))),
            dao.getComment(10))
    }

    @Test
    fun relationsAreFilled() {
        storeTwoOfEach()
        val apps = dao.getApplicationsWithUsers().sortedBy { it.application.appId }
        // Each application holds its users, and each user holds its tickets.
        assertEquals(listOf(UserWithTickets(user("u1", "a1"), listOf(ticket(1, "u1", lastComment = lastComment)))), apps[0].users)
        assertEquals(listOf(ticket(2, "u2")), apps[1].users.single().tickets)

        val ticket = dao.getTicket(1)!!
        assertEquals(listOf(10L, 11L), ticket.comments.map { it.comment.id }.sorted())
        assertEquals(2, ticket.comments.first { it.comment.id == 10L }.attachments.size)
        // getTicketsWithComments builds the same nested value for ticket 1 as getTicket does.
        assertEquals(ticket, dao.getTicketsWithComments().first { it.ticket.id == 1L })
        assertEquals(CommentWithAttachments(comment(11, 1), emptyList()), dao.getComment(11))
        assertNull(dao.getTicket(99))
        assertNull(dao.getComment(99))
    }

    /** The flow's first value, then the value after [write] changed a watched table. */
    private fun <T> emissions(flow: Flow<T>, write: () -> Unit, isChanged: (T) -> Boolean): Pair<T, T> = runBlocking {
        // The timeout makes a flow that never emits the changed value fail after 20 seconds
        // instead of hanging.
        withTimeout(20_000) {
            var first: T? = null
            // The write happens inside onEach right after the first value is recorded, so the flow
            // is already collecting and the change has to arrive as a new emission.
            // first(isChanged) skips any values that do not show it yet.
            val changed = flow.onEach { if (first == null) { first = it; write() } }.first(isChanged)
            first!! to changed
        }
    }

    @Test
    fun observedQueriesEmitAgainAfterAWrite() {
        storeTwoOfEach()
        // The first list has tickets 1 and 2, and the predicate waits until ticket 3 appears.
        val tickets = emissions(dao.observeTickets(), { dao.insertTicket(ticket(3, "u1")) }) { it.size == 3 }
        assertEquals(listOf(1L, 2L), tickets.first.map { it.id }.sorted())
        assertEquals(dao.getTickets().sortedBy { it.id }, tickets.second.sortedBy { it.id })

        // Inserting a comment makes the single-ticket flow emit again, so it also watches the
        // comments table.
        val one = emissions(dao.observeTicket(1), { dao.insertComments(listOf(comment(12, 1))) }) { it!!.comments.size == 3 }
        assertEquals(2, one.first!!.comments.size)
        assertEquals(dao.getTicket(1), one.second)

        // Adding user u3 under a2 makes the applications flow emit, and a2 then has two users.
        val apps = emissions(dao.observeApplications(), { dao.insertUsers(listOf(user("u3", "a2"))) }) {
            it.first { app -> app.application.appId == "a2" }.users.size == 2
        }
        assertEquals(listOf(1, 1), apps.first.map { it.users.size })
        assertEquals(dao.getApplicationsWithUsers().toSet(), apps.second.toSet())
    }

    @Test
    fun pruningKeepsOnlyTheListedRows() {
        storeTwoOfEach()
        // The list holds ticket ids: comments 10 and 11 on ticket 1 are deleted, and comment 20 on
        // ticket 2 stays.
        dao.deleteCommentsNotIn(listOf(2L))
        assertEquals(listOf(20L), dao.getTicketsWithComments().flatMap { it.comments }.map { it.comment.id })
        dao.deleteTicketsNotIn(listOf(1L))
        assertEquals(listOf(1L), dao.getTickets().map { it.id })
        // Keeping only a2 removes a1 and everything below it.
        dao.deleteApplicationsNotIn(listOf("a2"))
        assertEquals(listOf("a2"), dao.getApplications().map { it.appId })

        // Empty keep-lists delete every remaining row.
        dao.deleteCommentsNotIn(emptyList())
        dao.deleteApplicationsNotIn(emptyList())
        assertEquals(null, dao.getComment(20))
        assertEquals(emptyList<ApplicationEntity>(), dao.getApplications())
    }

    @Test
    fun replaceAllLeavesExactlyTheLastSnapshot() {
        dao.replaceAll(listOf(application("a1"), application("a2")), listOf(user("u1", "a1"), user("u2", "a2")),
            listOf(ticket(1, "u1"), ticket(2, "u2")), listOf(comment(10, 1), comment(20, 2)))
        val apps = listOf(application("a2"), application("a3"))
        val users = listOf(user("u3", "a2"), user("u4", "a3"))
        val tickets = listOf(ticket(2, "u3", subject = "Moved"), ticket(4, "u4"))
        // In the second snapshot, a1 and u1 are dropped, ticket 2 moves to u3 with a new subject,
        // and ticket 4 is added. Comment 20 on ticket 2 survives although it is not in the new
        // list, while comment 10 goes with ticket 1.
        dao.replaceAll(apps, users, tickets, listOf(comment(40, 4), comment(41, 4)))

        assertEquals(apps, dao.getApplications().sortedBy { it.appId })
        assertEquals(users, dao.getUsers().sortedBy { it.userId })
        assertEquals(tickets, dao.getTickets().sortedBy { it.id })
        assertEquals(listOf(20L, 40L, 41L), dao.getTicketsWithComments().flatMap { it.comments }.map { it.comment.id }.sorted())
    }

    @Test
    fun relationsOfMoreThan999KeysLoadInChunks() {
        dao.insertApplications(listOf(application("a1")))
        // 1200 rows per level is more than 999, so the relations keyed on these ids have to load
        // in more than one batch. Every user, ticket and comment has exactly one child with the
        // same number.
        dao.insertUsers((1L..1200L).map { user("u$it", "a1") })
        for (id in 1L..1200L) dao.insertTicket(ticket(id, "u$id"))
        dao.insertComments((1L..1200L).map { comment(it, it) })
        dao.insertAttachments((1L..1200L).map { attachment(it, it) })

        val tickets = dao.getTicketsWithComments()
        assertEquals(1200, tickets.size)
        for (t in tickets) assertEquals(listOf(attachment(t.ticket.id, t.ticket.id)), t.comments.single().attachments)
        val users = dao.getApplicationsWithUsers().single().users
        // Dropping the "u" from "u17" gives 17, the id of that user's only ticket.
        for (u in users) assertEquals(listOf(ticket(u.user.userId.drop(1).toLong(), u.user.userId)), u.tickets)
        assertEquals(1200, users.size)
    }
}

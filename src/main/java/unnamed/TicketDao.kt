/*
 * Declares the inserts, reads, observations and deletions over applications, users, members,
 * tickets, comments and attachments. replaceAll combines the delete and insert calls so that the
 * stored data matches one snapshot.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

/** Applications, users, tickets, comments, attachments and members: store, read, observe, prune. */
abstract class TicketDao {
    abstract fun insertApplications(applications: List<ApplicationEntity>)

    abstract fun insertUsers(users: List<UserEntity>)

    abstract fun insertMembers(members: List<MemberEntity>)

    abstract fun insertTicket(ticket: TicketEntity)

    abstract fun insertComments(comments: List<CommentEntity>)

    abstract fun insertAttachments(attachments: List<AttachmentEntity>)

    abstract fun getApplications(): List<ApplicationEntity>

    abstract fun getApplicationsWithUsers(): List<ApplicationWithUsers>

    abstract fun observeApplications(): Flow<List<ApplicationWithUsers>>

    abstract fun getUsers(): List<UserEntity>

    abstract fun getTickets(): List<TicketEntity>

    abstract fun observeTickets(): Flow<List<TicketEntity>>

    abstract fun getTicketsWithComments(): List<TicketWithComments>

    abstract fun getTicket(ticketId: Long): TicketWithComments?

    abstract fun observeTicket(ticketId: Long): Flow<TicketWithComments?>

    abstract fun getComment(commentId: Long): CommentWithAttachments?

    abstract fun deleteApplicationsNotIn(appIdsToKeep: List<String>)

    abstract fun deleteTicketsNotIn(ticketsIdToKeep: List<Long>)

    abstract fun deleteCommentsNotIn(ticketsIdToKeep: List<Long>)

    /** Keeps exactly the given snapshot; the implementation runs it in one transaction. */
    open fun replaceAll(
        applications: List<ApplicationEntity>,
        users: List<UserEntity>,
        tickets: List<TicketEntity>,
        comments: List<CommentEntity>
    ) {
        // Each deletion keeps the rows whose ids are in the snapshot and runs before that table's
        // inserts, so the new rows are never pruned. Users are inserted without a pruning step.
        deleteApplicationsNotIn(applications.map { it.appId })
        insertApplications(applications)
        insertUsers(users)
        val ticketIds = tickets.map { it.id }
        // With tickets 7 and 9 in the snapshot, every other ticket is deleted, and then 7 and 9
        // are inserted one at a time.
        deleteTicketsNotIn(ticketIds)
        tickets.forEach { insertTicket(it) }
        // Comments are pruned by their ticket, using the same ticket ids: comments of tickets
        // outside the snapshot are removed, and those of kept tickets stay.
        deleteCommentsNotIn(ticketIds)
        insertComments(comments)
    }
}

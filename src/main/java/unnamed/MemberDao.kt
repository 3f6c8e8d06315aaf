package unnamed

/** Search over tickets, comments and commands; the implementation runs the searches in one transaction. */
abstract class MemberDao {
    abstract fun getTicketById(ticketId: Long): TicketEntity?

    abstract fun getCommandByTicketId(ticketId: Long): CommandEntity?

    abstract fun searchComments(query: String, limit: Int): List<CommentWithAttachments>

    abstract fun searchCommands(query: String, limit: Int): List<CommandWithAttachments>

    abstract fun searchTicketsBySubject(query: String, limit: Int): List<TicketEntity>

    /**
     * Matching comments ([CommentWithAttachments]) and commands ([CommandWithAttachments]) together,
     * oldest first, at most [limit] of them (a negative limit: all).
     */
    open fun searchMessages(query: String, limit: Int): List<Any> {
        val comments = searchComments(query, limit).map { it.comment.createdAt to it }
        val commands = searchCommands(query, limit).map { it.command.creationTime to it }
        return (comments + commands).sortedBy { it.first }.map { it.second }.upTo(limit)
    }

    /** Tickets whose subject matches, then the tickets of matching comments, each once, at most [limit]. */
    open fun searchTickets(query: String, limit: Int): List<TicketEntity> {
        val found = LinkedHashMap<Long, TicketEntity>()
        searchTicketsBySubject(query, limit).forEach { found[it.id] = it }
        for (comment in searchComments(query, -1)) {
            val ticketId = comment.comment.ticketId
            if (ticketId !in found) getTicketById(ticketId)?.let { found[ticketId] = it }
        }
        return found.values.toList().upTo(limit)
    }

    private fun <T> List<T>.upTo(limit: Int) = if (limit < 0) this else take(limit)
}

/*
 * Plain Kotlin data classes for the rows of the eight tables and for the parent-with-children
 * relations that TicketDao and MemberDao return. Rows link to their parents through id fields: a
 * user's appId, a ticket's userId, a comment's ticketId, an attachment's commentId and a local
 * attachment's commandId. The relation classes nest these rows, so an application carries its
 * users, each user its tickets, each ticket its comments and each comment its attachments, while a
 * command carries its local attachments.
 */
package unnamed

// Rows of the eight tables, and the relations that the DAOs fill. Constructor parameters are in
// the order that the generated code passes them.

data class ApplicationEntity(
    val appId: String,
    val orgName: String?,
    val orgLogoUrl: String?,
    val orgDescription: String?,
    val ratingSettings: RatingSettings?,
    val welcomeMessage: String?
)

/**
 * RatingSettings, TicketLastComment and CommentAuthor are not among the eight tables; they are
 * values held in fields of ApplicationEntity, TicketEntity and CommentEntity.
 */
data class RatingSettings(
    val size: Int?,
    val type: Int?,
    val ratingTextValues: List<String>?
)

data class UserEntity(
    val userId: String,
    val appId: String,
    val userName: String
)

/**
 * The JvmName makes Java callers read the flag as hasAccess() instead of getHasAccess().
 */
data class MemberEntity(
    val id: String,
    val userId: String,
    val authorId: String,
    val name: String?,
    @get:JvmName("hasAccess") val hasAccess: Boolean,
    val phone: String?
)

/**
 * Most fields beyond the ids and subject are nullable, so code that reads a ticket has to handle
 * each of them being absent.
 */
data class TicketEntity(
    val id: Long,
    val userId: String,
    val subject: String,
    val unescapedSubject: String,
    val author: String?,
    val isRead: Boolean?,
    val lastComment: TicketLastComment?,
    val isActive: Boolean?,
    val createdAt: Long?,
    val showRating: Boolean?,
    val showRatingText: String?
)

data class TicketLastComment(
    val commentId: Long,
    val createdAt: Long,
    val author: CommentAuthor?,
    val body: String?,
    val lastAttachmentName: String?
)

data class CommentAuthor(
    val name: String?,
    val authorId: String?,
    val avatarId: Int?,
    val avatarColor: String?
)

data class CommentEntity(
    val id: Long,
    val ticketId: Long,
    val body: String?,
    val unescapedBody: String?,
    val isInbound: Boolean,
    val createdAt: Long,
    val rating: Int?,
    val author: CommentAuthor?
)

data class AttachmentEntity(
    val id: Long,
    val commentId: Long,
    val guid: String,
    val type: Int,
    val name: String,
    val size: Int,
    val isText: Boolean,
    val isVideo: Boolean,
    val localUri: String?
)

/**
 * extraFields is a map of strings, the shape that StringListConverter.fromString builds from JSON
 * text.
 */
data class CommandEntity(
    val isError: Boolean,
    val localId: Long,
    val commandId: String,
    val commandType: Int,
    val userId: String?,
    val appId: String,
    val creationTime: Long,
    val requestNewTicket: Boolean?,
    val comment: String?,
    val ticketId: Long?,
    val rating: Int?,
    val commentId: Long?,
    val token: String?,
    val tokenType: String?,
    val ratingComment: String?,
    val extraFields: Map<String, String>?
)

data class LocalAttachmentEntity(
    val id: Long,
    val commandId: String,
    val name: String,
    val guid: String?,
    val bytesSize: Int,
    val uri: String
)

/**
 * The relations are built from child lists: a comment with no attachments gets an empty list, not
 * null.
 */
data class CommentWithAttachments(val comment: CommentEntity, val attachments: List<AttachmentEntity>)

data class TicketWithComments(val ticket: TicketEntity, val comments: List<CommentWithAttachments>)

data class UserWithTickets(val user: UserEntity, val tickets: List<TicketEntity>)

data class ApplicationWithUsers(val application: ApplicationEntity, val users: List<UserWithTickets>)

data class CommandWithAttachments(val command: CommandEntity, val attachments: List<LocalAttachmentEntity>)

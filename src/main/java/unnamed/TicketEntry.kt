package unnamed

import android.content.Context
import android.net.Uri

/** An entry of a ticket's chat list. */
sealed class TicketEntry {
    sealed class Comment : TicketEntry() {
        /** A message that carries one attachment. */
        data class AttachComment(
            val id: Long,
            val isInbound: Boolean,
            val status: Status,
            val canRetry: Boolean,
            val attach: AttachData,
            val timeText: TextProvider?,
            val showAuthorName: Boolean,
            val authorName: TextProvider?,
            val showAvatar: Boolean,
            val avatarUrl: String?,
            val useSecondaryAvatar: Boolean
        ) : Comment()
    }

    /** The attached file: where it is, and how far its upload has come. */
    data class AttachData(
        val id: Long,
        val attachUrl: Uri,
        val fileProgressStatus: Status,
        val uploadProgress: Int?
    )
}

/** The state of a message or of its file's upload. */
enum class Status { Completed, Processing, Error }

/** What a click on a chat message asks the host to do. */
sealed class Event {
    data class RetryClick(val messageId: Long) : Event()

    data class AttachClick(val messageId: Long, val attachId: Long) : Event()

    data class FileProgressClick(val messageId: Long, val attachId: Long) : Event()
}

/** A text that is resolved when it is shown. */
fun interface TextProvider {
    fun text(context: Context): CharSequence
}

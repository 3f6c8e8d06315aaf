/*
 * Builds entities whose fields are fixed values derived from the id, so a test can rebuild an
 * expected row and compare it with a query's result.
 */
package unnamed

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.SdDatabase

// Rows and a database for the tests.

fun openDatabase(name: String = "test.db"): SdDatabase =
    Room.databaseBuilder(RuntimeEnvironment.getApplication(), SdDatabase::class.java, name)
        .allowMainThreadQueries()
        .build()

fun application(id: String, settings: RatingSettings? = null) =
    ApplicationEntity(id, "Org $id", null, null, settings, "Welcome to $id")

fun user(id: String, appId: String) = UserEntity(id, appId, "User $id")

/**
 * The subject fills both title arguments, and the ninth argument is id * 10, so ticket 3 gets 30.
 */
fun ticket(id: Long, userId: String, subject: String = "Ticket $id", lastComment: TicketLastComment? = null) =
    TicketEntity(id, userId, subject, subject, null, false, lastComment, true, id * 10, null, null)

/**
 * createdAt defaults to the id, and even ids pass true as the fifth argument: comment 10 gets
 * true, comment 11 false.
 */
fun comment(id: Long, ticketId: Long, body: String = "Comment $id", createdAt: Long = id) =
    CommentEntity(id, ticketId, body, body, id % 2 == 0L, createdAt, null, CommentAuthor("Ann", "a1", 3, "#ff0000"))

fun attachment(id: Long, commentId: Long) =
    AttachmentEntity(id, commentId, "guid-$id", 1, "file$id.png", 100, false, false, null)

/*
 * Walks through the host-side usage path. It initialises ServiceDeskProvider with a Robolectric
 * activity, stores a ticket through the DAO, reads it back and searches it. It then binds an
 * attachment comment into a chat view holder and clicks its preview. Results are printed rather
 * than asserted. At the end, the Picasso instance from the provider's injector is shut down and
 * the database closed.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.room.Room
import com.zenviren.pyrusservicedesk.sdk.repositories.data_base.SdDatabase
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.TicketEntry.AttachData
import unnamed.TicketEntry.Comment.AttachComment
import java.io.File

/** The README's example: a host app's part, under Robolectric. */
@RunWith(RobolectricTestRunner::class)
class LibraryExample {
    @Test
    fun run() {
        // setup takes the activity through create, start and resume, which gives a context with a
        // cacheDir and a layout inflater.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ServiceDeskProvider.init(activity)

        // Store a ticket with two comments and an attachment, read it back and search.
        val db = Room.databaseBuilder(activity, SdDatabase::class.java, "support.db").allowMainThreadQueries().build()
        val store = db.ticketDao()
        store.insertApplications(listOf(ApplicationEntity("app", "Acme", null, null, null, "Hello!")))
        store.insertUsers(listOf(UserEntity("me", "app", "Me")))
        store.insertTicket(TicketEntity(1, "me", "Printer jam", "Printer jam", null, false, null, true, 1000, null, null))
        store.insertComments(listOf(
            CommentEntity(10, 1, "My printer jams", "My printer jams", false, 1000, null, null),
            CommentEntity(11, 1, "Which printer is it?", "Which printer is it?", true, 2000, null, null)))
        store.insertAttachments(listOf(AttachmentEntity(100, 10, "g100", 0, "jam.jpg", 2048, false, false, null)))
        val ticket = store.getTicket(1)!!
        println("ticket: ${ticket.ticket.subject}, ${ticket.comments.size} comments")
        // A limit of -1 returns every match. Only comments exist here, so each hit is cast to
        // CommentWithAttachments, and both comments contain "printer".
        val hits = db.memberDao().searchMessages("printer", -1)
        println("search 'printer': " + hits.joinToString { (it as CommentWithAttachments).comment.body!! })

        // Show the attachment of comment 10 in the chat view and click its preview.
        val photo = File(activity.cacheDir, "jam.jpg")
        // Writes a real 300x200 JPEG so that the image loader has a file to decode.
        photo.outputStream().use {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // A lifecycle owner held at RESUMED, passed to the view holder.
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        val binding = ChatMessageItemBinding.inflate(LayoutInflater.from(activity), null, false)
        val holder = ChatMessageViewHolder(binding, owner) { println("event: $it") }
        // AttachData points at the photo's file Uri; the two lambdas supply the time text and the
        // author text.
        holder.bindItem(AttachComment(10, false, Status.Completed, false,
            AttachData(100, Uri.fromFile(photo), Status.Completed, null), { "10:00" }, true, { "Me" }, false, null, false))
        binding.content.previewContainer.performClick()
        val preview = binding.content.previewFull
        // Prints the decoded image size next to the size the preview view was given, so the two
        // can be compared.
        println("preview: ${preview.drawable.intrinsicWidth}x${preview.drawable.intrinsicHeight} image, " +
            "${preview.layoutParams.width}x${preview.layoutParams.height} px view")
        ServiceDeskProvider.injector().picasso.shutdown()
        db.close()
    }
}

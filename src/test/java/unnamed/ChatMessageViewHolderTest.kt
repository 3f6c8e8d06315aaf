/*
 * Robolectric tests of the chat message row holder, driven through ChatMessageItemBinding with an
 * already resumed lifecycle owner and a callback that records click events. Images come either
 * from JPEGs written to the cache directory with a chosen EXIF orientation, or from a local HTTP
 * server that serves a 30x10 PNG. loop pumps the main looper until a condition holds or a time
 * limit passes, which lets Picasso's background loads reach the views. After each test, tearDown
 * shuts Picasso down and stops any server.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.TicketEntry.AttachData
import unnamed.TicketEntry.Comment.AttachComment
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class ChatMessageViewHolderTest {
    private val context = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The owner starts in RESUMED and is never moved, so every test binds against a lifecycle that
     * is already active.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }
    private val events = mutableListOf<Event>()
    private val binding = ChatMessageItemBinding.inflate(LayoutInflater.from(context), null, false)
    /**
     * Every event the holder reports is appended to events, in click order, for
     * clicksReportTheirEvents to compare.
     */
    private val holder = ChatMessageViewHolder(binding, owner) { events += it }
    private val time = TextProvider { "10:00" }
    private val author = TextProvider { "Ann" }
    private var server: HttpServer? = null

    /**
     * JUnit creates a new instance for each test, so each test gets its own Picasso before any
     * bind; image loads and ImageRequest.cancel both reach Picasso through this injector.
     */
    init {
        ServiceDeskProvider.init(context)
    }

    @After
    fun tearDown() {
        // The Picasso that init built is shut down here, and the next test's init builds a fresh
        // one.
        ServiceDeskProvider.injector().picasso.shutdown()
        server?.stop(0)
    }

    /**
     * Message id 1 and attachment id 5 are the ids that the expected click events carry; the
     * author name and avatar are both flagged to be shown.
     */
    private fun item(
        uri: Uri, inbound: Boolean = false, status: Status = Status.Completed, fileStatus: Status = Status.Completed,
        canRetry: Boolean = false, timeText: TextProvider = time, avatarUrl: String? = null
    ) = AttachComment(1, inbound, status, canRetry, AttachData(5, uri, fileStatus, null), timeText, true, author,
        true, avatarUrl, false)

    /**
     * Writes a blank JPEG of the given size, then stores the EXIF orientation tag that the loading
     * code reads to turn the image.
     */
    private fun jpeg(name: String, width: Int, height: Int, orientation: Int): Uri {
        val file = File(context.cacheDir, name)
        file.outputStream().use {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // saveAttributes rewrites the file so that it contains the tag.
        ExifInterface(file).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "$orientation"); saveAttributes() }
        return Uri.fromFile(file)
    }

    /** Serves a 30x10 PNG at every path; a path under /slow/ answers once [gate] opens. */
    private fun serve(gate: CountDownLatch = CountDownLatch(0)): String {
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // Port 0 lets the system pick a free port, and the base URL returned below carries that
        // port.
        val started = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        started.createContext("/") { exchange ->
            if (exchange.requestURI.path.startsWith("/slow/")) gate.await()
            exchange.responseHeaders.add("Content-Type", "image/png")
            exchange.sendResponseHeaders(200, png.size.toLong())
            exchange.responseBody.use { it.write(png) }
        }
        started.start()
        server = started
        return "http://127.0.0.1:${started.address.port}"
    }

    /**
     * Robolectric's main looper runs posted work only when it is idled, so each step advances it
     * by 50 ms and then sleeps briefly to give the loading threads time. The condition's final
     * value is returned, so false means the time ran out.
     */
    private fun loop(millis: Long = 10_000, until: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        return until()
    }

    private fun bitmapOf(view: android.widget.ImageView) = (view.drawable as? BitmapDrawable)?.bitmap

    private fun percent(guideline: Guideline) = (guideline.layoutParams as ConstraintLayout.LayoutParams).guidePercent

    @Test
    fun inboundAlignsToTheEndAndOutboundToTheStart() {
        holder.bindItem(item(jpeg("a.jpg", 4, 4, 1), inbound = true))
        // Inbound rows span 10% to 100% of the width, align to the end and show no author name or
        // avatar; outbound rows span 0% to 80%, align to the start and show both.
        assertEquals(0.1f, percent(binding.startGuideline))
        assertEquals(1f, percent(binding.endGuideline))
        assertEquals(Gravity.END, binding.messageLayout.gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK)
        assertEquals(View.GONE, binding.authorName.visibility)
        assertEquals(View.GONE, binding.avatar.visibility)

        // Recycling first clears the holder's remembered values, so every part is bound anew.
        holder.onViewRecycled()
        holder.bindItem(item(jpeg("a.jpg", 4, 4, 1), inbound = false))
        assertEquals(0f, percent(binding.startGuideline))
        assertEquals(0.8f, percent(binding.endGuideline))
        assertEquals(Gravity.START, binding.messageLayout.gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK)
        assertEquals(View.VISIBLE, binding.authorName.visibility)
        assertEquals("Ann", binding.authorName.text.toString())
        assertEquals(View.VISIBLE, binding.avatar.visibility)
    }

    @Test
    fun statusIconAndFileProgressFollowTheirStatus() {
        val uri = jpeg("s.jpg", 4, 4, 1)
        val icon = binding.content.statusIcon
        holder.bindItem(item(uri, status = Status.Processing, fileStatus = Status.Processing))
        // Processing shows a running animation, Error shows a still icon, and Completed hides the
        // icon: GONE on an outbound row, INVISIBLE on an inbound one.
        assertEquals(View.VISIBLE, icon.visibility)
        assertTrue((icon.drawable as AnimationDrawable).isRunning)
        assertEquals(View.VISIBLE, binding.content.fileProgress.visibility)

        holder.bindItem(item(uri, status = Status.Error, fileStatus = Status.Completed))
        assertEquals(View.VISIBLE, icon.visibility)
        assertFalse(icon.drawable is AnimationDrawable)
        assertEquals(View.GONE, binding.content.fileProgress.visibility)

        holder.bindItem(item(uri, status = Status.Completed))
        assertEquals(View.GONE, icon.visibility)
        holder.bindItem(item(uri, inbound = true, status = Status.Completed))
        assertEquals(View.INVISIBLE, icon.visibility)
    }

    @Test
    fun aLocalImageIsDecodedTurnedByExifAndSized() {
        val preview = binding.content.previewFull
        val height = preview.layoutParams.height
        // A 40x20 JPEG tagged ROTATE_90 must arrive turned to 20x40. At the preview's fixed height
        // its width is then height/2, while the upright 40x20 gives height*2; with a height of
        // 200, those are 100 and 400.
        holder.bindItem(item(jpeg("turned.jpg", 40, 20, ExifInterface.ORIENTATION_ROTATE_90)))
        assertEquals(20 to 40, bitmapOf(preview)!!.let { it.width to it.height })
        assertEquals(height / 2, preview.layoutParams.width)

        holder.onViewRecycled()
        holder.bindItem(item(jpeg("upright.jpg", 40, 20, ExifInterface.ORIENTATION_NORMAL)))
        assertEquals(40 to 20, bitmapOf(preview)!!.let { it.width to it.height })
        assertEquals(height * 2, preview.layoutParams.width)
    }

    @Test
    fun remoteImageAndAvatarArriveThroughPicasso() {
        val base = serve()
        holder.bindItem(item(Uri.parse("$base/preview.png"), avatarUrl = "$base/avatar.png"))
        val preview = binding.content.previewFull
        // The served PNG is 30x10, an aspect ratio of 3, so the width should be the preview height
        // times 3, capped at preview_max_size as PreviewImageRequest computes it.
        assertTrue(loop { bitmapOf(preview)?.width == 30 })
        val maxSize = context.resources.getDimensionPixelSize(R.dimen.preview_max_size)
        assertEquals(minOf(preview.layoutParams.height * 3, maxSize), preview.layoutParams.width)
        // The avatar is cropped to a circle whose size is the image's shorter side, so the 30x10
        // image becomes 10 pixels wide.
        assertTrue(loop { bitmapOf(binding.avatar)?.width == 10 })
        assertEquals(View.GONE, binding.content.fileProgress.visibility)
    }

    @Test
    fun aRebindRedoesOnlyWhatChangedAndARecycledHolderForgets() {
        val shown = item(jpeg("r.jpg", 4, 4, 1))
        holder.bindItem(shown)
        val image = binding.content.previewFull.drawable

        // Only the time text differs, so the text is redone while the preview keeps the very same
        // drawable object. After a recycle, every part is bound again and the preview gets a new
        // drawable.
        holder.bindItem(shown.copy(timeText = { "10:05" }))
        assertEquals("10:05", binding.content.timeText.text.toString())
        assertSame(image, binding.content.previewFull.drawable)

        holder.onViewRecycled()
        holder.bindItem(shown)
        assertEquals("10:00", binding.content.timeText.text.toString())
        assertNotSame(image, binding.content.previewFull.drawable)
    }

    @Test
    fun clicksReportTheirEvents() {
        val uri = jpeg("c.jpg", 4, 4, 1)
        // Rebinds the same message with a different canRetry and file status between clicks, and
        // expects a retry, an attachment open and a file-progress click, each carrying ids 1 and
        // 5.
        holder.bindItem(item(uri, canRetry = true, fileStatus = Status.Processing))
        binding.content.previewContainer.performClick()
        holder.bindItem(item(uri, canRetry = false, fileStatus = Status.Processing))
        binding.content.previewContainer.performClick()
        holder.bindItem(item(uri, canRetry = false, fileStatus = Status.Completed))
        binding.content.previewContainer.performClick()
        binding.content.fileProgress.performClick()
        assertEquals(listOf(Event.RetryClick(1), Event.AttachClick(1, 5), Event.FileProgressClick(1, 5)), events)
    }

    @Test
    fun aRecycledHolderDropsItsPendingLoad() {
        // The gate holds back the slow response until the holder has been recycled, and the test
        // then waits 1.5 seconds to check that the late bitmap never reaches the preview.
        val gate = CountDownLatch(1)
        val base = serve(gate)
        holder.bindItem(item(Uri.parse("$base/slow/preview.png")))
        holder.onViewRecycled()
        gate.countDown()
        assertFalse(loop(1_500) { bitmapOf(binding.content.previewFull) != null })
    }
}

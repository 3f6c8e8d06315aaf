/*
 * A view holder that shows one attachment comment in a chat: an image preview with an upload
 * progress ring, a status icon, a time label, and an optional author name and avatar. bind casts
 * the builder's source to AttachComment, copies ids into fields and groups view updates under one
 * onChanged block per property. applyAlignment sets accentColor, which applyStatus and
 * applyProgressTint use to tint the progress drawable. Local images are decoded on the spot with
 * EXIF rotation, while remote ones go through Picasso, and loadRequestId lets only the newest load
 * deliver. Clicks become Event values for onEvent, gated by canRetry and the last applied status.
 */
package unnamed

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import unnamed.TicketEntry.Comment.AttachComment

internal class ChatMessageViewHolder(
    private val binding: ChatMessageItemBinding,
    private val lifecycleOwner: LifecycleOwner,
    onEvent: (Event) -> Unit
) : BaseDiffViewHolder(binding.root) {

    /**
     * A single listener is reused across binds, and onPreviewClick reads the holder's fields at
     * click time, so rebinding never has to reattach it.
     */
    private val previewClickListener = View.OnClickListener {
        onPreviewClick(onEvent)
    }
    /**
     * canRetry, messageId and attachId are copied from the data in bind and read only by the click
     * handlers; -1 means no item has been bound yet.
     */
    private var canRetry: Boolean = false
    private var messageId: Long = -1L

    private var attachId: Long = -1L

    /**
     * The cast throws ClassCastException if the layout gives the progress bar another drawable
     * type; its background, progress and progress_icon layers are tinted and swapped below.
     */
    private val progressDrawable: LayerDrawable =
        binding.content.fileProgress.progressDrawable as LayerDrawable
    /**
     * Starts as Completed, so a preview click yields AttachClick even before applyStatus has run.
     */
    private var status: Status =
        Status.Completed

    /**
     * Stays 0 until applyAlignment runs, but applyProgressTint then tints the icon layer again, so
     * an icon set earlier in the same bind ends up with the right color.
     */
    private var accentColor: Int = 0

    /**
     * The pending load, cancelled before a new one starts and when the view is recycled.
     */
    private var currentLoader: ImageRequest? = null
    private var loadRequestId = 0

    init {
        // Tints the preview loading spinner black, whatever the theme.
        binding.content.previewLoader.indeterminateDrawable.setColorFilter(
            Color.BLACK,
            PorterDuff.Mode.SRC_IN
        )
        binding.content.previewContainer.setOnClickListener(previewClickListener)


        // Each typeface is applied only when the config returns one, so otherwise the layout's
        // font stays.
        ConfigUtils.getMainFontTypeface()?.let {
            binding.authorName.typeface = it
        }
        binding.authorName.setTextColor(ConfigUtils.getSecondaryTextColor(binding.root.context))



        binding.content.footer.visibility = View.VISIBLE

        ConfigUtils.getMainFontTypeface()?.let {
            binding.content.timeText.typeface = it
        }

        binding.content.fileProgress.setOnClickListener { onFileProgressClick(onEvent) }

        binding.content.previewFull.setOutlineColor(ContextCompat.getColor(binding.root.context, R.color.preview_outline))
        binding.content.previewFull.setOutlineRadius(binding.root.resources.getDimensionPixelSize(R.dimen.preview_outline_radius))
        binding.content.previewFull.setOutlineWidth(binding.root.resources.getDimensionPixelSize(R.dimen.preview_outline_width))
    }

    /**
     * The cast throws if the builder's source is any other comment type.
     */
    override fun bind(builder: ItemBuilder) {
        with(builder) {
            val data = source as AttachComment
            messageId = data.id
            canRetry = data.canRetry
            attachId = data.attach.id

            builder.onChanged(data.attach::attachUrl) {
                bindAttach(data.attach.attachUrl)
            }
            builder.onChanged(data.attach::fileProgressStatus) {
                applyStatus(data.attach.fileProgressStatus)
            }
            builder.onChanged(data.attach::uploadProgress) {
                // A null upload progress resets the ring to 0, and with no animation because of
                // the 0 duration rule.
                animateProgress(data.attach.uploadProgress ?: 0)
            }
            builder.onChanged(data::isInbound) {
                // Alignment runs after the attach and status blocks here, so its tint also covers
                // the icon layer that applyStatus just set.
                applyAlignment(data.isInbound)
                // The status icon's visibility depends on the alignment, so the current status is
                // applied again here even when the status block does not run.
                updateStatusIcon(data.status, data.isInbound)
            }
            builder.onChanged(data::status) {
                updateStatusIcon(data.status, data.isInbound)
            }
            builder.onChanged(data::timeText) {
                binding.content.timeText.text = data.timeText?.text(binding.root.context)
            }
            builder.onChanged(data::showAuthorName) {
                // Inbound messages never show the author name, whatever showAuthorName says.
                if (data.isInbound) {
                    binding.authorName.visibility = View.GONE
                } else {
                    binding.authorName.visibility = if (data.showAuthorName) View.VISIBLE else View.GONE
                }
            }
            builder.onChanged(data::authorName) {
                if (!data.isInbound) {
                    binding.authorName.text = data.authorName?.text(binding.authorName.context)
                }
            }
            builder.onChanged(data::showAvatar) {
                if (data.isInbound) {
                    binding.avatar.visibility = View.GONE
                } else {
                    // INVISIBLE, unlike GONE, keeps the avatar's space, so messages without an
                    // avatar stay indented.
                    binding.avatar.visibility = if (data.showAvatar) View.VISIBLE else View.INVISIBLE
                }
            }
            builder.onChanged(data::avatarUrl) {
                if (!data.isInbound) {
                    val placeholder = if (data.useSecondaryAvatar) {
                        ConfigUtils.getSecondaryAvatarPlaceholder(itemView.context)
                    } else {
                        ConfigUtils.getAvatarPlaceholder(itemView.context)
                    }
                    // The avatar is loaded only when it is shown, with the secondary or main
                    // placeholder while Picasso fetches it.
                    if (data.showAvatar) {
                        ServiceDeskProvider.injector().picasso.load(data.avatarUrl)
                            .placeholder(placeholder)
                            .transform(ImageUtils.avatarTransformation())
                            .into(binding.avatar)
                    }
                }
            }
        }
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
        // Stops a pending load so it cannot draw into a view that now shows another item.
        currentLoader?.cancel()
    }

    /**
     * Animates the bar's progress property: for example, 0 jumps at once with a duration of 0,
     * while 40 eases in over 100 ms.
     */
    private fun animateProgress(progress: Int) {
        val animator = ObjectAnimator.ofInt(binding.content.fileProgress, "progress", progress)
        animator.duration = if (progress == 0) 0 else 100
        animator.interpolator = DecelerateInterpolator()
        animator.start()
    }

    fun updateProgressVisibility(status: Status) {
        binding.content.fileProgress.visibility = when (status) {
            Status.Completed -> View.GONE
            else -> View.VISIBLE
        }
    }

    /**
     * Processing and Error get their own icons; any other status gets the completed icon.
     */
    private fun applyStatus(status: Status) {
        val context = binding.root.context

        val progressIcon = when (status) {
            Status.Processing -> R.drawable.ic_progress_processing
            Status.Error -> R.drawable.ic_progress_error
            else -> R.drawable.ic_progress_completed
        }

        ContextCompat.getDrawable(context, progressIcon)?.let {
            // mutate gives this holder its own drawable state, so the color filter does not spread
            // to other uses of the same resource.
            progressDrawable.setDrawableByLayerId(
                R.id.progress_icon,
                it.mutate().apply { setColorFilter(accentColor, PorterDuff.Mode.SRC_IN) }
            )
            progressDrawable.invalidateSelf()
        }

        if (status != Status.Processing) {
            // When not processing, the ring snaps back to 0 so a later upload starts empty.
            animateProgress(0)
        }

        updateProgressVisibility(status)

        // Stored last; onPreviewClick reads it to decide whether an attach click is allowed.
        this.status = status
    }

    private fun updateStatusIcon(status: Status, inbound: Boolean) {
        val visibilityValue = when (status) {
            // A completed inbound message keeps the icon's space with INVISIBLE; an outbound one
            // drops it with GONE.
            Status.Completed -> if (inbound) View.INVISIBLE else View.GONE
            Status.Processing -> View.VISIBLE
            Status.Error -> View.VISIBLE
        }
        val statusIcon = when (status) {
            Status.Completed -> null
            Status.Processing -> R.drawable.ic_status_processing
            Status.Error -> R.drawable.ic_status_error
        }
        binding.content.statusIcon.visibility = visibilityValue

        statusIcon?.let {
            binding.content.statusIcon.setImageResource(it)
            if (status == Status.Processing) {
                (binding.content.statusIcon.drawable as AnimationDrawable).start()
            }
        }

        if (status == Status.Processing) {
            binding.content.statusIcon.setColorFilter(ConfigUtils.getSecondaryTextColor(binding.root.context), PorterDuff.Mode.SRC_ATOP)
        } else {
            // Clearing the filter lets the error icon show its own colors.
            binding.content.statusIcon.colorFilter = null
        }

    }

    /**
     * Remote URIs hide the progress ring and go through Picasso; local ones are decoded at once in
     * loadImageIntoView.
     */
    fun bindAttach(attachUrl: Uri) {
        val isRemote = UriUtils.isRemote(attachUrl)
        binding.content.fileProgress.visibility = if (isRemote) View.GONE else View.VISIBLE

        // Clears the old bitmap first so a recycled view does not show the previous image while
        // the new one loads.
        binding.content.previewFull.setImageBitmap(null)

        if (isRemote) {
            loadImageNoDelay(attachUrl, binding.content.previewFull, true)
        } else {
            loadImageIntoView(binding.content.previewFull, attachUrl, true, null)
        }

    }

    private fun applyAlignment(isInbound: Boolean) {
        val color = if (isInbound) ConfigUtils.getInboundMessageColor(binding.root.context)
        else ConfigUtils.getOutboundMessageColor(binding.root.context)

        accentColor = ColorHelper.getColorOnBackground(binding.root.context, color)
        // A weaker form of the accent, adjusted on the alpha channel, used for the progress track.
        val secondary =
            ColorHelper.adjust(accentColor, ColorChannel.Alpha, 0.5f)

        with(binding.content) {
            previewCard.setCardBackgroundColor(color)
        }

        applyProgressTint(progressDrawable, accentColor, secondary)

        binding.content.previewContainer.gravity =
            Gravity.BOTTOM or if (isInbound) Gravity.END else Gravity.START
        binding.messageLayout.gravity = if (isInbound) Gravity.END else Gravity.START

        // Inbound bubbles take the span from 10% to 100% of the width and sit at the end; outbound
        // ones take 0% to 80% and sit at the start.
        binding.startGuideline.setGuidelinePercent(if (isInbound) 0.1f else 0f)
        binding.endGuideline.setGuidelinePercent(if (isInbound) 1f else 0.8f)

    }

    private fun applyProgressTint(
        layerDrawable: LayerDrawable,
        color: Int,
        secondary: Int
    ) {
        layerDrawable.findDrawableByLayerId(android.R.id.background).mutate()
            .setColorFilter(ColorHelper.adjust(secondary, ColorChannel.Alpha, 0.3F), PorterDuff.Mode.SRC_IN)
        layerDrawable.findDrawableByLayerId(android.R.id.progress).mutate()
            .setColorFilter(color, PorterDuff.Mode.SRC_IN)
        layerDrawable.findDrawableByLayerId(R.id.progress_icon).mutate()
            .setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    private fun onPreviewClick(onEvent: (Event) -> Unit) {
        // Retry wins over opening; without it, clicks count only when the status is Completed, so
        // Processing and Error clicks are ignored.
        if (canRetry) onEvent(Event.RetryClick(messageId))
        else {
            if (status == Status.Completed) {
                onEvent(Event.AttachClick(messageId, attachId))
            }
        }
    }

    private fun onFileProgressClick(onEvent: (Event) -> Unit) {
        onEvent(Event.FileProgressClick(messageId, attachId))
    }

    companion object {
        /**
         * Shared by every holder and keyed by URI; loadImageIntoView stores the first ratio for
         * each URI and keeps it.
         */
        private val aspectRatios: MutableMap<Uri, Float> = mutableMapOf()
    }

    private fun loadImageInternal(
        uri: Uri,
        imageView: ImageView,
        resize: Boolean,
        placeholderColor: Long
    ) {

        // Cancels the previous load before a new one starts, so at most one load is live per
        // holder.
        currentLoader?.cancel()

        // Only the latest request may deliver its result
        val isCurrent = { id: Int ->
            id == loadRequestId
        }


        val loader = if (resize) {
            // Resized previews are bounded by preview_max_size and share the aspect ratio map.
            PreviewImageRequest(
                imageView,
                uri,
                ++loadRequestId,
                binding.root.resources.getDimensionPixelSize(R.dimen.preview_max_size),
                lifecycleOwner.lifecycleScope,
                placeholderColor,
                aspectRatios,
                isCurrent
            )
        } else {
            // Without resizing, the view is made visible by the callback passed to the request.
            ImageRequest(
                imageView,
                uri,
                ++loadRequestId,
                lifecycleOwner.lifecycleScope,
                placeholderColor,
                isCurrent,
                { imageView.visibility = View.VISIBLE }
            )
        }

        currentLoader = loader

        ServiceDeskProvider.injector().picasso
            .load(uri)
            .into(loader)
    }

    private fun loadImageNoDelay(uri: Uri, imageView: ImageView, resize: Boolean) {
        loadImageInternal(uri, imageView, resize, placeholderColor = 0L)
    }

    fun loadImageIntoView(
        imageView: ImageView,
        uri: Uri,
        resize: Boolean,
        onClearImage: (() -> Unit)? = null
    ) {

        var decodedBitmap: Bitmap
        val bitmap = try {

            // The EXIF data comes from a first stream, and the full decode opens a second stream
            // only when there is no embedded thumbnail.
            val exif = binding.root.context.contentResolver.openInputStream(uri)?.use {
                ExifInterface(it)
            }

            // If decodeStream returns null, the exception that follows is caught below and clears
            // the image as any other failure does.
            decodedBitmap = exif?.thumbnailBitmap
                ?: binding.root.context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }

            // Bitmaps of 50 MB or more are not displayed
            if (decodedBitmap.byteCount < 5E7) {
                // Rotation follows the EXIF orientation and falls back to the unrotated bitmap
                // when rotate returns null.
                if (exif != null) {
                    val orientation = ImageUtils.getOrientation(exif)
                    decodedBitmap = ImageUtils.rotate(decodedBitmap, orientation) ?: decodedBitmap
                }
            } else {
                onClearImage?.invoke()
                return
            }
            decodedBitmap
        } catch (e: Exception) {
            // Any read or decode error clears the image and returns; bindAttach passes no
            // callback, so the view stays blank.
            onClearImage?.invoke()
            return
        }

        if (resize) {
            // For example, a 4000×3000 bitmap gives a ratio of 1.333, and the calculator sets the
            // view's width from its fixed height and that ratio.
            val aspectRatio = bitmap.width.toFloat() / bitmap.height

            if (!aspectRatios.containsKey(uri)) {
                aspectRatios += uri to aspectRatio
            }
            imageView.layoutParams.width =
                PreviewSizeCalculator.calculateWidth(uri, imageView.layoutParams.height, aspectRatios)

            imageView.requestLayout()

        }

        imageView.setImageBitmap(bitmap)
    }
}

package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A Picasso load into [imageView]: its bitmap is shown only while [scope] is alive and this
 * request is the view's current one ([isCurrent] of [id]).
 */
internal open class ImageRequest(
    protected val imageView: ImageView,
    protected val uri: Uri,
    private val id: Int,
    private val scope: CoroutineScope,
    private val placeholderColor: Long,
    private val isCurrent: (Int) -> Boolean,
    private val onLoaded: () -> Unit = {}
) : Target {
    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        imageView.setImageDrawable(ColorDrawable(placeholderColor.toInt()))
    }

    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        scope.launch {
            if (isCurrent(id)) {
                show(bitmap)
                onLoaded()
            }
        }
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}

    protected open fun show(bitmap: Bitmap) = imageView.setImageBitmap(bitmap)

    /** Drops the load: its bitmap never reaches the view. */
    fun cancel() = ServiceDeskProvider.injector().picasso.cancelRequest(this)
}

/** A preview load that also sizes the view: the image's aspect ratio at the view's height, up to [maxSize] wide. */
internal class PreviewImageRequest(
    imageView: ImageView,
    uri: Uri,
    id: Int,
    private val maxSize: Int,
    scope: CoroutineScope,
    placeholderColor: Long,
    private val aspectRatios: MutableMap<Uri, Float>,
    isCurrent: (Int) -> Boolean
) : ImageRequest(imageView, uri, id, scope, placeholderColor, isCurrent) {
    override fun show(bitmap: Bitmap) {
        aspectRatios.getOrPut(uri) { bitmap.width.toFloat() / bitmap.height }
        val params = imageView.layoutParams
        params.width = minOf(PreviewSizeCalculator.calculateWidth(uri, params.height, aspectRatios), maxSize)
        imageView.layoutParams = params
        super.show(bitmap)
    }
}

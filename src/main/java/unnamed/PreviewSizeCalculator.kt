package unnamed

import android.net.Uri

object PreviewSizeCalculator {
    /** The width that shows [uri] at [height] in its recorded aspect ratio (square before one is recorded). */
    fun calculateWidth(uri: Uri, height: Int, aspectRatios: Map<Uri, Float>): Int =
        (height * (aspectRatios[uri] ?: 1f)).toInt()
}

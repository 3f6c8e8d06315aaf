/*
 * Bitmap helpers for attachment previews and avatars: reading the turn that an image's EXIF
 * orientation asks for, turning a bitmap by that many degrees, and a Picasso transformation that
 * crops avatars to a circle. getOrientation and rotate work as a pair, and rotate returns null at
 * 0 degrees so the caller keeps the bitmap it already has.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import androidx.exifinterface.media.ExifInterface
import com.squareup.picasso.Transformation

object ImageUtils {
    /** Crops an avatar to a circle. */
    fun avatarTransformation(): Transformation = CircleCrop

    /** The clockwise turn, in degrees, that the image's EXIF orientation asks for. */
    fun getOrientation(exif: ExifInterface): Int = exif.rotationDegrees

    /** [bitmap] turned clockwise by [degrees]; null when there is nothing to turn. */
    fun rotate(bitmap: Bitmap, degrees: Int): Bitmap? {
        // Returning null instead of the same bitmap tells the caller that no new bitmap was made.
        if (degrees == 0) return null
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    private object CircleCrop : Transformation {
        /**
         * Picasso adds this key to its cache key, so a circle-cropped image is cached apart from
         * the plain one.
         */
        override fun key() = "circle"

        override fun transform(source: Bitmap): Bitmap {
            val size = minOf(source.width, source.height)
            val shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            shader.setLocalMatrix(Matrix().apply {
                // The translation puts the source's centre on the square's centre. For example, a
                // 40x20 source gives size 20 and is shifted left by 10, so 10 pixels are cropped
                // off each side.
                setTranslate((size - source.width) / 2f, (size - source.height) / 2f)
            })
            val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.shader = shader }
            Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint)
            // Picasso requires a transformation that returns a new bitmap to recycle the source it
            // was given.
            source.recycle()
            return output
        }
    }
}

package unnamed

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

object ColorHelper {
    /** A colour that reads well on [background]: dark text on a light colour, light on a dark one. */
    fun getColorOnBackground(context: Context, background: Int): Int = ContextCompat.getColor(
        context,
        if (ColorUtils.calculateLuminance(background) > 0.5) R.color.text_on_light else R.color.text_on_dark
    )

    /** [color] with its [channel] scaled by [factor]. */
    fun adjust(color: Int, channel: ColorChannel, factor: Float): Int {
        val value = ((color ushr channel.shift and 0xFF) * factor).toInt().coerceIn(0, 0xFF)
        return color and (0xFF shl channel.shift).inv() or (value shl channel.shift)
    }
}

/** A channel of an ARGB colour, by its bit offset. */
enum class ColorChannel(val shift: Int) { Alpha(24) }

package unnamed

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** The chat's colours, placeholders and font, from the library's resources. */
object ConfigUtils {
    /** No main font is set: texts keep their default typeface. */
    fun getMainFontTypeface(): Typeface? = null

    fun getSecondaryTextColor(context: Context): Int = ContextCompat.getColor(context, R.color.secondary_text)

    fun getInboundMessageColor(context: Context): Int = ContextCompat.getColor(context, R.color.inbound_message)

    fun getOutboundMessageColor(context: Context): Int = ContextCompat.getColor(context, R.color.outbound_message)

    fun getAvatarPlaceholder(context: Context): Drawable =
        ContextCompat.getDrawable(context, R.drawable.avatar_placeholder)!!

    fun getSecondaryAvatarPlaceholder(context: Context): Drawable =
        ContextCompat.getDrawable(context, R.drawable.avatar_placeholder_secondary)!!
}

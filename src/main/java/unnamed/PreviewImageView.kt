/*
 * An ImageView that draws a rounded-rectangle outline over its image. The outline's colour, corner
 * radius and stroke width each come from a setter, and each setter asks for a redraw so the change
 * shows at once.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView

/** The attachment's preview, drawn with a rounded outline. */
class PreviewImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val outlineBounds = RectF()
    private var outlineRadius = 0f

    fun setOutlineColor(color: Int) {
        outlinePaint.color = color
        invalidate()
    }

    fun setOutlineRadius(radius: Int) {
        outlineRadius = radius.toFloat()
        invalidate()
    }

    fun setOutlineWidth(width: Int) {
        outlinePaint.strokeWidth = width.toFloat()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Half of a stroke lies outside its path, so the bounds are inset by half the width to
        // keep the whole outline inside the view. A 4-pixel stroke on a 100x60 view is drawn from
        // 2 to 98 across and from 2 to 58 down.
        val inset = outlinePaint.strokeWidth / 2
        outlineBounds.set(inset, inset, width - inset, height - inset)
        canvas.drawRoundRect(outlineBounds, outlineRadius, outlineRadius, outlinePaint)
    }
}

package com.obvizo.gbuikit.styles.v2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.obvizo.gbuikit.styles.GBUIShadow
import com.obvizo.gbuikit.styles.GBUIShape
import com.obvizo.gbuikit.utils.getDpToPx
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.properties.Delegates

/**
 * Draws a field's box within its bounds: the shadow, the fill and the border, on a rounded rectangle.
 * It redraws itself when any of these change.
 */
class GBUIBackgroundHelper : Drawable()
{
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var shadow: GBUIShadow? = null

    /** The shape of the box. */
    var shape by redrawing(GBUIShape())
    /** The border width in px. */
    var borderSize by redrawing(0)
    /** The border colour. */
    var borderColor by redrawing(Color.TRANSPARENT)
    /** The fill colour. */
    var fillColor = Color.TRANSPARENT
        private set

    /** Set the fill. */
    fun setBackground(background: GBUIBackgroundV2)
    {
        // The fill is not a redrawing delegate, so the redraw is asked for here.
        fillColor = background.color.toInt()
        invalidateSelf()
    }

    /** Set the shadow, and the shape it follows. */
    fun setShadow(shadow: GBUIShadow, shape: GBUIShape)
    {
        this.shadow = shadow
        // Setting the shape triggers the redraw through its delegate, and that redraw covers the
        // new shadow too.
        this.shape = shape
    }

    override fun draw(canvas: Canvas)
    {
        val shadow = shadow
        // The shadow's room is kept inside the bounds, and the border is drawn inside the box.
        val inset = borderSize / 2f + (shadow?.let { (it.radius + max(abs(it.dx), abs(it.dy))).getDpToPx() } ?: 0)
        val rect = RectF(bounds).apply { inset(inset, inset) }
        // A ROUND shape has a fixed 12dp radius; a CUSTOM one is clamped to fully round ends.
        val radius = when (shape.shapeType)
        {
            GBUIShape.ShapeType.ROUND -> 12.getDpToPx().toFloat()
            // For example, customRadius Int.MAX_VALUE on a 40 px tall rect gives 20 px.
            GBUIShape.ShapeType.CUSTOM -> min(shape.customRadius.toFloat(), rect.height() / 2f)
        }

        paint.style = Paint.Style.FILL
        paint.color = fillColor
        shadow?.let {
            paint.setShadowLayer(it.radius.getDpToPx().toFloat(), it.dx.getDpToPx().toFloat(), it.dy.getDpToPx().toFloat(), it.color.toInt())
        }
        canvas.drawRoundRect(rect, radius, radius, paint)
        // Cleared so the border stroke and the next draw start without a shadow.
        paint.clearShadowLayer()

        // A border size of 0 draws no stroke at all.
        if (borderSize > 0)
        {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = borderSize.toFloat()
            paint.color = borderColor
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
    }

    /**
     * Every set redraws, even one that keeps the same value.
     */
    private fun <V> redrawing(initial: V) = Delegates.observable(initial) { _, _, _ -> invalidateSelf() }

    // The box keeps the alpha of its own colours.
    override fun setAlpha(alpha: Int) = Unit

    override fun setColorFilter(colorFilter: ColorFilter?)
    {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

package com.obvizo.gbuikit.utils

import android.content.res.Resources
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import android.widget.TextView
import com.obvizo.gbuikit.styles.GBUIFont
import kotlin.math.roundToInt

/**
 * View helpers.
 */
object GBUiUtils
{
    /**
     * Count the lines a text takes in a view.
     * @param view The view whose text width is used; while it has no width, the text's own lines count.
     * @param text The text.
     * @param font The font whose size is used, or null for the view's own text size.
     * @return The number of lines.
     */
    fun getNumberOfLines(view: TextView, text: String, font: GBUIFont?): Int
    {
        val width = view.width - view.totalPaddingLeft - view.totalPaddingRight
        if (width <= 0)
        {
            return text.lines().size
        }
        val paint = TextPaint(view.paint)
        font?.let {
            paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, it.size, view.resources.displayMetrics)
        }
        return StaticLayout.Builder.obtain(text, 0, text.length, paint, width).build().lineCount
    }
}

/**
 * @return True if every value is null.
 */
fun areAllNull(vararg values: Any?): Boolean = values.all { it == null }

/**
 * Convert a length in dp to px.
 * @return The length in px.
 */
fun Number.getDpToPx(): Int = (toFloat() * Resources.getSystem().displayMetrics.density).roundToInt()

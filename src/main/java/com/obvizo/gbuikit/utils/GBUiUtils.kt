package com.obvizo.gbuikit.utils

import android.content.res.Resources
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import android.widget.TextView
import com.obvizo.gbuikit.styles.GBUIFont
import kotlin.math.roundToInt

/** View helpers. */
object GBUiUtils
{
    /**
     * @return The lines that a text takes at the view's text width in the font's size (or the view's own),
     * or, while the view has no width, the text's own lines.
     */
    fun getNumberOfLines(view: TextView, text: String, font: GBUIFont?): Int
    {
        // The width inside the paddings. It is 0 or less before the first layout.
        val width = view.width - view.totalPaddingLeft - view.totalPaddingRight
        if (width <= 0)
        {
            // Before layout only line breaks count: "a\nb" gives 2 and "" gives 1.
            return text.lines().size
        }
        // A copy, so changing the size leaves the view's own paint alone.
        val paint = TextPaint(view.paint)
        font?.let {
            paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, it.size, view.resources.displayMetrics)
        }
        // Counts wrapped lines too, so one long line can give several.
        return StaticLayout.Builder.obtain(text, 0, text.length, paint, width).build().lineCount
    }
}

/** @return True if every value is null. */
fun areAllNull(vararg values: Any?): Boolean = values.all { it == null }

/** @return This length in dp, in px. */
fun Number.getDpToPx(): Int = (toFloat() * Resources.getSystem().displayMetrics.density).roundToInt()

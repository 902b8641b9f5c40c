package com.obvizo.gbuikit.styles

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView

/** A text style: size in sp, colour, and typeface style (Typeface.NORMAL, BOLD, ITALIC or BOLD_ITALIC). */
data class GBUIFont(
    val size: Float = 16f,
    val color: GBUIColor = GBUIColor(Color.BLACK),
    val style: Int = Typeface.NORMAL
)
{
    /** Apply this font to a text view. */
    fun applyTo(view: TextView)
    {
        // In sp, so the size follows the user's font scale.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        view.setTextColor(color.toInt())
        // Only the style is kept; the typeface family becomes the default one.
        view.typeface = Typeface.defaultFromStyle(style)
    }
}

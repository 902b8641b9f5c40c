package com.obvizo.gbuikit.components

import android.content.Context
import android.widget.TextView
import com.obvizo.gbuikit.styles.GBUIFont

/** A text view styled by a GBUIFont. */
class GBUITextView(context: Context) : TextView(context)
{
    /** The font, applied when set. */
    var font: GBUIFont? = null
        set(value)
        {
            field = value
            // A null font is stored but leaves the current text styling as it was.
            value?.applyTo(this)
        }
}

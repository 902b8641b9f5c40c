package com.obvizo.gbuikit.components

import android.content.Context
import android.widget.EditText
import com.obvizo.gbuikit.styles.GBUIFont

/** An edit text styled by a GBUIFont, without a background of its own. */
class GBUIEditText(context: Context) : EditText(context)
{
    /** The font, applied when set. */
    var font: GBUIFont? = null
        set(value)
        {
            field = value
            value?.applyTo(this)
        }

    init
    {
        // Dropping the platform background and padding leaves the field box's drawable and padding
        // alone to frame the text.
        background = null
        setPadding(0, 0, 0, 0)
    }
}

package com.obvizo.gbuikit.styles.v2

import android.graphics.Color
import com.obvizo.gbuikit.styles.GBUIColor

/** The border of a field's box: width in dp and colour. The default is no border. */
data class GBUIBorderStyleV2(
    var size: Float = 0f,
    var color: GBUIColor = GBUIColor(Color.TRANSPARENT)
)
{
    /** Copy a border style. */
    constructor(style: GBUIBorderStyleV2) : this(style.size, style.color)
}

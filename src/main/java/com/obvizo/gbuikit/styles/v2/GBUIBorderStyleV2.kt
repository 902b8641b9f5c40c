package com.obvizo.gbuikit.styles.v2

import android.graphics.Color
import com.obvizo.gbuikit.styles.GBUIColor

/**
 * The border of a field's box. The default is no border.
 * @param size The border width in dp.
 * @param color The border colour.
 */
data class GBUIBorderStyleV2(
    var size: Float = 0f,
    var color: GBUIColor = GBUIColor(Color.TRANSPARENT)
)
{
    /**
     * Copy a border style.
     * @param style The style to copy.
     */
    constructor(style: GBUIBorderStyleV2) : this(style.size, style.color)
}

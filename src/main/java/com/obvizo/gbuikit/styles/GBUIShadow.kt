package com.obvizo.gbuikit.styles

/**
 * A shadow.
 * @param color The shadow colour.
 * @param radius The blur radius in dp.
 * @param dx The horizontal offset in dp.
 * @param dy The vertical offset in dp.
 */
data class GBUIShadow(val color: GBUIColor, val radius: Float, val dx: Float = 0f, val dy: Float = 0f)

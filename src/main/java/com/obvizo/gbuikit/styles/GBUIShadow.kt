package com.obvizo.gbuikit.styles

/** A shadow: colour, blur radius and offsets in dp. */
data class GBUIShadow(val color: GBUIColor, val radius: Float, val dx: Float = 0f, val dy: Float = 0f)

package com.obvizo.gbuikit.styles

/** An ARGB colour. */
data class GBUIColor(val argb: Int)
{
    /** @return The colour as an ARGB int. */
    fun toInt(): Int = argb
}

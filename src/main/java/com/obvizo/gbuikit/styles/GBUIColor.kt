package com.obvizo.gbuikit.styles

/**
 * An ARGB colour.
 * @param argb The colour as an ARGB int.
 */
data class GBUIColor(val argb: Int)
{
    /**
     * @return The colour as an ARGB int.
     */
    fun toInt(): Int = argb
}

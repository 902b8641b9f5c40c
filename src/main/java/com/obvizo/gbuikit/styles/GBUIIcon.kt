package com.obvizo.gbuikit.styles

/**
 * An icon.
 * @param resId The drawable resource.
 * @param tint The tint, or null to keep the drawable's colours.
 */
data class GBUIIcon(val resId: Int, val tint: GBUIColor? = null)

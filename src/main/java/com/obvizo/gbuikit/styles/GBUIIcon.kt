package com.obvizo.gbuikit.styles

/** An icon: a drawable resource, and a tint or null for the drawable's own colours. */
data class GBUIIcon(val resId: Int, val tint: GBUIColor? = null)

package com.obvizo.gbuikit.styles.v2

import com.obvizo.gbuikit.styles.GBUIColor

/** The background of a field's box: its fill colour. */
data class GBUIBackgroundV2(val color: GBUIColor)

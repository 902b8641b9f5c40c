package com.obvizo.gbuikit.components.textfield.data

import com.obvizo.gbuikit.styles.GBUIFont
import com.obvizo.gbuikit.styles.GBUIIcon
import com.obvizo.gbuikit.styles.GBUIShadow
import com.obvizo.gbuikit.styles.v2.GBUIBackgroundV2
import com.obvizo.gbuikit.styles.v2.GBUIBorderStyleV2

/** The style of one text field state. A null member falls back on the field style. */
class GBUITextFieldStateStyle(
    var font: GBUIFont? = null,
    var titleFont: GBUIFont? = null,
    var helperFont: GBUIFont? = null,
    var backgroundStyle: GBUIBackgroundV2? = null,
    var borderStyle: GBUIBorderStyleV2? = null,
    var shadow: GBUIShadow? = null,
    var leftIcon: GBUIIcon? = null,
    var rightIcon: GBUIIcon? = null
)

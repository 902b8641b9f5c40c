package com.obvizo.gbuikit.styles

import com.obvizo.gbuikit.components.textfield.data.GBUITextFieldDimension
import com.obvizo.gbuikit.components.textfield.data.GBUITextFieldStateStyle
import com.obvizo.gbuikit.styles.v2.GBUIBackgroundV2
import com.obvizo.gbuikit.styles.v2.GBUIBorderStyleV2

/**
 * The field-level style of a text field, and the style of each state. A state's null member
 * falls back on the field-level one.
 */
class GBUIFieldStyle(
    var font: GBUIFont? = null,
    var titleFont: GBUIFont? = null,
    var helperFont: GBUIFont? = null,
    var fieldShape: GBUIShape? = null,
    var backgroundStyle: GBUIBackgroundV2? = null,
    var borderStyle: GBUIBorderStyleV2? = null,
    var shadow: GBUIShadow? = null,
    var iconLeft: GBUIIcon? = null,
    var iconRight: GBUIIcon? = null,
    var errorColor: GBUIColor? = null,
    var fieldDimension: GBUITextFieldDimension? = null,
    var inactiveState: GBUITextFieldStateStyle = GBUITextFieldStateStyle(),
    var focusStyle: GBUITextFieldStateStyle = GBUITextFieldStateStyle(),
    var completeStyle: GBUITextFieldStateStyle = GBUITextFieldStateStyle(),
    var disableStyle: GBUITextFieldStateStyle = GBUITextFieldStateStyle()
)
{
    /** Give a default to the field, title and helper fonts that are null. */
    fun applyDefaultFonts()
    {
        // Only null fonts are replaced. The defaults are 16 sp for the field and 12 sp for the
        // title and helper, all black and normal.
        font = font ?: GBUIFont()
        titleFont = titleFont ?: GBUIFont(size = 12f)
        helperFont = helperFont ?: GBUIFont(size = 12f)
    }
}

/*
 * Places the text field's title inside its text column or above its box, then serves the field's
 * hooks: title text, the title font with the error colour laid over it, box padding, minimum
 * height and line count, and a shake when the error flag turns on.
 */
package com.obvizo.gbuikit.components.textfield.styles

import android.animation.ObjectAnimator
import android.view.View
import com.obvizo.gbuikit.components.GBUITextView
import com.obvizo.gbuikit.components.textfield.data.GBUITextFieldDimension
import com.obvizo.gbuikit.styles.GBUIFieldStyle
import com.obvizo.gbuikit.styles.GBUIFont
import com.obvizo.gbuikit.utils.getDpToPx

/**
 * The text field style, with its title inside the field box or above it.
 * @param fieldStyle The field and state styles.
 * @param layoutType Where the title sits.
 */
class GBUITextFieldDefaultStyleV2(
    fieldStyle: GBUIFieldStyle,
    private val layoutType: GBUITextFieldStyleBuilder.FieldLayoutType
) : GBUITextFieldStyleV2()
{
    /** The title view, created with the layout. */
    lateinit var viewTitle: GBUITextView
        private set

    init
    {
        this.fieldStyle = fieldStyle
    }

    /**
     * GBUITextFieldV2 calls attach, and so this, before its first updateTitleText, so viewTitle
     * exists by the time text is set on it.
     */
    override fun initLayout()
    {
        viewTitle = GBUITextView(view.context)
        // TITLEIN puts the title first in the text column, above the frame holding the edit text
        // and hint; otherwise it goes first in the field itself, above the box.
        if (layoutType == GBUITextFieldStyleBuilder.FieldLayoutType.TITLEIN)
        {
            view.textColumn.addView(viewTitle, 0)
        }
        else
        {
            view.addView(viewTitle, 0)
        }
        super.initLayout()
    }

    override fun updateTitleText(title: String)
    {
        viewTitle.text = title
    }

    override fun updateViewTitleFont(style: GBUIFont)
    {
        // The font's applyTo resets the text colour, so the error colour is set after it; a null
        // errorColor keeps the font's own colour.
        viewTitle.font = style
        if (view.isError)
        {
            fieldStyle.errorColor?.let { viewTitle.setTextColor(it.toInt()) }
        }
    }

    /** Shake the field box for 300 ms. */
    override fun applyErrorAnimation()
    {
        // The keyframes swing the box to plus and minus 8dp twice and end at 0, e.g. 16 px each
        // way at density 2.
        val shake = 8.getDpToPx().toFloat()
        ObjectAnimator.ofFloat(view.fieldBox, View.TRANSLATION_X, 0f, shake, -shake, shake, -shake, 0f).setDuration(300).start()
    }

    override fun onFieldDimensionUpdate(fieldDimensions: GBUITextFieldDimension?, lineCountOverride: Int?)
    {
        fieldDimensions?.let {
            view.fieldBox.setPadding(it.paddingLeft.getDpToPx(), it.paddingTop.getDpToPx(), it.paddingRight.getDpToPx(), it.paddingBottom.getDpToPx())
            view.fieldBox.minimumHeight = it.minHeight.getDpToPx()
        }
        lineCountOverride?.let { view.viewEditText.setLines(it) }
    }
}

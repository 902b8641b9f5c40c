package com.obvizo.gbuikit.components.textfield.styles

import android.graphics.Canvas
import android.view.View

import com.obvizo.gbuikit.components.textfield.GBUITextFieldV2
import com.obvizo.gbuikit.components.textfield.data.GBUITextFieldDimension
import com.obvizo.gbuikit.components.textfield.states.GBUITextFieldStateV2
import com.obvizo.gbuikit.states.GBUIStateV2
import com.obvizo.gbuikit.styles.GBUIBaseStyle
import com.obvizo.gbuikit.styles.GBUIColor
import com.obvizo.gbuikit.styles.GBUIFieldStyle
import com.obvizo.gbuikit.styles.GBUIFont
import com.obvizo.gbuikit.styles.GBUIIcon
import com.obvizo.gbuikit.styles.GBUIShadow
import com.obvizo.gbuikit.styles.GBUIShape
import com.obvizo.gbuikit.styles.v2.GBUIBackgroundV2
import com.obvizo.gbuikit.styles.v2.GBUIBorderStyleV2
import com.obvizo.gbuikit.utils.areAllNull
import com.obvizo.gbuikit.utils.getDpToPx

/**
 * Style rendered for GBUITextFieldV2 views.
 */
abstract class GBUITextFieldStyleV2 protected constructor() : GBUIBaseStyle<GBUITextFieldV2>(null)
{
    // Properties.
    private var currentFont: GBUIFont? = null
    private var currentTitleFont: GBUIFont? = null
    private var currentHelperFont: GBUIFont? = null
    private var currentBorder: GBUIBorderStyleV2? = null
    private var currentShadow: GBUIShadow? = null
    private var currentLeftIcon: GBUIIcon? = null
    private var currentRightIcon: GBUIIcon? = null
    private var currentBackground: GBUIBackgroundV2? = null
    /**
     * The shape currently applied to the field background.
     * @return The applied shape
     */
    lateinit var appliedShape: GBUIShape
        private set
    /**
     * Styles to display the background which can be a rectangle with corners or a line or a shape with curves
     * @return the style to define each of the field style
     */
    internal lateinit var fieldStyle: GBUIFieldStyle
    /**
     * Give the displayed line count for the title, usefull for the shape because the radius is not the same if the field have one or multiple line.
     * It is -1 until the field is first shaped.
     * @return the Line count displayed
     */
    var displayedLineCount = -1
        private set
    /**
     * Minimum line for the text
     * @return The number of minline of text
     */
    var minLines = 0
        private set


    // For edit text.
    /**
     * Fires when the edit text focus changed.
     * @param hasFocus The new focus info.
     */
    open fun focusWillChange(hasFocus: Boolean)
    {
        // Children must override this.
    }

    /**
     * Re calculate the position of the hint.
     *
     * @param left    The new left bound.
     * @param top     The new top bound.
     * @param right   The new right bound.
     * @param bottom  The new bottom bound.
     */
    open fun onLayout(
            left: Int,
            top: Int,
            right: Int,
            bottom: Int
    )
    {
        // Children must override this.
    }

    /**
     * Update hint visibility.
     */
    open fun requestHintUpdate()
    {
        // The hint is shown only when the text is empty, for example "" shows it and "a" hides it.
        view.viewHint.visibility =
            if (view.text.length == 0)
            {
                View.VISIBLE
            } else
            {
                View.GONE
            }
    }

    /**
     * Do styling init things.
     */
    override fun initStyle()
    {
        // Apply the default fonts.
        fieldStyle.applyDefaultFonts()
    }

    /**
     * Do layout init things.
     */
    override fun initLayout()
    {
        // The indicator view is created only if some state could show an icon, and it starts
        // hidden until updateLeftIcon decides.
        if (!areAllNull(
                fieldStyle.iconLeft,
                fieldStyle.inactiveState.leftIcon,
                fieldStyle.focusStyle.leftIcon,
                fieldStyle.completeStyle.leftIcon,
                fieldStyle.disableStyle.leftIcon
                )
        )
        {
            view.initLeftIndicator()
            view.viewLeftIndicator?.visibility = View.GONE
        }
        if (!areAllNull(
                fieldStyle.iconRight,
                fieldStyle.inactiveState.rightIcon,
                fieldStyle.focusStyle.rightIcon,
                fieldStyle.completeStyle.rightIcon,
                fieldStyle.disableStyle.rightIcon
            )
        )
        {
            view.initRightIndicator()
            view.viewRightIndicator?.visibility = View.GONE
        }

        // Set the first hint state.
        requestHintUpdate()
    }

    /**
     * Update the title while typing
     *
     * @param title The resource text to set
     */
    open fun updateTitleText(title: String)
    {
        // Children must override this.
    }

    /**
     * Update the shape of the field.
     * @param shape The shape style as an object instance.
     * @param lines The number of lines.
     */
    fun updateFieldShape(shape: GBUIShape?, lines: Int)
    {
        // Get the shape.
        val fieldShape = GBUIShape(shape ?: GBUIShape())
        // Apply manual shape if single line && Shape is Round
        if (fieldShape.shapeType == GBUIShape.ShapeType.ROUND && lines <= 1)
        {
            // A single-line ROUND field becomes CUSTOM with the largest radius, so the backend
            // clamps it to fully rounded ends. Multi-line fields keep ROUND.
            fieldShape.shapeType = GBUIShape.ShapeType.CUSTOM
            fieldShape.customRadius = Int.MAX_VALUE
        }

        // Apply it as background shape.
        view.backgroundHelper.shape = fieldShape
        appliedShape = fieldShape
        displayedLineCount = lines
    }

    /**
     * Update the background style of the field.
     * @param background The background style as an object instance.
     * @return True if style is updated, false otherwise.
     */
    fun updateBackgroundStyle(background: GBUIBackgroundV2?): Boolean
    {
        // A null background is ignored and the previous one stays, so the return value means
        // "actually changed".
        return if (currentBackground != background && background != null)
        {
            view.backgroundHelper.setBackground(background)
            currentBackground = background
            true
        } else false
    }

    /**
     * Update the border style of the field.
     * @param style The border style as an object instance.
     * @return True if style is updated, false otherwise.
     */
    fun updateBorderStyle(style: GBUIBorderStyleV2?): Boolean
    {
        // Unlike background and shadow, a null border is applied as a default GBUIBorderStyleV2,
        // which resets size and color. Also re-applies on an error toggle, so the color follows it.
        if (currentBorder != style || view.isError != view.previousIsError)
        {
            val ownStyle = style?.let {
                // Copied so the error color can be written without touching the shared style.
                GBUIBorderStyleV2(it)
            } ?: GBUIBorderStyleV2()

            if (view.isError)
            {
                //use default color for error
                fieldStyle.errorColor?.let {
                    ownStyle.color = it
                }
            }

            view.backgroundHelper.apply {
                borderSize = ownStyle.size.getDpToPx()
                borderColor = ownStyle.color.toInt()
            }

            // Stores the original style, not the recolored copy, so the comparison above stays
            // against the configured value.
            currentBorder = style
            return true
        }
        return false
    }

    /**
     * Update the shadow style of the field.
     * @param shadow The shadow style as an object instance.
     * @param newShape The shape to apply in the shadow render.
     * @return True if shadow is updated, false otherwise.
     */
    fun updateShadow(shadow: GBUIShadow?, newShape: GBUIShape): Boolean
    {
        return if (currentShadow != shadow && shadow != null)
        {
            view.backgroundHelper.setShadow(shadow, newShape)
            currentShadow = shadow
            true
        } else false
    }

    /**
     * Update the title font style of the field.
     * @param font The font style as an object instance.
     * @return Current font if updated, null otherwise.
     */
    open fun updateTitleFont(font: GBUIFont?): GBUIFont?
    {
        // Also re-applies when the error flag changed since the last update, so the title can
        // switch to or from error coloring with the same font.
        if (font != null && (currentTitleFont != font || view.isError != view.previousIsError))
        {
            updateViewTitleFont(font)
            currentTitleFont = font
            // Returns the font instead of a Boolean; applyState treats any non-null result as
            // needing a layout update.
            return font
        }
        return null
    }

    /**
     * Get Title font update
     * @param style The font style as an object instance.
     */
    abstract fun updateViewTitleFont(style: GBUIFont)

    /**
     * Update the left icon style of the field.
     * @param leftIcon The icon style as an object instance.
     * @return True if icon is updated, false otherwise.
     */
    fun updateLeftIcon(leftIcon: GBUIIcon?): Boolean
    {
        // A null icon still counts as a change and hides the indicator. If the indicator was never
        // created, only the cached value is updated.
        return if (currentLeftIcon != leftIcon)
        {
            val indicator = view.viewLeftIndicator

            indicator?.let {
                if (leftIcon != null)
                {
                    it.setIcon(leftIcon)
                    it.visibility = View.VISIBLE
                }
                else
                {
                    it.visibility = View.GONE
                }
            }

            currentLeftIcon = leftIcon
            true
        } else false
    }

    /**
     * Update the right icon style of the field.
     * @param rightIcon The icon style as an object instance.
     * @return True if icon is updated, false otherwise.
     */
    fun updateRightIcon(rightIcon: GBUIIcon?): Boolean
    {
        return if (currentRightIcon != rightIcon)
        {
            view.viewRightIndicator?.let { indicator ->
                rightIcon?.let {
                    indicator.setIcon(it)
                    indicator.visibility = View.VISIBLE
                } ?: run {
                    indicator.visibility = View.GONE
                }
            }
            currentRightIcon = rightIcon
            true
        } else false
    }

    /**
     * Update the edit text font style.
     * @param font The font style as an object instance.
     * @return True if font is updated, false otherwise.
     */
    open fun updateFont(font: GBUIFont?): Boolean
    {
        return if (font != null && currentFont != font)
        {
            view.viewEditText.font = font
            // The hint keeps the field-level font when one is set, so state fonts change only the
            // typed text.
            view.viewHint.font = fieldStyle.font ?: font
            currentFont = font
            true
        } else false
    }

    /**
     * Update the font style of the helper and character counter views.
     * @param font GBUIFont
     * @return True if font is updated, false otherwise.
     */
    fun updateHelperFont(font: GBUIFont?): Boolean
    {
        // Re-runs on an error toggle even when the font is the same, so the helper color follows
        // the error state.
        if (font != null && (currentHelperFont != font || view.isError != view.previousIsError))
        {
            // Get associated color.
            val helperColor: GBUIColor? =
                if (view.isError)
                {
                    fieldStyle.errorColor
                }
                else
                {
                    font.color
                }

            // Apply new style.
            val colorInt = helperColor?.toInt()
            view.helperView.apply {
                this.font = font
                colorInt?.let { color ->
                    setTextColor(color)
                }
            }

            view.charCounterView?.apply {
                this.font = font
                colorInt?.let { color ->
                    setTextColor(color)
                }
            }

            currentHelperFont = font
            return true
        }
        return false
    }

    /**
     * Apply the error animation.
     */
    abstract fun applyErrorAnimation()

    /**
     * Style will execute its on draw operations.
     * @param canvas The canvas.
     */
    open fun executeOnDraw(canvas: Canvas)
    {
        // Children must override this.
    }

    /**
     * Calculate new dimensions for the field.
     * @param fieldDimensions New user defined dimensions.
     * @param lineCountOverride The line count.
     */
    abstract fun onFieldDimensionUpdate(
        fieldDimensions: GBUITextFieldDimension? = fieldStyle.fieldDimension,
        lineCountOverride: Int? = null
    )

    /**
     * This will be the stateMachine of the component.
     * Base implementation is here but children can override this and create a custom state machine.
     */
    open fun getStates(): List<GBUIStateV2<GBUITextFieldV2>>
    {
        // The list order must match States ordinals, because getId returns the ordinal of each
        // state.
        return arrayListOf(
            GBUITextFieldStateV2.Inactive(view),
            GBUITextFieldStateV2.Focus(view),
            GBUITextFieldStateV2.Complete(view),
            GBUITextFieldStateV2.Disabled(view)
            )
    }
}

/*
 * Applies a text field's look for each state. Each nested state class picks its style from the
 * view's field style, and the shared applyState copies fonts, background, border, shadow and icons
 * into the view's style object, falling back to the field-wide value wherever the state style
 * leaves one null. Font changes lead to a recomputed field size and, when the line count crosses
 * between one and several lines, a new field shape. Background, border or shadow changes end in
 * one invalidate of the view.
 */
package com.obvizo.gbuikit.components.textfield.states

import com.obvizo.gbuikit.components.textfield.GBUITextFieldV2
import com.obvizo.gbuikit.components.textfield.data.GBUITextFieldStateStyle
import com.obvizo.gbuikit.states.GBUIStateV2
import com.obvizo.gbuikit.utils.GBUiUtils
import kotlin.math.max

abstract class GBUITextFieldStateV2(statefulView: GBUITextFieldV2) :
        GBUIStateV2<GBUITextFieldV2>(statefulView)
{
    /**
     * Each state's getId returns its entry's ordinal, so reordering these entries changes the ids.
     */
    enum class States
    {
        INACTIVE,
        FOCUS,
        COMPLETE,
        DISABLED;

        companion object
    }

    /**
     * Apply state.
     */
    override fun applyState()
    {
        val textFieldStyle = statefulView.viewStyle
        val stateStyle = getStateStyle()

        // With no view style, or no style for this state, nothing is applied.
        if (textFieldStyle != null && stateStyle != null)
        {
            // Read before any update because updateFieldShape overwrites it; -1 means the field
            // has never been shaped. The title font call sits before the OR, so it runs even when
            // the main font already changed.
            val previousLineCount = textFieldStyle.displayedLineCount

            // Update font.
            var shouldUpdateLayout = textFieldStyle.updateFont( stateStyle.font ?: textFieldStyle.fieldStyle.font )

            // Update title font.
            shouldUpdateLayout = textFieldStyle.updateTitleFont( stateStyle.titleFont ?: textFieldStyle.fieldStyle.titleFont ) != null || shouldUpdateLayout


            // Update helper font.
            textFieldStyle.updateHelperFont( stateStyle.helperFont ?: textFieldStyle.fieldStyle.helperFont )

            // If fonts are updated. => Update layout.
            if (shouldUpdateLayout)
            {
                // Update field dimensions.
                textFieldStyle.onFieldDimensionUpdate()

                // Get current line number.
                val currentLineCount = max(textFieldStyle.minLines, GBUiUtils.getNumberOfLines(statefulView.viewEditText,statefulView.text, statefulView.viewEditText.font))
                // Check if shape must be updated.
                if (previousLineCount == -1 || previousLineCount <= 1 && currentLineCount > 1 || previousLineCount > 1 && currentLineCount <= 1)
                {
                    // Reached on the first shaping, or when the count crosses the
                    // single/multi-line boundary: going from 1 to 3 lines reshapes the field,
                    // while going from 2 to 4 keeps the current shape.
                    textFieldStyle.updateFieldShape(textFieldStyle.fieldStyle.fieldShape, currentLineCount)
                }
            }

            // Update background.
            val shouldInvalidate = textFieldStyle.updateBackgroundStyle( stateStyle.backgroundStyle ?: textFieldStyle.fieldStyle.backgroundStyle )

            // Update border.
            val shouldInvalidateBorder = textFieldStyle.updateBorderStyle( stateStyle.borderStyle ?: textFieldStyle.fieldStyle.borderStyle )

            // Update shadow.
            val shouldInvalidateShadow = textFieldStyle.updateShadow( stateStyle.shadow ?: textFieldStyle.fieldStyle.shadow, textFieldStyle.appliedShape )

            // Update icon.
            textFieldStyle.updateLeftIcon( stateStyle.leftIcon ?: textFieldStyle.fieldStyle.iconLeft )

            // Update icon.
            textFieldStyle.updateRightIcon( stateStyle.rightIcon ?: textFieldStyle.fieldStyle.iconRight )

            // Font and icon updates do not count here; only background, border and shadow decide
            // the redraw.
            if (shouldInvalidate || shouldInvalidateBorder || shouldInvalidateShadow)
            {
                statefulView.invalidate()
            }
        }
    }

    /**
     * Null when the view has no style yet, which makes applyState do nothing.
     */
    abstract fun getStateStyle() : GBUITextFieldStateStyle?

    class Inactive(statefulView: GBUITextFieldV2) : GBUITextFieldStateV2(statefulView)
    {
        override fun getStateStyle() : GBUITextFieldStateStyle?
        {
            return statefulView.viewStyle?.fieldStyle?.inactiveState
        }

        override fun getId(): Int = States.INACTIVE.ordinal
    }

    class Focus(statefulView: GBUITextFieldV2) : GBUITextFieldStateV2(statefulView)
    {
        override fun getId(): Int = States.FOCUS.ordinal
        override fun getStateStyle() : GBUITextFieldStateStyle?
        {
            return statefulView.viewStyle?.fieldStyle?.focusStyle
        }
    }

    class Complete(statefulView: GBUITextFieldV2) : GBUITextFieldStateV2(statefulView)
    {
        override fun getId(): Int = States.COMPLETE.ordinal
        override fun getStateStyle() : GBUITextFieldStateStyle?
        {
            return statefulView.viewStyle?.fieldStyle?.completeStyle
        }
    }

    class Disabled(statefulView: GBUITextFieldV2) : GBUITextFieldStateV2(statefulView)
    {
        override fun getId(): Int = States.DISABLED.ordinal
        override fun getStateStyle() : GBUITextFieldStateStyle?
        {
            return statefulView.viewStyle?.fieldStyle?.disableStyle
        }
    }
}

package com.obvizo.gbuikit.components.textfield

import android.content.Context
import android.graphics.Canvas
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.obvizo.gbuikit.components.GBUIEditText
import com.obvizo.gbuikit.components.GBUIIconView
import com.obvizo.gbuikit.components.GBUITextView
import com.obvizo.gbuikit.components.textfield.states.GBUITextFieldStateV2.States
import com.obvizo.gbuikit.components.textfield.styles.GBUITextFieldStyleV2
import com.obvizo.gbuikit.states.GBUIStateV2
import com.obvizo.gbuikit.styles.v2.GBUIBackgroundHelper

/**
 * A text field whose look follows its state and error flag, as its style says. Under the field box stand
 * the helper text and, once maxLength is set, the counter.
 */
class GBUITextFieldV2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        LinearLayout(context, attrs)
{
    /** Draws the field box. */
    val backgroundHelper = GBUIBackgroundHelper()
    /** The field box: the indicators and the text column. */
    val fieldBox = LinearLayout(context)
    /** The text column in the box: the edit text, with the hint laid over it. */
    val textColumn = LinearLayout(context)
    val viewEditText = GBUIEditText(context)
    val viewHint = GBUITextView(context)
    val helperView = GBUITextView(context)
    private val helperRow = LinearLayout(context)
    var charCounterView: GBUITextView? = null
        private set
    var viewLeftIndicator: GBUIIconView? = null
        private set
    var viewRightIndicator: GBUIIconView? = null
        private set
    /**
     * Matched to States by id. Empty until a style is set, so no state is applied before then.
     */
    private var states: List<GBUIStateV2<GBUITextFieldV2>> = emptyList()

    /** The style. Setting it lets the style lay the field out and applies the current state. */
    var viewStyle: GBUITextFieldStyleV2? = null
        set(value)
        {
            field = value
            value?.let {
                // attach runs the style's layout init first, so the views its states style exist
                // when the states are read and applied.
                it.attach(this)
                states = it.getStates()
                // The title may have been set before the style, so it is pushed here.
                it.updateTitleText(title)
                applyCurrentState()
            }
        }

    var title = ""
        set(value)
        {
            field = value
            viewStyle?.updateTitleText(value)
        }

    var hint: String
        get() = viewHint.text.toString()
        set(value) = viewHint.setText(value)

    var helperText: String
        get() = helperView.text.toString()
        set(value) = helperView.setText(value)

    var text: String
        get() = viewEditText.text.toString()
        set(value) = viewEditText.setText(value)

    /** The maximum text length; setting it shows the character counter. */
    var maxLength = 0
        set(value)
        {
            field = value
            // Replaces any filters already on the edit text. With 0, no text can be entered.
            viewEditText.filters = arrayOf(InputFilter.LengthFilter(value))
            // The counter is made only on the first set and goes after the helper view, starting
            // in the helper's current font and colour.
            if (charCounterView == null)
            {
                charCounterView = GBUITextView(context).apply {
                    font = helperView.font
                    setTextColor(helperView.currentTextColor)
                    helperRow.addView(this)
                }
            }
            // For example, 3 characters with maxLength 20 show "3/20".
            updateCounter()
        }

    /** The error flag. Turning it on also plays the style's error animation. */
    var isError = false
        set(value)
        {
            // Only a change from false to true plays the animation, so setting true twice shakes
            // once.
            val turnedOn = value && !field
            field = value
            // The error look is applied before the shake starts.
            applyCurrentState()
            if (turnedOn)
            {
                viewStyle?.applyErrorAnimation()
            }
        }

    /** The error flag as of the last applied state. */
    var previousIsError = false
        /**
         * Written at the end of applyCurrentState, so while a state applies it still holds the
         * previous flag.
         */
        private set

    /** The current state: Disabled, else Focus, else Complete with text, else Inactive. */
    val state: States
        get() = when
        {
            // The order matters: a disabled field is never Focus, and a focused field with text is
            // Focus, not Complete.
            !isEnabled -> States.DISABLED
            viewEditText.hasFocus() -> States.FOCUS
            text.isNotEmpty() -> States.COMPLETE
            else -> States.INACTIVE
        }

    init
    {
        orientation = VERTICAL
        fieldBox.background = backgroundHelper
        fieldBox.gravity = Gravity.CENTER_VERTICAL
        textColumn.orientation = VERTICAL
        // The FrameLayout lays the hint over the edit text instead of below it.
        textColumn.addView(FrameLayout(context).apply {
            addView(viewEditText, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            addView(viewHint)
        })
        // Width 0 with weight 1 gives the text column the room the indicators leave.
        fieldBox.addView(textColumn, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(fieldBox, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        helperRow.addView(helperView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(helperRow, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        viewEditText.setOnFocusChangeListener { _, hasFocus ->
            viewStyle?.focusWillChange(hasFocus)
            applyCurrentState()
        }
        viewEditText.addTextChangedListener(object : TextWatcher
        {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?)
            {
                // Counter, hint and title are refreshed before the state, so the state sees the
                // new text.
                updateCounter()
                viewStyle?.requestHintUpdate()
                viewStyle?.updateTitleText(title)
                applyCurrentState()
            }
        })
    }

    /** Create the left indicator, at the box's left end. */
    fun initLeftIndicator()
    {
        // Index 0 puts it before the text column.
        viewLeftIndicator = GBUIIconView(context).also { fieldBox.addView(it, 0) }
    }

    /** Create the right indicator, at the box's right end. */
    fun initRightIndicator()
    {
        viewRightIndicator = GBUIIconView(context).also { fieldBox.addView(it) }
    }

    override fun setEnabled(enabled: Boolean)
    {
        super.setEnabled(enabled)
        // The edit text follows, so it stops taking input together with the field.
        viewEditText.isEnabled = enabled
        applyCurrentState()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int)
    {
        super.onLayout(changed, l, t, r, b)
        // Runs after the children are placed, with the field's own bounds.
        viewStyle?.onLayout(l, t, r, b)
    }

    override fun dispatchDraw(canvas: Canvas)
    {
        super.dispatchDraw(canvas)
        // The style draws after the children, on top of them.
        viewStyle?.executeOnDraw(canvas)
    }

    private fun updateCounter()
    {
        charCounterView?.text = "${text.length}/$maxLength"
    }

    /** Apply the state whose id is the current state's ordinal. */
    private fun applyCurrentState()
    {
        val id = state.ordinal
        // If no state has this id, nothing is applied, but previousIsError is still updated.
        states.firstOrNull { it.getId() == id }?.applyState()
        previousIsError = isError
    }
}

/*
 * Checks GBUITextFieldV2 with GBUITextFieldDefaultStyleV2 in a Robolectric Activity: hint and
 * counter, the look of each state, the error colours and shake, the box's padding, height and
 * drawn pixels, the title's place and font, and when a round shape gets round ends. Each test
 * builds its field through field(), which also places a focusable view to move the focus to, so
 * leaving the field is driven without clicks. Assertions read the field's views and its
 * GBUIBackgroundHelper directly.
 */
package com.obvizo.gbuikit

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.LinearLayout
import com.obvizo.gbuikit.components.textfield.GBUITextFieldV2
import com.obvizo.gbuikit.components.textfield.data.GBUITextFieldDimension
import com.obvizo.gbuikit.components.textfield.data.GBUITextFieldStateStyle
import com.obvizo.gbuikit.components.textfield.states.GBUITextFieldStateV2.States
import com.obvizo.gbuikit.components.textfield.styles.GBUITextFieldDefaultStyleV2
import com.obvizo.gbuikit.components.textfield.styles.GBUITextFieldStyleBuilder.FieldLayoutType
import com.obvizo.gbuikit.styles.GBUIColor
import com.obvizo.gbuikit.styles.GBUIFieldStyle
import com.obvizo.gbuikit.styles.GBUIFont
import com.obvizo.gbuikit.styles.GBUIIcon
import com.obvizo.gbuikit.styles.GBUIShape
import com.obvizo.gbuikit.styles.GBUIShape.ShapeType.CUSTOM
import com.obvizo.gbuikit.styles.GBUIShape.ShapeType.ROUND
import com.obvizo.gbuikit.styles.v2.GBUIBackgroundV2
import com.obvizo.gbuikit.styles.v2.GBUIBorderStyleV2
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class GBUITextFieldV2Test
{
    // Reset by every field() call; requesting its focus takes the focus away from the field's edit
    // text.
    private lateinit var elsewhere: View

    /** A styled field in an Activity, after a view that takes the focus to leave the field. */
    private fun field(fieldStyle: GBUIFieldStyle, layoutType: FieldLayoutType = FieldLayoutType.TITLEIN): GBUITextFieldV2
    {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        elsewhere = View(activity).apply { isFocusableInTouchMode = true }
        val field = GBUITextFieldV2(activity)
        // The style is set before the title, yet either order works, because both setters pass the
        // title to updateTitleText.
        field.viewStyle = GBUITextFieldDefaultStyleV2(fieldStyle, layoutType)
        field.title = "Title"
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(elsewhere, 1, 1)
            addView(field)
        })
        // Idling lets the layout pass run, so sizes and the drawn box are ready when the test
        // reads them.
        shadowOf(getMainLooper()).idle()
        return field
    }

    private fun border(color: Int, size: Float = 1f) = GBUIBorderStyleV2(size, GBUIColor(color))

    private fun fill(color: Int) = GBUIBackgroundV2(GBUIColor(color))

    private fun round() = GBUIShape().apply { shapeType = ROUND }

    private fun GBUITextFieldV2.title() = (viewStyle as GBUITextFieldDefaultStyleV2).viewTitle

    @Test
    fun hintAndCounterFollowTheText()
    {
        // No font given: the default fonts still lay the field out.
        val field = field(GBUIFieldStyle())
        // Setting maxLength creates the counter, whose text is length/max, so "abc" reads 3/20.
        field.maxLength = 20
        assertEquals(View.VISIBLE, field.viewHint.visibility)
        field.text = "abc"
        assertEquals(View.GONE, field.viewHint.visibility)
        assertEquals("3/20", field.charCounterView!!.text.toString())
        field.text = ""
        assertEquals(View.VISIBLE, field.viewHint.visibility)
    }

    @Test
    fun focusTypingLeavingClearingAndDisablingApplyTheirStates()
    {
        // The field-level gray border and white fill are the fallback; focus overrides border,
        // fill and left icon, complete only the border, disabled only the fill.
        val field = field(GBUIFieldStyle(borderStyle = border(Color.GRAY), backgroundStyle = fill(Color.WHITE),
            focusStyle = GBUITextFieldStateStyle(borderStyle = border(Color.BLUE), backgroundStyle = fill(Color.YELLOW),
                leftIcon = GBUIIcon(android.R.drawable.ic_menu_edit)),
            completeStyle = GBUITextFieldStateStyle(borderStyle = border(Color.GREEN)),
            disableStyle = GBUITextFieldStateStyle(backgroundStyle = fill(Color.LTGRAY))))
        fun assertLook(state: States, border: Int, fill: Int, leftIcon: Int)
        {
            assertEquals(state, field.state)
            assertEquals(border, field.backgroundHelper.borderColor)
            assertEquals(fill, field.backgroundHelper.fillColor)
            assertEquals(leftIcon, field.viewLeftIndicator!!.visibility)
        }
        // No state names a right icon, and the test expects no right indicator; the left one
        // exists and is hidden outside focus.
        assertNull(field.viewRightIndicator)
        assertLook(States.INACTIVE, Color.GRAY, Color.WHITE, View.GONE)
        field.viewEditText.requestFocus()
        assertLook(States.FOCUS, Color.BLUE, Color.YELLOW, View.VISIBLE)
        // Typing keeps FOCUS because state checks focus before text.
        field.viewEditText.append("a")
        assertLook(States.FOCUS, Color.BLUE, Color.YELLOW, View.VISIBLE)
        elsewhere.requestFocus()
        assertLook(States.COMPLETE, Color.GREEN, Color.WHITE, View.GONE)
        field.text = ""
        assertLook(States.INACTIVE, Color.GRAY, Color.WHITE, View.GONE)
        field.isEnabled = false
        // Disabled keeps the field-level gray border, since disableStyle sets only a fill.
        assertLook(States.DISABLED, Color.GRAY, Color.LTGRAY, View.GONE)
    }

    @Test
    fun errorRecoloursHelperCounterAndTitleAndShakesTheBox()
    {
        val field = field(GBUIFieldStyle(errorColor = GBUIColor(Color.RED),
            inactiveState = GBUITextFieldStateStyle(borderStyle = border(Color.GRAY)),
            focusStyle = GBUITextFieldStateStyle(borderStyle = border(Color.GRAY))))
        field.maxLength = 20
        // With the choreographer paused, animation frames run only as the looper's clock is
        // advanced below.
        ShadowChoreographer.setPaused(true)
        field.isError = true
        listOf(field.helperView, field.charCounterView!!, field.title()).forEach { assertEquals(Color.RED, it.currentTextColor) }
        assertEquals(Color.RED, field.backgroundHelper.borderColor)
        // The first frame starts the shake, the next one moves the box.
        repeat(2) { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(40)) }
        assertNotEquals(0f, field.fieldBox.translationX)
        // One second is well past the 300 ms shake, whose last keyframe is translation 0.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0f, field.fieldBox.translationX)
        field.viewEditText.requestFocus()
        // Both states set gray borders, so the border after clearing the error is gray in either
        // state; helper and title return to black, the GBUIFont default colour.
        field.isError = false
        listOf(field.helperView, field.title()).forEach { assertEquals(Color.BLACK, it.currentTextColor) }
        assertEquals(Color.GRAY, field.backgroundHelper.borderColor)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theBoxFollowsTheDimensionAndIsDrawnWithFillBorderAndRoundEnds()
    {
        val box = field(GBUIFieldStyle(fieldShape = round(), backgroundStyle = fill(Color.YELLOW),
            borderStyle = border(Color.BLUE, 2f), fieldDimension = GBUITextFieldDimension(16, 8, 12, 4, 120))).fieldBox
        // The asserted px equal the dp given, which holds at density 1; the height is the 120 dp
        // minimum, above the content's own height.
        assertEquals(listOf(16, 8, 12, 4, 120), listOf(box.paddingLeft, box.paddingTop, box.paddingRight, box.paddingBottom, box.height))
        val bitmap = Bitmap.createBitmap(box.width, box.height, Bitmap.Config.ARGB_8888)
        // Native graphics mode makes draw paint real pixels for getPixel to read.
        box.draw(Canvas(bitmap))
        assertEquals(Color.YELLOW, bitmap.getPixel(box.width / 2, box.height / 2))
        // A 2 px border stroked on a rect inset by half its width covers the top row.
        assertEquals(Color.BLUE, bitmap.getPixel(box.width / 2, 0))
        // An empty single-line field has round ends: the radius clamps to half the 118 px rect
        // height, 59 px, so a top pixel 15 px from the left falls outside the curve.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(box.height / 8, 0))
    }

    @Test
    fun theTitleSitsInItsPlaceInTheStateTitleFont()
    {
        for (layoutType in FieldLayoutType.entries)
        {
            val field = field(GBUIFieldStyle(titleFont = GBUIFont(12f),
                focusStyle = GBUITextFieldStateStyle(titleFont = GBUIFont(20f))), layoutType)
            val title = field.title()
            assertEquals("Title", title.text.toString())
            // TITLEIN places the title first in the text column, TITLEOUT first in the field
            // itself.
            assertSame(title, if (layoutType == FieldLayoutType.TITLEIN) field.textColumn.getChildAt(0) else field.getChildAt(0))
            // textSize is in px, equal to sp at density 1; focusing swaps in the focus state's 20
            // sp title font.
            assertEquals(12f, title.textSize)
            field.viewEditText.requestFocus()
            assertEquals(20f, title.textSize)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aRoundFieldHasRoundEndsOnlyWhileItShowsOneLine()
    {
        val field = field(GBUIFieldStyle(font = GBUIFont(16f), fieldShape = round(),
            focusStyle = GBUITextFieldStateStyle(font = GBUIFont(18f))))
        val style = field.viewStyle!!
        fun typeAndLeave(text: String, shape: GBUIShape.ShapeType)
        {
            field.viewEditText.requestFocus()
            field.text = text
            elsewhere.requestFocus()
            // Leaving the field applies COMPLETE before the applied shape is read.
            assertEquals(shape, style.appliedShape.shapeType)
        }
        assertEquals(CUSTOM, style.appliedShape.shapeType)
        // Int.MAX_VALUE as a CUSTOM radius is clamped by GBUIBackgroundHelper to half the box
        // height, giving round ends.
        assertEquals(Int.MAX_VALUE, style.appliedShape.customRadius)
        // Two lines by newline give ROUND, whose corners are a fixed 12 dp.
        typeAndLeave("one\ntwo", ROUND)
        assertEquals(2, style.displayedLineCount)
        typeAndLeave("one", CUSTOM)
        // One line of text that wraps at the field's width.
        typeAndLeave("word ".repeat(40), ROUND)
    }
}

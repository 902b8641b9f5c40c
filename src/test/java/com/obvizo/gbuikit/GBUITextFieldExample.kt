/*
 * Builds four styled fields in a Robolectric Activity, drives each into a different state, prints
 * every field's state and error flag, then draws the whole column into a PNG. All fields share one
 * style recipe: a light gray round box with a gray border and a soft shadow, whose focused state
 * thickens the border to blue and whose disabled state fills light gray. Only the title's place
 * alternates between fields. Native graphics at 360 by 560 dp makes the drawn picture real.
 */
package com.obvizo.gbuikit

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.widget.LinearLayout
import com.obvizo.gbuikit.components.textfield.GBUITextFieldV2
import com.obvizo.gbuikit.components.textfield.data.GBUITextFieldDimension
import com.obvizo.gbuikit.components.textfield.data.GBUITextFieldStateStyle
import com.obvizo.gbuikit.components.textfield.styles.GBUITextFieldDefaultStyleV2
import com.obvizo.gbuikit.components.textfield.styles.GBUITextFieldStyleBuilder.FieldLayoutType
import com.obvizo.gbuikit.styles.GBUIColor
import com.obvizo.gbuikit.styles.GBUIFieldStyle
import com.obvizo.gbuikit.styles.GBUIIcon
import com.obvizo.gbuikit.styles.GBUIShadow
import com.obvizo.gbuikit.styles.GBUIShape
import com.obvizo.gbuikit.styles.v2.GBUIBackgroundV2
import com.obvizo.gbuikit.styles.v2.GBUIBorderStyleV2
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The example: styled fields in an Activity, used as a caller would, drawn to target/example.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h560dp")
class GBUITextFieldExample
{
    // Each field gets a new style, since attach binds a style to a single view.
    private fun style(layoutType: FieldLayoutType) = GBUITextFieldDefaultStyleV2(GBUIFieldStyle(
        fieldShape = GBUIShape().apply { shapeType = GBUIShape.ShapeType.ROUND },
        backgroundStyle = GBUIBackgroundV2(GBUIColor(0xFFF2F2F2.toInt())),
        borderStyle = GBUIBorderStyleV2(1f, GBUIColor(Color.GRAY)),
        shadow = GBUIShadow(GBUIColor(0x40000000), 3f),
        errorColor = GBUIColor(Color.RED),
        fieldDimension = GBUITextFieldDimension(16, 8, 16, 8, 48),
        focusStyle = GBUITextFieldStateStyle(borderStyle = GBUIBorderStyleV2(2f, GBUIColor(Color.BLUE)), rightIcon = GBUIIcon(android.R.drawable.ic_menu_edit)),
        disableStyle = GBUITextFieldStateStyle(backgroundStyle = GBUIBackgroundV2(GBUIColor(Color.LTGRAY)))
    ), layoutType)

    @Test
    fun run()
    {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val column = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; setPadding(24, 24, 24, 0) }
        val fields = listOf("Name", "Address", "Email", "Phone").mapIndexed { i, title ->
            GBUITextFieldV2(activity).also {
                // Even indices get TITLEIN and odd ones TITLEOUT: Name and Email hold the title in
                // the box, Address and Phone above it.
                it.viewStyle = style(if (i % 2 == 0) FieldLayoutType.TITLEIN else FieldLayoutType.TITLEOUT)
                it.title = title
                it.hint = "Your ${title.lowercase()}"
                it.helperText = "As on your ID"
                // A maxLength of 40 adds the counter, which reads 0/40 until text is typed.
                it.maxLength = 40
                it.setPadding(0, 0, 0, 24)
                column.addView(it)
            }
        }
        activity.setContentView(column)

        // Focus then typing leaves Name in FOCUS; Address gets text without focus, so COMPLETE;
        // Email is COMPLETE with the error on, which starts its shake; Phone goes DISABLED.
        fields[0].viewEditText.requestFocus()
        fields[0].viewEditText.append("Ada Lovelace")
        fields[1].text = "12 Main Street\nLondon"
        fields[2].text = "ada@"
        fields[2].isError = true
        fields[3].isEnabled = false
        fields.forEach { println("${it.title}: ${it.state}, error ${it.isError}") }

        // Idling runs pending layout and animation frames, so the column has a size;
        // Bitmap.createBitmap rejects a zero width or height.
        shadowOf(Looper.getMainLooper()).idle()
        val bitmap = Bitmap.createBitmap(column.width, column.height, Bitmap.Config.ARGB_8888)
        // White is painted first, since the boxes leave their rounded corners and shadow room
        // transparent.
        column.draw(Canvas(bitmap).apply { drawColor(Color.WHITE) })
        // PNG is lossless, so the quality of 100 has no effect on the output.
        File("target/example.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: target/example.png")
    }
}

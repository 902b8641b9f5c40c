/*
 * Holds FieldLayoutType, whose two values are TITLEIN and TITLEOUT.
 */
package com.obvizo.gbuikit.components.textfield.styles

class GBUITextFieldStyleBuilder
{
    enum class FieldLayoutType
    {
        TITLEIN,
        TITLEOUT
    }
}

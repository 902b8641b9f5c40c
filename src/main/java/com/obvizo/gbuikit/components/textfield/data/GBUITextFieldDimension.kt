package com.obvizo.gbuikit.components.textfield.data

/** The paddings and minimum height of a field's box, in dp. */
data class GBUITextFieldDimension(
    val paddingLeft: Int = 0,
    val paddingTop: Int = 0,
    val paddingRight: Int = 0,
    val paddingBottom: Int = 0,
    val minHeight: Int = 0
)

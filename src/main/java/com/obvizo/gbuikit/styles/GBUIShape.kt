package com.obvizo.gbuikit.styles

/** The shape of a field's box. The default is CUSTOM with radius 0, a plain rectangle. */
class GBUIShape()
{
    enum class ShapeType
    {
        ROUND,
        CUSTOM
    }

    /** ROUND has a fixed corner radius, CUSTOM takes customRadius. */
    var shapeType = ShapeType.CUSTOM

    /** The corner radius in px of a CUSTOM shape. */
    var customRadius = 0

    /** Copy a shape. */
    constructor(shape: GBUIShape) : this()
    {
        // A separate instance, so changing the copy leaves the source shape unchanged.
        shapeType = shape.shapeType
        customRadius = shape.customRadius
    }
}

package com.obvizo.gbuikit.states

/**
 * A state of a stateful view.
 * @param statefulView The view this state applies to.
 */
abstract class GBUIStateV2<T>(val statefulView: T)
{
    /** Apply the state's look to the view. */
    abstract fun applyState()

    /**
     * @return The state's id.
     */
    abstract fun getId(): Int
}

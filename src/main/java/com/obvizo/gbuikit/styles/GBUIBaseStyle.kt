package com.obvizo.gbuikit.styles

/**
 * Base of the styles. A style gets its view when the view takes it.
 * @param view The styled view, or null while no view has taken the style.
 */
abstract class GBUIBaseStyle<T : Any>(view: T?)
{
    /** The styled view. */
    lateinit var view: T
        private set

    init
    {
        // With a null view, view stays unset until attach, and reading it before then throws.
        view?.let { this.view = it }
    }

    /**
     * Called by the view that takes this style: keeps the view, then inits style and layout.
     * @param view The styled view.
     */
    fun attach(view: T)
    {
        this.view = view
        // initStyle runs before initLayout.
        initStyle()
        initLayout()
    }

    /** Do styling init things. */
    abstract fun initStyle()

    /** Do layout init things. */
    abstract fun initLayout()
}

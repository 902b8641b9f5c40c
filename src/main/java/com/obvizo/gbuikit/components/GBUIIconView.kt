package com.obvizo.gbuikit.components

import android.content.Context
import android.widget.ImageView
import com.obvizo.gbuikit.styles.GBUIIcon

/** An image view showing a GBUIIcon. */
class GBUIIconView(context: Context) : ImageView(context)
{
    /** Show an icon, tinted if it has a tint. */
    fun setIcon(icon: GBUIIcon)
    {
        setImageResource(icon.resId)
        // Clearing the filter when there is no tint stops a previous icon's tint from staying on.
        icon.tint?.let { setColorFilter(it.toInt()) } ?: clearColorFilter()
    }
}

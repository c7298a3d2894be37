package app.taltavan.common.utils.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Wraps a horizontally scrolling child inside a vertical scroller.
 */
class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)

package app.taltavan.common.utils.custom.games.spinwheel

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The spin wheel of the spin-wheel game screen.
 */
class LuckyWheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)

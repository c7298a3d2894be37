/*
 * A vertical LinearLayoutManager that turns off predictive item animations, so RecyclerView runs
 * no pre-layout pass for animated changes.
 */
package app.taltavan.common.utils.custom

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** Vertical list manager without predictive item animations (lists here are swapped wholesale). */
class CustomLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun supportsPredictiveItemAnimations() = false
}

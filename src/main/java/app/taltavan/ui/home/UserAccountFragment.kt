/*
 * Empty fragment whose only logic is a companion flag, shared process-wide by every instance and
 * set through setRefresh().
 */
package app.taltavan.ui.home

import androidx.fragment.app.Fragment

/** The account screen (placeholder); refresh is set when the wallet balance changed. */
class UserAccountFragment : Fragment() {
    companion object {
        @JvmField
        var refresh = false

        fun setRefresh(b: Boolean) {
            refresh = b
        }
    }
}

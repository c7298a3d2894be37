/*
 * Fragment that inflates the games tab layout and returns its root without keeping the binding.
 */
package app.taltavan.ui.home.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.taltavan.databinding.FragmentGameBinding

/** The games tab: shows FragmentGameBinding; refresh is set when the wallet balance changed. */
class GameFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentGameBinding.inflate(inflater, container, false).root

    companion object {
        @JvmField
        var refresh = false

        fun setRefresh(b: Boolean) {
            refresh = b
        }
    }
}

/*
 * Fragment that only inflates its binding and returns the root. The binding is not kept, so no
 * view is reachable from this class afterwards.
 */
package app.taltavan.ui.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.taltavan.databinding.FragmentAddLanguageBinding

/** Onboarding page: the language list of FragmentAddLanguageBinding. */
class AddLanguageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentAddLanguageBinding.inflate(inflater, container, false).root
}

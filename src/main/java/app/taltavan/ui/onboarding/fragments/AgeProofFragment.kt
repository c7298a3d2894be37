package app.taltavan.ui.onboarding.fragments

import androidx.fragment.app.Fragment

/** Onboarding page (its content is not part of this code). */
class AgeProofFragment : Fragment()

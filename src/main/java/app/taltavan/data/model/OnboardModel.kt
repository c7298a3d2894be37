/*
 * Onboarding answers, merged with a user's profile by fillValues.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** What onboarding collects; stored as JSON under "ON_BOARD". */
data class OnboardModel(
    @SerializedName("name") var name: String? = null,
    @SerializedName("dob") var dob: String? = null,
    @SerializedName("gender") var gender: String? = null,
    @SerializedName("countryCode") var countryCode: String? = null,
    @SerializedName("avatar") var avatar: String? = null,
    @SerializedName("languages") var languages: ArrayList<String>? = null
) {
    /** Takes each field from [onboardModel] where set, else the user's own value where it has one. */
    fun fillValues(user: User, onboardModel: OnboardModel?) {
        // Name, country and avatar fall back to the User's values when onboardModel is null or
        // lacks them.
        name = onboardModel?.name ?: user.name
        countryCode = onboardModel?.countryCode ?: user.countryCode
        avatar = onboardModel?.avatar ?: user.avatar
        // User has no date of birth, gender or languages, so these come only from onboardModel and
        // become null without it.
        dob = onboardModel?.dob
        gender = onboardModel?.gender
        languages = onboardModel?.languages
    }
}

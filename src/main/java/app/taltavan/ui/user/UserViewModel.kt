/*
 * ViewModel holding onboarding data for the screens that share it. The user and streamer status
 * are plain fields. The country code and avatar are LiveData, so observers see their changes.
 */
package app.taltavan.ui.user

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.taltavan.data.model.OnboardModel
import app.taltavan.data.model.User
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** Onboarding state: the user, the profile being filled and the location state. */
@HiltViewModel
class UserViewModel @Inject constructor() : ViewModel() {
    val onBoardModel = OnboardModel()
    var user: User? = null
    var isRejected = false
    var becomeStreamer = false
    var streamerState: String? = null
    val countryCode = MutableLiveData<String>()
    val avatar = MutableLiveData<String?>()

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun setCountryCode(code: String) {
        countryCode.value = code
    }

    fun setAvatar(avatar: String?) {
        this.avatar.value = avatar
    }
}

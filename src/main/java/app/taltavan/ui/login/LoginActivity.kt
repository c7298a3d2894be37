/*
 * Runs the login screen. It reads stored flags and the build flags in the companion object to
 * decide which login buttons show, then exchanges a phone number, a Google ID token, a Truecaller
 * profile or a push-delivered code for an auth token. Phone paths hand the number, medium and dial
 * code to PhoneVerificationActivity; on isVitok builds an OtpConfirmationSheet comes first. Fast
 * login is two steps: sendGcmCode obtains a requestId, then a LoginCodeReceivedEvent on rxBus with
 * the same requestId triggers initiateLoginWithDeviceIdv1. Every successful validation ends in
 * loginResponse, which stores the token and role and moves on. The selected country fields and the
 * max/min length bounds are shared state, kept together by setPhoneNumberLength and
 * setPhoneNumberLengthFilter.
 */
package app.taltavan.ui.login

import android.app.PendingIntent
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.taltavan.App
import app.taltavan.R
import app.taltavan.common.utils.Constants.SMS_TYPE
import app.taltavan.common.utils.Helper
import app.taltavan.common.utils.OnDelayClickListener
import app.taltavan.common.utils.RxBus
import app.taltavan.common.utils.dialog.LoginProgressDialog
import app.taltavan.common.utils.extensions.isConnected
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.helper_functions.AnalyticsHelper
import app.taltavan.common.utils.helper_functions.TiktokAnalyticsHelper
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.APIError
import app.taltavan.data.model.CountryModel
import app.taltavan.data.model.ErrorHandler
import app.taltavan.data.model.IPModel
import app.taltavan.data.model.LoginCodeReceivedEvent
import app.taltavan.data.model.LoginDeviceIdModel
import app.taltavan.data.model.LoginModel
import app.taltavan.data.model.LoginResponse
import app.taltavan.data.model.OtpModelV1
import app.taltavan.data.model.RefererRequest
import app.taltavan.databinding.ActivityLoginBinding
import app.taltavan.db.LocalDB
import app.taltavan.service.ApiService
import app.taltavan.service.FirebaseNotificationService
import app.taltavan.service.RetrofitInstance
import app.taltavan.ui.SplashActivity
import app.taltavan.ui.bottomsheet.CountrySelectionBottomSheet
import app.taltavan.ui.bottomsheet.OtpConfirmationSheet
import app.taltavan.ui.home.HomeActivity
import app.taltavan.ui.home.StreamerHomeActivity
import app.taltavan.ui.onboarding.OnboardActivity
import app.taltavan.ui.user.UserRegistrationActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.gson.Gson
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.truecaller.android.sdk.ITrueCallback
import com.truecaller.android.sdk.TrueError
import com.truecaller.android.sdk.TrueProfile
import com.truecaller.android.sdk.TruecallerSDK
import com.truecaller.android.sdk.TruecallerSdkScope
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Response
import timber.log.Timber
import java.util.Objects
import javax.inject.Inject

/**
 * Hilt builds Hilt_LoginActivity on top of AppBaseActivity. Injected fields are therefore set
 * during super.onCreate and must not be read before it. The type argument ties `binding` to the
 * layout that inflateLayout returns. Implementing the sheet listener lets the country picker
 * report the chosen country through onBottomSheetDismissed.
 */
@AndroidEntryPoint(AppBaseActivity::class)
class LoginActivity : Hilt_LoginActivity<ActivityLoginBinding>(), CountrySelectionBottomSheet.BottomSheetDialogListener {

    /**
     * Event bus that delivers LoginCodeReceivedEvent for fast login. It is subscribed to only in
     * loginCodeObservers.
     */
    @Inject
    lateinit var rxBus: RxBus

    /**
     * Used only to fill App.countryList from the country table when that shared list is empty.
     */
    @Inject
    lateinit var localDB: LocalDB

    /**
     * Provides the Truecaller, Google and device-id validation calls. sendGcmCode uses
     * RetrofitInstance's login service instead.
     */
    @Inject
    lateinit var apiService: ApiService

    /**
     * Holds the single rxBus subscription. loginCodeObservers disposes the old one before
     * replacing it, and onDestroy disposes it.
     */
    private var disposable: Disposable? = null
    /**
     * Server id of the pending fast-login request, set by sendGcmCode. An empty value sends
     * incoming code events through requestIdLiveData instead of a direct comparison.
     */
    var requestId = ""
    /**
     * Code taken from the matching push event. initiateFastLogin asks for a new code only when
     * this or requestId is empty, and failed v1 validations clear it.
     */
    var gcmCode = ""
    /**
     * Login-method switches. fetchLoginMethods fills the Google, device and OTP switches from
     * SharedPref and ANDs each with !isVitok. isWhatsAppLogin is read without that check.
     */
    private var isGoogleLogin = false
    private var isDeviceLogin = false
    private var isOTPLogin = false
    private var isWhatsAppLogin = false
    private var isTrueCallerLogin = false
    /**
     * Stored "FIREBASE_OTP" flag. It decides whether ccpPhone is visible and which input hint is
     * shown.
     */
    private var firebaseOtp = false
    /**
     * Copy of the stored "IS_LIVE" boolean, read first in onCreate. When true, the screen keeps
     * only the phone input, and both phone buttons go through startNonLiveFlow.
     */
    var isNotLive = false
    /**
     * Built in loginInfo with an ID-token request. It is signed out after every HTTP response from
     * the Google validation call.
     */
    var gsc: GoogleSignInClient? = null
    /**
     * Receives requestId when sendGcmCode succeeds. A code event that arrived while requestId was
     * still empty can then be matched once the id appears.
     */
    private val requestIdLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * Opens PhoneVerificationActivity when the activity's result should be able to start fast
     * login; see the callback registered in onCreate.
     */
    private lateinit var loginOtpLauncher: ActivityResultLauncher<Intent>
    /**
     * Starts the Google sign-in intent. Its callback checks the task and then reads the signed-in
     * account.
     */
    private lateinit var gsoLauncher: ActivityResultLauncher<Intent>

    /**
     * Defaults used until setCountryCodeFromIP or the picker sets a country. They do not pass
     * through setPhoneNumberLength, so the bounds start at 4..17 even though the region is "IN".
     */
    private var selectedCountryCode = "+91"
    private var maxMobileNumberLength = 17
    private var minMobileNumberLength = 4
    private var selectedCountryCode2Digit = "IN"
    private var internationalStreamerEnabled = false

    /**
     * Created anew by each sendGcmCode call. It is dismissed when a matching code arrives or when
     * the activity is destroyed.
     */
    private var loginProgressDialog: LoginProgressDialog? = null

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the activity reaches STARTED. It receives the number the user picked in the
     * phone-number hint UI.
     */
    private val phoneNumberHintIntentResultLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == RESULT_OK && result.data != null) {
                try {
                    // Can throw if the intent carries no number; the catch below only logs.
                    val phoneNumber =
                        Identity.getSignInClient(this).getPhoneNumberFromIntent(result.data!!)
                    // Equal bounds mean a fixed-length national number, as set for "IN" (10 and
                    // 10). The last digits are kept without parsing, so "+919876543210" becomes
                    // "9876543210".
                    if (maxMobileNumberLength == minMobileNumberLength) {
                        val phoneNumberWithLength =
                            phoneNumber.takeLast(minMobileNumberLength)

                        Timber.d("PHONE_NUMBER: filteredPhoneNumber: $phoneNumberWithLength")
                        binding.customerId.setText(phoneNumberWithLength)
                    } else {
                        // For variable-length regions the number is validated against the selected
                        // region. nationalNumber strips the country code, so "+447911123456" with
                        // "GB" yields "7911123456". Because it is a Long, any leading zero is
                        // lost.
                        val isValid = validatePhoneNumber(phoneNumber, selectedCountryCode2Digit)

                        if (isValid) {
                            val filteredPhoneNumber =
                                phoneNumberUtil.parse(phoneNumber, selectedCountryCode2Digit)
                                    .nationalNumber.toString()
                            binding.customerId.setText(filteredPhoneNumber)
                        } else {
                            toast(this, "Autofill not working, Please enter your number manually.")
                        }
                    }
                } catch (e: Exception) {
                    Timber.d("Phone Number Hint failed to launch:: ${e.message}")
                }
            }
        }

    /**
     * The library singleton is fetched on first use by the hint callback or by
     * validatePhoneNumber.
     */
    private val phoneNumberUtil: PhoneNumberUtil by lazy {
        PhoneNumberUtil.getInstance()
    }

    /**
     * Default hint request with no options; requestPhoneNumberHint passes it to Play services.
     */
    val request: GetPhoneNumberHintIntentRequest =
        GetPhoneNumberHintIntentRequest.builder()
            .build()

    /**
     * The launchers must be registered here, before STARTED. isNotLive is read before any setup
     * step because onClicks, fetchLoginMethods, loginFlow and manageLoginFlow all branch on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isNotLive = SharedPref.getBoolean(this, "IS_LIVE")
        // getResult throws ApiException on failure. On success the account is read back with
        // getLastSignedInAccount instead of from the task.
        gsoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(it.data)
            try {
                task.getResult(ApiException::class.java)
                val acct: GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(this)
                val refererRequest: RefererRequest? =
                    RefererRequest.getAttributionModelFromJson(this)

                if (acct != null) {
                    Timber.e("account " + acct.email)
                    Timber.e("account " + acct.id)
                    val loginModel = LoginModel().apply {
                        // The token comes from requestIdToken in loginInfo. When it is missing, an
                        // empty payload is sent.
                        this.payload = acct.idToken ?: ""
                        this.gcmId = FirebaseNotificationService.getToken(this@LoginActivity)
                        this.refererRequest = refererRequest
                    }
                    initiateLoginWithGoogleFlow(loginModel)
                }
            } catch (e: ApiException) {
                binding.googleLoginBtn.isEnabled = true
                binding.googleLoginProgress.visibility = View.GONE
                Timber.e(e)
                if (e.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                    return@registerForActivityResult
                }
                Toast.makeText(
                    applicationContext,
                    CommonStatusCodes.getStatusCodeString(e.statusCode),
                    Toast.LENGTH_SHORT
                ).show()
            } catch (e: Exception) {
                binding.googleLoginBtn.isEnabled = true
                binding.googleLoginProgress.visibility = View.GONE
            }
        }
        // Only this exact result code from PhoneVerificationActivity starts fast login; every
        // other result is ignored.
        loginOtpLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 22012024)
                initiateFastLogin()
        }

        // Order matters: fetchLoginMethods sets visibilities first, then loginFlow and
        // manageLoginFlow override some of them. The loginCodeObservers subscription is made last.
        handleAgencyCreationButton()
        setCountryCodeFromIP()
        onClicks()
        manageCheckBoxColorTnC()
        fetchLoginMethods()
        // Starts an FCM token fetch early so that later getToken calls are more likely to have a
        // value. sendGcmCode repeats this when the token is empty.
        FirebaseNotificationService.fetchFCMToken(this)
        showNewAppUI()
        loginInfo()
        loginFlow()
        manageLoginFlow()
        loginCodeObservers()
    }

    /**
     * The agent-creation button appears only when the stored "ALLOW_AGENCY_CREATION" flag is true
     * and isVitok holds.
     */
    private fun handleAgencyCreationButton() {
        val agencyCreationFlag = SharedPref.getBoolean(this, "ALLOW_AGENCY_CREATION", false)
        binding.createAgentBtn.visibility =
            if (agencyCreationFlag && isVitok) View.VISIBLE else View.GONE
    }


    /**
     * Play services returns a PendingIntent for the hint UI, which is launched through
     * phoneNumberHintIntentResultLauncher. A failure to get or launch it is only logged, and the
     * input stays empty.
     */
    private fun requestPhoneNumberHint() {
        Identity.getSignInClient(this)
            .getPhoneNumberHintIntent(request)
            .addOnSuccessListener { result: PendingIntent ->
                try {
                    phoneNumberHintIntentResultLauncher.launch(
                        IntentSenderRequest.Builder(result)
                            .build()
                    )
                } catch (e: Exception) {
                    Timber.d("Launching the PendingIntent failed")
                }
            }
            .addOnFailureListener { e -> Timber.d("Phone Number Hint failed : ${e.message}") }
    }

    /**
     * parse throws for unparseable input. That is caught, so the result is false, just as for a
     * parsed number that isValidNumber rejects. The region is uppercased because the library keys
     * regions in upper case; "in" becomes "IN".
     */
    private fun validatePhoneNumber(
        phoneNumberString: String,
        countryCode2Digit: String
    ): Boolean {

        var isValidPhoneNumber = false
        try {
            isValidPhoneNumber =
                phoneNumberUtil.isValidNumber(
                    phoneNumberUtil.parse(
                        phoneNumberString,
                        countryCode2Digit.uppercase()
                    )
                )

        } catch (e: Exception) {
            Timber.e(e, "NumberParseException occurred while validating phone number: $phoneNumberString")
        }

        return isValidPhoneNumber
    }

    /**
     * Loads the country list into the shared App.countryList if empty. It then matches the stored
     * IP JSON's countryCode against code2Digit, ignoring case. A missing IP_DETAILS string makes
     * Gson return null, so the defaults stay. Any exception is only logged.
     */
    private fun setCountryCodeFromIP() {
        lifecycleScope.launch {
            try {
                if (App.countryList.isEmpty()) {
                    val countryList = localDB.countryDao().allCountry()
                    if (countryList.isNotEmpty()) {
                        App.countryList.clear()
                        countryList.let {
                            App.countryList.addAll(it)
                        }
                    }
                }
                val ipDetails = SharedPref.getString(this@LoginActivity, "IP_DETAILS")
                val ipModel: IPModel? = Gson().fromJson(ipDetails, IPModel::class.java)
                ipModel?.let { ipModel ->
                    val countryCode = ipModel.countryCode
                    val countryModel = App.countryList.find {
                        it.code2Digit.equals(countryCode, true)
                    }
                    countryModel?.let { countryModel ->
                        binding.countryCodeView.tvCode.text = countryModel.dialingCode
                        // Dial code and region change together; later the hint parser and the
                        // verification extras read them as a pair.
                        selectedCountryCode = countryModel.dialingCode
                        selectedCountryCode2Digit = countryModel.code2Digit

                        // Updates the bounds used by the hint autofill. The input's length filter
                        // is not reapplied on this path.
                        setPhoneNumberLength(
                            countryModel.maxMobileNumberLength,
                            countryModel.minMobileNumberLength
                        )
                        Glide.with(this@LoginActivity).load(countryModel.flagUrl)
                            .listener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    return false
                                }
                            })
                            .into(binding.countryCodeView.ivFlag)
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * The country picker is offered only on live, non-isVitok screens. fetchLoginMethods runs next
     * and may change this visibility again.
     */
    private fun onClicks() {
        binding.countryCodeView.root.visibility = if (!isNotLive && !isVitok) VISIBLE else GONE
        binding.countryCodeView.root.setOnClickListener {
            openCountrySelectionBottomSheet()
        }
    }

    /**
     * Fragment-transaction errors, such as showing after state is saved, are caught and logged.
     * The picker reports back through onBottomSheetDismissed.
     */
    private fun openCountrySelectionBottomSheet() {
        try {
            val bottomSheetFragment: CountrySelectionBottomSheet =
                CountrySelectionBottomSheet.newInstance()
            bottomSheetFragment.setListener(this)
            bottomSheetFragment.show(supportFragmentManager, "CountrySelectionBottomSheet")
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * White tint for the new-UI and background-image layouts, otherwise colorPrimaryDark.
     */
    private fun manageCheckBoxColorTnC() {
        val colorCode =
            if (isNewUIApp || loginBgImageUsed) ContextCompat.getColor(this, R.color.white)
            else ContextCompat.getColor(this, R.color.colorPrimaryDark)
        binding.termsCheckbox.buttonTintList = ColorStateList.valueOf(colorCode)
    }

    /**
     * The device id is read once for the subscription's lifetime. With a known requestId, an event
     * is compared directly. With an empty one, a LiveData observer is added; it fires when
     * sendGcmCode sets the id, or right away if a value is already held. Each such event adds
     * another observer tied to this activity's lifecycle.
     */
    private fun loginCodeObservers() {
        val deviceId = Helper.getDeviceId(this)
        disposable?.dispose()
        disposable = rxBus.toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event ->
                if (event is LoginCodeReceivedEvent) {
                    if (requestId.isNotEmpty()) {
                        Timber.e("requestId %s", requestId)
                        // The code is used only if its requestId equals the pending one and the
                        // code is not empty. Events for older requests are ignored.
                        if (requestId == event.requestId && event.gcmCode.isNotEmpty()) {
                            gcmCode = event.gcmCode
                            initiateLoginWithDeviceIdv1(deviceId, requestId, event.gcmCode)
                            loginProgressDialog?.dismiss()
                        }
                    } else {
                        Timber.e("requestId empty")
                        requestIdLiveData.observe(this) { requestId ->
                            if (requestId == event.requestId && event.gcmCode.isNotEmpty()) {
                                gcmCode = event.gcmCode
                                initiateLoginWithDeviceIdv1(deviceId, requestId, event.gcmCode)
                                loginProgressDialog?.dismiss()
                            }
                        }
                    }
                }
            })
            { error -> Timber.e(error) }
    }


    /**
     * Decides which login controls are visible. isVitok and isNotLive each return early with their
     * own layout. Otherwise the OTP and WhatsApp switches choose the phone buttons, and the
     * Google, device and Truecaller switches choose the lower buttons.
     */
    private fun fetchLoginMethods() {
        // Runs before the fields below are refreshed. It therefore sees
        // internationalStreamerEnabled from the previous call, or false on the first call.
        setPhoneNumberLengthFilter()
        firebaseOtp = SharedPref.getBoolean(this, "FIREBASE_OTP")
        isWhatsAppLogin = SharedPref.getBoolean(this, "WHATS_APP_OTP")
        internationalStreamerEnabled =
            SharedPref.getBoolean(this, "INTERNATIONAL_STREAMERS_ENABLED") && isVitok

        // isVitok screens show the picker only when international streamers are enabled. The
        // remaining layout is handled by manageLoginFlow.
        if (isVitok) {
            binding.countryCodeView.root.visibility =
                if (internationalStreamerEnabled) VISIBLE else GONE
            showHint()
            return
        }

        // isNotLive keeps only the phone input. The divider and the fast and Truecaller buttons
        // are hidden.
        if (isNotLive) {
            binding.countryCodeView.root.visibility = GONE
            binding.inputParent.visibility = VISIBLE
            binding.fastLoginBtn.visibility = GONE
            binding.trueCallerLoginBtn.visibility = GONE
            binding.lineView.visibility = GONE
            return
        }

        isGoogleLogin = SharedPref.getBoolean(this, "GOOGLE_LOGIN") && !isVitok
        isDeviceLogin = SharedPref.getBoolean(this, "DEVICE_LOGIN") && !isVitok
        isOTPLogin = SharedPref.getBoolean(this, "OTP_LOGIN") && !isVitok

        binding.ccpPhone.visibility = if (firebaseOtp && !isVitok && !isNotLive) VISIBLE else GONE
        showHint()


        // The first matching branch wins. With both OTP and WhatsApp on, userLoginButtons keeps
        // its layout visibility. With neither on, the whole phone section is hidden.
        when {
            !isOTPLogin && !isWhatsAppLogin -> {
                binding.lineView.visibility = View.GONE
                binding.inputParent.visibility = View.GONE
                binding.userLoginButtons.visibility = GONE
            }

            isOTPLogin && isWhatsAppLogin -> {
                binding.loginBtn.visibility = View.VISIBLE
                binding.loginBtnWhatsapp.visibility = View.VISIBLE
            }

            isOTPLogin -> {
                binding.userLoginButtons.visibility = View.VISIBLE
                binding.loginBtn.visibility = View.VISIBLE
                binding.loginBtnWhatsapp.visibility = View.GONE
            }

            isWhatsAppLogin -> {
                binding.userLoginButtons.visibility = View.VISIBLE
                binding.loginBtn.visibility = View.GONE
                binding.loginBtnWhatsapp.visibility = View.VISIBLE
            }

            else -> {
                binding.userLoginButtons.visibility = GONE
            }
        }


        binding.googleLoginBtn.visibility = if (isGoogleLogin) VISIBLE else GONE
        // These buttons are only ever hidden here, never shown. The Truecaller button can still be
        // shown by loginWithTrueCaller.
        if (!isDeviceLogin)
            binding.fastLoginBtn.visibility = GONE
        if (!isTrueCallerLogin)
            binding.trueCallerLoginBtn.visibility = GONE

        if (!isGoogleLogin && !isDeviceLogin && !isTrueCallerLogin)
            binding.lineView.visibility = GONE

        // && binds tighter than ||, so this reads isVitok || ((WhatsApp || OTP) && !isNotLive).
        // Both isVitok and isNotLive returned earlier, so here the hint is requested when either
        // phone method is on.
        if (isVitok || ((isWhatsAppLogin || isOTPLogin)) && !isNotLive)
            requestPhoneNumberHint()
    }

    /**
     * The generic phone hint is used unless the screen is isVitok with neither Firebase OTP nor
     * international streamers, which gets the mobile hint.
     */
    private fun showHint() {
        if (firebaseOtp || internationalStreamerEnabled || !isVitok)
            binding.phoneHint.hint = getString(R.string.phone_number)
        else
            binding.phoneHint.hint = getString(R.string.mobile_hint)
    }

    /**
     * Runs after fetchLoginMethods and overrides it. isNotLive is checked before isVitok. The
     * isVitok layout hides the terms checkbox, and its streamer and agent buttons do not check
     * terms.
     */
    private fun manageLoginFlow() {
        when {
            isNotLive -> {
                binding.userLoginButtons.visibility = View.VISIBLE
                binding.vitokLoginParent.visibility = View.GONE
            }

            isVitok -> {
                binding.userLoginButtons.visibility = View.GONE
                binding.vitokLoginParent.visibility = View.VISIBLE
                binding.loginParent.visibility = View.GONE
                binding.termsCheckbox.visibility = View.GONE
            }

            else -> {

            }
        }
    }

    /**
     * loginParent is shown for non-isVitok screens; manageLoginFlow hides it for isVitok.
     */
    private fun loginFlow() {
        loginWithTrueCaller()
        if (!isVitok)
            binding.loginParent.visibility = View.VISIBLE
    }

    /**
     * Continues only when both isTrueCallerLogin and isNotLive are true. It builds the SDK scope
     * with the numeric options as written and privacy and terms URLs from SharedPref (empty if
     * unset), then shows the button only if the initialized SDK reports itself usable.
     */
    private fun loginWithTrueCaller() {
        if (!isTrueCallerLogin || !isNotLive) return
        val trueCallerCallback: ITrueCallback = object : ITrueCallback {
            // The profile's signature fields go to the server inside a LoginModel, together with
            // the FCM token and referrer data, through initiateLoginFlow.
            override fun onSuccessProfileShared(profile: TrueProfile) {
                val loginModel = LoginModel()
                val refererRequest = RefererRequest.getAttributionModelFromJson(this@LoginActivity)
                loginModel.also {
                    it.algorithm = profile.signatureAlgorithm
                    it.payload = profile.payload
                    it.signature = profile.signature
                    it.gcmId = FirebaseNotificationService.getToken(this@LoginActivity)
                    it.refererRequest = refererRequest
                }
                initiateLoginFlow(loginModel)
            }

            override fun onFailureProfileShared(error: TrueError) {
                Timber.e("onFailureProfileShared " + error.errorType)
                toast(this@LoginActivity, getString(R.string.toast_verify_error))
            }

            // Only logged; no further verification flow is started from here.
            override fun onVerificationRequired(trueError: TrueError?) {
                Timber.e("onVerificationRequired " + trueError?.errorType.toString())
            }
        }

        val builder = TruecallerSdkScope.Builder(this, trueCallerCallback)
            .consentMode(128)
            .buttonColor(Color.RED).buttonTextColor(Color.WHITE)
            .loginTextPrefix(0)
            .loginTextSuffix(0)
            .ctaTextPrefix(0)
            .buttonShapeOptions(1024)

        builder.privacyPolicyUrl(SharedPref.getString(this, "PRIVACY_POLICY") ?: "")
        builder.termsOfServiceUrl(
            SharedPref.getString(this, "TERMS_AND_CONDITIONS") ?: ""
        )

        builder
            .footerType(64)
            .consentTitleOption(0)
            .sdkOptions(16)

        TruecallerSDK.init(builder.build())

        binding.trueCallerLoginBtn.visibility =
            if (TruecallerSDK.getInstance().isUsable) View.VISIBLE else View.GONE
    }


    /**
     * Wires every button. The phone, WhatsApp, fast-login, Truecaller and Google buttons return
     * early with a toast unless the terms checkbox is ticked. The isVitok streamer and agent
     * buttons and the agent-creation button skip that check.
     */
    private fun loginInfo() {
        binding.loginBtn.setOnClickListener(object : OnDelayClickListener() {
            override fun onSingleClick(v: View) {
                if (!binding.termsCheckbox.isChecked) {
                    toast(
                        this@LoginActivity,
                        "Please accept terms and conditions."
                    )
                    return
                }
                // Order of checks: connectivity, then the isNotLive path, then a non-empty number.
                // The verification screen opens 300 ms after the keyboard is hidden, through a
                // Handler on the click's own looper, which is the main looper.
                if (isConnected(this@LoginActivity)) {
                    if (isNotLive) {
                        startNonLiveFlow()
                    } else {
                        val customerId: String =
                            Objects.requireNonNull(binding.customerId.text).toString()
                        if (TextUtils.isEmpty(customerId)) {
                            Toast.makeText(
                                this@LoginActivity,
                                "" + getString(R.string.toast_number_required),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            Helper.hideSoftKeyboard(this@LoginActivity)
                            Handler(Looper.myLooper()!!).postDelayed({
                                // isOTPLogin is read again when the delayed step runs, not at
                                // click time.
                                if (isOTPLogin)
                                    gotToLoginScreenForUser(customerId, SMS_TYPE.SMS, true)
                                else
                                    toast(this@LoginActivity, "Phone number login is not working")
                            }, 300)
                        }
                    }
                } else {
                    Toast.makeText(
                        this@LoginActivity,
                        getString(R.string.not_connected),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })

        // Same sequence as the SMS button, but it gates on isWhatsAppLogin and sends the WHATSAPP
        // medium.
        binding.loginBtnWhatsapp.setOnClickListener(object : OnDelayClickListener() {
            override fun onSingleClick(v: View) {
                if (!binding.termsCheckbox.isChecked) {
                    toast(this@LoginActivity, "Please accept terms and conditions.")
                    return
                }
                if (isConnected(this@LoginActivity)) {
                    if (isNotLive) {
                        startNonLiveFlow()
                    } else {
                        val customerId: String =
                            Objects.requireNonNull(binding.customerId.text).toString()
                        if (TextUtils.isEmpty(customerId)) {
                            Toast.makeText(
                                this@LoginActivity,
                                "" + getString(R.string.toast_number_required),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            Helper.hideSoftKeyboard(this@LoginActivity)
                            Handler(Looper.myLooper()!!).postDelayed({
                                if (isWhatsAppLogin)
                                    gotToLoginScreenForUser(customerId, SMS_TYPE.WHATSAPP, true)
                                else
                                    toast(this@LoginActivity, "whatsapp login is not working")
                            }, 300)
                        }
                    }
                } else {
                    Toast.makeText(
                        this@LoginActivity,
                        getString(R.string.not_connected),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })

        binding.fastLoginBtn.setOnClickListener(object : OnDelayClickListener() {
            override fun onSingleClick(v: View) {
                if (!binding.termsCheckbox.isChecked) {
                    toast(this@LoginActivity, "Please accept terms and conditions.")
                    return
                }
                // Fast login needs no number input; it relies on the push-code exchange.
                initiateFastLogin()
            }
        })

        binding.trueCallerLoginBtn.setOnClickListener(object : OnDelayClickListener() {
            override fun onSingleClick(v: View) {
                if (!binding.termsCheckbox.isChecked) {
                    toast(
                        this@LoginActivity,
                        "Please accept terms and conditions."
                    )
                    return
                }
                // getUserProfile starts the SDK flow. The outcome returns through onActivityResult
                // and then to the callback built in loginWithTrueCaller.
                if (TruecallerSDK.getInstance().isUsable) {
                    try {
                        TruecallerSDK.getInstance()
                            .getUserProfile(this@LoginActivity)
                    } catch (e: Exception) {
                        toast(this@LoginActivity, e.message ?: "")
                    }
                }
            }
        })

        // requestIdToken with the web client id makes acct.idToken available. That token is the
        // payload the server validates.
        val gsoBuilder = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestProfile()
            .requestIdToken(getString(R.string.default_web_client_id))
            .build()
        gsc = GoogleSignIn.getClient(this, gsoBuilder)
        binding.googleLoginBtn.setOnClickListener {
            if (!binding.termsCheckbox.isChecked) {
                toast(
                    this,
                    "Please accept terms and conditions."
                )
                return@setOnClickListener
            }
            // The button stays disabled with its spinner shown until the launcher callback or the
            // validation response restores it. The catch restores it at once.
            try {
                binding.googleLoginBtn.isEnabled = false
                binding.googleLoginProgress.visibility = View.VISIBLE
                val signInIntent = gsc?.signInIntent
                gsoLauncher.launch(signInIntent)
            } catch (e: Exception) {
                binding.googleLoginBtn.isEnabled = true
                binding.googleLoginProgress.visibility = View.GONE
                Timber.e(e)
                toast(this, getString(R.string.error_unknown))
            }
        }

        // loginAs becomes "STREAMER" or "AGENT" on the verification screen, through vitokLogin and
        // gotToLoginScreenForStreamer.
        binding.streamerLoginBtn.setOnClickListener(object : OnDelayClickListener() {
            override fun onSingleClick(v: View) {
                vitokLogin("STREAMER")
            }
        })

        binding.agentLoginBtn.setOnClickListener(object : OnDelayClickListener() {
            override fun onSingleClick(v: View) {
                vitokLogin("AGENT")
            }
        })

        // Passes the raw input and the dial code without "+", so "+91" becomes "91". An empty
        // number is allowed here.
        binding.createAgentBtn.setOnClickListener {
            val customerId: String = binding.customerId.text.toString()
            val intent = Intent(this, AgentRegistrationActivity::class.java)
            intent.putExtra("number", customerId)
            intent.putExtra("countryCode", selectedCountryCode.replace("+", ""))
            startActivity(intent)
        }
    }


    /**
     * Shows the spinner and disables the button. A new code is requested only when requestId or
     * gcmCode is empty; when both are set, nothing else starts here.
     */
    private fun initiateFastLogin() {
        binding.fastLoginProgress.visibility = View.VISIBLE
        binding.fastLoginBtn.isClickable = false
        if (gcmCode.isEmpty() || requestId.isEmpty())
            sendGcmCode()
    }

    /**
     * Checks in order: an empty number, Helper.isValidPhoneNumber, then more than 10 characters,
     * for example an 11-digit input. A passing number opens verification through loginOtpLauncher
     * after 300 ms.
     */
    private fun startNonLiveFlow() {
        val customerId = Objects.requireNonNull(binding.customerId.text).toString()
        when {
            TextUtils.isEmpty(customerId) -> Toast.makeText(
                this,
                "" + getString(R.string.toast_number_required),
                Toast.LENGTH_SHORT
            ).show()

            !Helper.isValidPhoneNumber(customerId) -> Toast.makeText(
                this,
                "" + getString(R.string.toast_invalid_number),
                Toast.LENGTH_SHORT
            ).show()

            customerId.length > 10 -> Toast.makeText(
                this,
                "" + getString(R.string.toast_invalid_number),
                Toast.LENGTH_SHORT
            ).show()

            else -> {
                Helper.hideSoftKeyboard(this)
                Handler(Looper.myLooper()!!).postDelayed({
                    try {
                        gotToLoginScreenForUser(customerId, SMS_TYPE.SMS, false)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }, 300)
            }
        }
    }

    /**
     * usingLauncher true starts the screen with startActivity. False goes through
     * loginOtpLauncher, whose special result code starts fast login. The dial code is sent without
     * "+".
     */
    private fun gotToLoginScreenForUser(
        number: String,
        medium: SMS_TYPE,
        usingLauncher: Boolean
    ) {

        if (medium == SMS_TYPE.WHATSAPP)
            toast(this, "Otp sent on whatsApp.")

        val args = Bundle()
        args.putString("mobile", number)
        args.putString("loginAs", "USER")
        args.putString("medium", medium.name)
        args.putString("countryCode", selectedCountryCode.replace("+", ""))
        val intent = Intent(this, PhoneVerificationActivity::class.java)
        intent.putExtras(args)
        if (usingLauncher) {
            startActivity(intent)
        } else {
            try {
                loginOtpLauncher.launch(intent)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }


    /**
     * After the connectivity and empty checks, it waits 300 ms and shows OtpConfirmationSheet with
     * the WhatsApp flag and region. If the sheet reports sending, it waits 300 ms more and opens
     * verification with the chosen type. Otherwise fetchLoginMethods runs again to refresh the
     * login controls.
     */
    private fun vitokLogin(type: String) {
        if (isConnected(this)) {
            val customerId: String = Objects.requireNonNull(binding.customerId.text).toString()
            if (TextUtils.isEmpty(customerId)) {
                Toast.makeText(
                    this,
                    "" + getString(R.string.toast_number_required),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Helper.hideSoftKeyboard(this)
                Handler(Looper.myLooper()!!).postDelayed({
                    try {
                        val confirmationSheet = OtpConfirmationSheet(
                            isWhatsAppLogin,
                            selectedCountryCode2Digit
                        ) { isSent ->
                            if (isSent) {
                                Handler(Looper.myLooper()!!).postDelayed({
                                    gotToLoginScreenForStreamer(
                                        customerId,
                                        type,
                                        if (isWhatsAppLogin) SMS_TYPE.WHATSAPP else SMS_TYPE.SMS
                                    )
                                }, 300)
                            } else {
                                fetchLoginMethods()
                            }
                        }
                        confirmationSheet.isCancelable = true
                        if (confirmationSheet.isAdded)
                            return@postDelayed
                        if (confirmationSheet.isVisible)
                            return@postDelayed
                        confirmationSheet.show(
                            supportFragmentManager,
                            "OtpConfirmationSheet"
                        )
                    } catch (e: Exception) {
                        Timber.e(e)

                    }
                }, 300)
            }
        } else {
            Toast.makeText(
                this,
                getString(R.string.not_connected),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Like gotToLoginScreenForUser, but loginAs carries the caller's type and the screen is always
     * started directly.
     */
    internal fun gotToLoginScreenForStreamer(number: String, type: String, medium: SMS_TYPE) {
        val args = Bundle()
        args.putString("mobile", number)
        args.putString("loginAs", type)
        args.putString("medium", medium.name)
        args.putString("countryCode", selectedCountryCode.replace("+", ""))
        val intent = Intent(this, PhoneVerificationActivity::class.java)
        intent.putExtras(args)
        startActivity(intent)
    }


    /**
     * Only request code 100 is forwarded to the Truecaller SDK; other codes get only the default
     * handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Truecaller profile share result
        if (requestCode == 100) {
            TruecallerSDK.getInstance()
                .onActivityResultObtained(this, requestCode, resultCode, data)
        }
    }

    /**
     * Retrofit delivers these callbacks on the main thread, so views can be touched here. A body
     * goes to loginResponse, and any exception it throws is swallowed. A 403 signs out back to
     * this screen; other HTTP errors show the parsed reason.
     */
    private fun initiateLoginFlow(loginModel: LoginModel) {
        apiService.validateWithTrueCaller(loginModel)
            .enqueue(object : retrofit2.Callback<LoginResponse?> {
                override fun onResponse(
                    call: Call<LoginResponse?>,
                    response: Response<LoginResponse?>
                ) {
                    Timber.d("onResponse: %s", response.raw())
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            try {
                                loginResponse(response)
                            } catch (e: Exception) {
                            }
                        }
                    } else {
                        if (response.code() == 403) Helper.signOut(
                            this@LoginActivity,
                            LoginActivity::class.java
                        ) else {
                            val error: APIError = ErrorHandler.parseError(response)
                            Toast.makeText(
                                this@LoginActivity,
                                getString(R.string.toast_error_message) + ": " + error.reason,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

                override fun onFailure(call: Call<LoginResponse?>, t: Throwable) {
                    Helper.noNetworkToast(this@LoginActivity, t)
                }
            })
    }

    /**
     * Disables the button while the server validates the Google token. refererRequest is read
     * again here even though the launcher already set it.
     */
    private fun initiateLoginWithGoogleFlow(loginModel: LoginModel) {

        binding.googleLoginProgress.visibility = View.VISIBLE
        binding.googleLoginBtn.isEnabled = false
        loginModel.refererRequest = RefererRequest.getAttributionModelFromJson(this)
        Timber.e("GoogleLoginModel " + loginModel.toString())
        apiService.validateWithGoogle(loginModel)
            .enqueue(object : retrofit2.Callback<LoginResponse?> {
                override fun onResponse(
                    call: Call<LoginResponse?>,
                    response: Response<LoginResponse?>
                ) {
                    Timber.e("onResponse: %s", response.raw())
                    // Sign-out happens on every HTTP response, successful or not, before the body
                    // is checked. A network failure in onFailure leaves the Google session in
                    // place.
                    singOutGsc()
                    binding.googleLoginProgress.visibility = View.GONE
                    binding.googleLoginBtn.isEnabled = true
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            try {
                                loginResponse(response)
                            } catch (e: Exception) {
                            }
                        }
                    } else {
                        if (response.code() == 403) Helper.signOut(
                            this@LoginActivity,
                            LoginActivity::class.java
                        ) else {
                            val error: APIError = ErrorHandler.parseError(response)
                            Toast.makeText(
                                this@LoginActivity,
                                getString(R.string.toast_error_message) + ": " + error.reason,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

                override fun onFailure(call: Call<LoginResponse?>, t: Throwable) {
                    binding.googleLoginProgress.visibility = View.GONE
                    binding.googleLoginBtn.isEnabled = true
                    Helper.noNetworkToast(this@LoginActivity, t)
                }
            })
    }

    /**
     * Asynchronous; completion is only logged.
     */
    private fun singOutGsc() {
        gsc?.signOut()
            ?.addOnCompleteListener {
                Timber.e("Sign out successfully")
            }
    }

    /**
     * Sends the device id with empty code and request fields. On success it passes withDevice =
     * true, so loginResponse never routes this login to onboarding.
     */
    private fun initiateLoginWithDeviceId(deviceId: String) {
        val gcmId = FirebaseNotificationService.getToken(this@LoginActivity)
        val refererRequest = RefererRequest.getAttributionModelFromJson(this)
        val deviceIdModel = LoginDeviceIdModel(
            deviceId,
            gcmId = gcmId,
            gcm = "",
            requestId = "",
            refererRequest = refererRequest
        )
        Timber.e("deviceIdModel $deviceIdModel")
        apiService.validateWithDeviceId(deviceIdModel)
            .enqueue(object : retrofit2.Callback<LoginResponse?> {
                override fun onResponse(
                    call: Call<LoginResponse?>,
                    response: Response<LoginResponse?>
                ) {
                    Timber.d("onResponse: %s", response.raw())
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            try {
                                loginResponse(response, true)
                            } catch (e: Exception) {
                            }
                        }
                    } else {
                        if (response.code() == 403) Helper.signOut(
                            this@LoginActivity,
                            LoginActivity::class.java
                        ) else {
                            val error: APIError = ErrorHandler.parseError(response)
                            Toast.makeText(
                                this@LoginActivity,
                                getString(R.string.toast_error_message) + ": " + error.reason,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

                override fun onFailure(call: Call<LoginResponse?>, t: Throwable) {
                    Helper.noNetworkToast(this@LoginActivity, t)
                }
            })
    }

    /**
     * Clears requestId first, so code events arriving during the request take the LiveData path in
     * loginCodeObservers. If the token is empty, a fetch is started and the token is read again
     * immediately. On an HTTP error the ids are cleared, the reason is shown and the activity
     * finishes.
     */
    private fun sendGcmCode() {
        requestId = ""
        loginProgressDialog = LoginProgressDialog(this)
        // The dialog is shown inside lifecycleScope because showProgressFastLogin is called from a
        // coroutine.
        lifecycleScope.launch { loginProgressDialog?.showProgressFastLogin() }
        var gcmId = FirebaseNotificationService.getToken(this@LoginActivity)
        if (gcmId.isEmpty()) {
            FirebaseNotificationService.fetchFCMToken(this@LoginActivity)
            gcmId = FirebaseNotificationService.getToken(this@LoginActivity)
        }
        RetrofitInstance.getLoginService(this).sendGcmCode(gcmId)
            .enqueue(object : retrofit2.Callback<OtpModelV1?> {
                override fun onResponse(
                    call: Call<OtpModelV1?>, response: Response<OtpModelV1?>
                ) {
                    Timber.e("onResponse: %s", response.raw())
                    if (response.isSuccessful) {
                        response.body()?.let { otpModel ->
                            requestId = otpModel.requestId
                            Timber.e("LOGIN_CODE: b  requestId = $requestId")
                            Timber.i("onResponse: %s", requestId)
                            // This assignment runs the observers that loginCodeObservers added for
                            // events that came in before the id.
                            requestIdLiveData.value = requestId
                            binding.fastLoginProgress.visibility = View.GONE
                            binding.fastLoginBtn.isClickable = true
                        }
                    } else {
                        try {
                            requestId = ""
                            gcmCode = ""
                            binding.fastLoginProgress.visibility = View.VISIBLE
                            binding.fastLoginBtn.isClickable = true
                            val error: APIError = ErrorHandler.parseError(response)
                            Toast.makeText(
                                this@LoginActivity,
                                getString(R.string.toast_error_message) + ": " + error.reason,
                                Toast.LENGTH_SHORT
                            ).show()
                            finish()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // A network failure re-enables the button but keeps the dialog; the dialog is
                // dismissed only on a matched code or in onDestroy.
                override fun onFailure(call: Call<OtpModelV1?>, t: Throwable) {
                    binding.fastLoginProgress.visibility = View.GONE
                    binding.fastLoginBtn.isClickable = true
                    Helper.noNetworkToast(this@LoginActivity, t)
                }
            })
    }

    /**
     * Called from the rxBus handler once an event's requestId matches. It posts the device id,
     * code and requestId. On success it hides both spinners and hands off to loginResponse with
     * withDevice = true.
     */
    fun initiateLoginWithDeviceIdv1(deviceId: String, requestId: String, gcmCode: String) {
        val gcmId = FirebaseNotificationService.getToken(this@LoginActivity)
        val refererRequest = RefererRequest.getAttributionModelFromJson(this)
        val deviceIdModel = LoginDeviceIdModel(
            deviceId,
            gcmId = gcmId,
            gcm = gcmCode,
            requestId = requestId,
            refererRequest = refererRequest
        )
        Timber.e("deviceIdModel $deviceIdModel")

        Timber.e("LOGIN_CODE: c  requestId = $requestId refererRequest = $refererRequest")

        apiService.validateWithDeviceIdv1(deviceIdModel)
            .enqueue(object : retrofit2.Callback<LoginResponse?> {
                override fun onResponse(
                    call: Call<LoginResponse?>,
                    response: Response<LoginResponse?>
                ) {

                    Timber.d("onResponse: %s", response.raw())
                    if (response.isSuccessful) {
                        binding.loginProgress.visibility = View.GONE
                        if (response.body() != null) {
                            binding.fastLoginProgress.visibility = View.GONE
                            try {
                                loginResponse(response, true)
                            } catch (e: Exception) {
                            }
                        }
                    } else {
                        // On failure the fast login button is made clickable again and its spinner
                        // hidden. The used code is dropped, so the next tap asks for a new one.
                        this@LoginActivity.gcmCode = ""
                        binding.fastLoginProgress.visibility = View.GONE
                        binding.fastLoginBtn.isClickable = true
                        if (response.code() == 403) Helper.signOut(
                            this@LoginActivity,
                            LoginActivity::class.java
                        ) else {
                            val error: APIError = ErrorHandler.parseError(response)
                            Toast.makeText(
                                this@LoginActivity,
                                getString(R.string.toast_error_message) + ": " + error.reason,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

                override fun onFailure(call: Call<LoginResponse?>, t: Throwable) {
                    // A transport failure drops the code in the same way as an HTTP error.
                    this@LoginActivity.gcmCode = ""
                    binding.fastLoginProgress.visibility = View.GONE
                    binding.fastLoginBtn.isClickable = true
                    Helper.noNetworkToast(this@LoginActivity, t)
                }
            })
    }


    /**
     * Stores ACCOUNT_ID, AUTH_TOKEN and the full JSON. USER_ROLE is "STREAMER" when the streamer
     * flag is set, otherwise "USER", and USER_DETAILS_AVAILABLE is the inverse of isEmpty().
     * Routing: an isVitok account with an empty profile that did not use device login goes to
     * onboarding after 100 ms; every other case goes to the splash screen. For example, isVitok
     * with Google and an empty profile goes to onboarding, while the same profile through fast
     * login goes to splash.
     */
    private fun loginResponse(response: Response<LoginResponse?>, withDevice: Boolean = false) {
        if (response.isSuccessful) {
            // This local name shadows the parameter, so from here `response` is the body.
            val response = response.body()
            if (response != null) {
                SharedPref.setString(this, "ACCOUNT_ID", response.id.toString())
                SharedPref.setString(this, "AUTH_TOKEN", response.getAuthToken())
                SharedPref.setString(
                    this, "USER_ROLE", if (response.streamer) "STREAMER" else "USER"
                )
                SharedPref.setString(this, "LOGIN_RESPONSE", Gson().toJson(response))
                SharedPref.setBoolean(this, "USER_DETAILS_AVAILABLE", !response.isEmpty())
                // The new_user event is sent only for non-isVitok builds, and then both stored
                // advertising ids are cleared.
                if (!isVitok && response.newUser) {
                    AnalyticsHelper.sendEvent("new_user", this, true)
                    SharedPref.setString(applicationContext, "ADJUST_ADVERTISEMENT_ID", "")
                    SharedPref.setString(applicationContext, "ADJUST_ADID", "")
                }
                TiktokAnalyticsHelper.setTikTokIdentity(response.id.toString(), null)
                if (response.isEmpty() && !withDevice && isVitok) {
                    Handler(Looper.getMainLooper()).postDelayed({ goToInputUserInfoActivity() }, 100)
                } else {
                    goToSplashScreen()
                }

                // The success toast comes after navigation has started. The splash path also
                // finishes this activity.
                Toast.makeText(
                    this,
                    getString(R.string.toast_login_success),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            try {
                val error: APIError = ErrorHandler.parseError(response)
                Toast.makeText(
                    this,
                    getString(R.string.toast_error_message) + ": " + error.reason,
                    Toast.LENGTH_SHORT
                ).show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun goToHomeActivity() {
        // NEW_TASK combined with CLEAR_TASK removes every activity already in the task, so back
        // cannot return to login.
        val intent = Intent(this, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    private fun goToStreamerHomeActivity() {
        val intent = Intent(this, StreamerHomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Sets SHOW_BONUS true and APP_ACCESS false before opening onboarding. This activity is
     * removed by CLEAR_TASK, not by finish().
     */
    private fun goToInputUserInfoActivity() {
        SharedPref.setBoolean(this, "SHOW_BONUS", true)
        SharedPref.setBoolean(this, "APP_ACCESS", false)
        val intent = Intent(this, OnboardActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    private fun goRegistrationActivity() {
        // Sets the same two flags as the onboarding path, then opens registration as the only
        // activity in the task.
        SharedPref.setBoolean(this, "SHOW_BONUS", true)
        SharedPref.setBoolean(this, "APP_ACCESS", false)
        val intent = Intent(this, UserRegistrationActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    /**
     * Clears the task, fades in the splash screen and finishes this activity.
     */
    private fun goToSplashScreen() {
        val intent = Intent(this@LoginActivity, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }

    /**
     * Applies only to isNewUIApp layouts. It shows the app name and footer, turns the login button
     * white with black text and icon, and lightens the divider lines.
     */
    private fun showNewAppUI() {
        if (!isNewUIApp) return
        binding.appNameTv.visibility = View.VISIBLE
        binding.newAppFooterView.root.visibility = View.VISIBLE
        binding.loginBtnLl.setBackgroundColor(
            ContextCompat.getColor(this, R.color.white)
        )
        binding.line1.setBackgroundColor(
            ContextCompat.getColor(this, R.color.white_60)
        )
        binding.line2.setBackgroundColor(
            ContextCompat.getColor(this, R.color.white_60)
        )
        binding.loginBtnText.setTextColor(
            ContextCompat.getColor(this, R.color.black)
        )
        ImageViewCompat.setImageTintList(
            binding.loginBtnImg, ContextCompat.getColorStateList(this, R.color.black)
        )

        binding.orTv.setTextColor(
            ContextCompat.getColor(this, R.color.white)
        )
    }

    /**
     * Clears the shared country list, so the next login screen reloads it from the database. It
     * also dismisses the progress dialog so its window does not outlive the activity, ends the bus
     * subscription and releases the Truecaller SDK.
     */
    override fun onDestroy() {
        super.onDestroy()
        App.countryList.clear()
        loginProgressDialog?.dismiss()
        disposable?.dispose()
        TruecallerSDK.clear()
    }

    /**
     * finish() runs after the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Called by the base activity to create `binding` from this screen's layout.
     */
    override fun inflateLayout(layoutInflater: LayoutInflater): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }

    companion object {
        @JvmStatic
        var showLiveDiscoverTab = false
        /**
         * Gates most branches in this screen: country picker, login layout, hint, length filter
         * and onboarding routing.
         */
        @JvmStatic
        var isVitok: Boolean = "app.m1s0".contains("vitok") || "app.m1s0".contains("kandy") ||
                "app.m1s0".contains("fixy") || "app.m1s0".contains("in.odio") ||
                "app.m1s0".contains("in.vlive")
        @JvmStatic
        var isKandy: Boolean = "app.m1s0".contains("kandy")
        @JvmStatic
        var isOdio: Boolean = "app.m1s0".contains("in.odio")
        @JvmStatic
        var isVlive: Boolean = "app.m1s0".contains("in.vlive")
        @JvmStatic
        var isFixy: Boolean = "app.m1s0".contains("fixy")
        @JvmStatic
        var isTaltavan: Boolean = "app.m1s0".contains("taltavan")
        /**
         * Read by showNewAppUI and by the checkbox tint.
         */
        @JvmStatic
        var isNewUIApp: Boolean = "miso".contains("myfriend")
                                  || "miso".contains("onlinefriend") || "miso".contains("efriend")
                                  || "miso".contains("goodfriend") || "miso".contains("talkmate")
                                  || "miso".contains("onlinebaat") || "miso".contains("friendconnect")
                                  || "miso".contains("jive") || "miso".contains("baatchit")
                                  || "miso".contains("chaty") || "miso".contains("mybuddy")
                                  || "miso".contains("talkclub") || "miso".contains("dolu")
                                  || "miso".contains("kimo") ||
                                  "miso".contains("dudu")
        /**
         * Makes the terms checkbox tint white, as isNewUIApp does.
         */
        @JvmStatic
        var loginBgImageUsed: Boolean = "miso".contains("friendclub") || "miso".contains("limi")
        @JvmStatic
        var isKandyApps: Boolean = "miso".contains("vaya") || "miso".contains("welo") ||
                "miso".contains("divo") ||
                "miso".contains("kamet") ||
                "miso".contains("toku") ||
                "miso".contains("biko") ||
                "miso".contains("puki") ||
                "miso".contains("dobu") ||
                "miso".contains("rimo") ||
                "miso".contains("buck")

        @JvmStatic
        var isFixyApps: Boolean = "miso".contains("miso") || "miso".contains("kullu") ||
                "miso".contains("zoomi") ||
                "miso".contains("liva") ||
                "miso".contains("realtalk") ||
                "miso".contains("gupshup") ||
                "miso".contains("lovo") ||
                "miso".contains("zari") ||
                "miso".contains("kiva")

        @JvmStatic
        var isOdioApps: Boolean = "miso".contains("kipo") || "miso".contains("cimu") ||
                "miso".contains("funa") ||
                "miso".contains("jopa") ||
                "miso".contains("huna") ||
                "miso".contains("fiko") ||
                "miso".contains("boro") ||
                "miso".contains("toco") ||
                "miso".contains("lobo") ||
                "miso".contains("nolo")
        @JvmStatic
        var isVliveApps: Boolean = "miso".contains("zala") || "miso".contains("vugo") ||
                "miso".contains("savi") ||
                "miso".contains("vino")

        /**
         * Only the constant names are used; nonLiveUiType stores one of them as a String.
         */
        enum class NonLiveUiType {
            ONE, TWO, THREE, FOUR, DEFAULT
        }

        /**
         * The branches are tested in order and the first match wins, so a literal that appears in
         * several lists gets the earliest type. No match gives "DEFAULT".
         */
        @JvmStatic
        var nonLiveUiType: String =
            if ("miso".contains("friendclub") || "miso".contains("onlinefriend") ||
                "miso".contains("onlinebaat") || "miso".contains("goodfriend") || "miso".contains("talkmate") ||
                "miso".contains("zoomi") || "miso".contains("kamet") || "miso".contains("zala") ||
                "miso".contains("zari") || "miso".contains("lobo") || "miso".contains("kipo")
            ) {
                NonLiveUiType.ONE.name
            } else if ("miso".contains("myfriend") || "miso".contains("friendconnect") ||
                "miso".contains("miso") || "miso".contains("kullu") ||
                "miso".contains("liva") || "miso".contains("rimo") || "miso".contains("divo") ||
                "miso".contains("biko") || "miso".contains("vugo") ||
                "miso".contains("kiva") || "miso".contains("cimu")
            ) {
                NonLiveUiType.TWO.name
            } else if ("miso".contains("chaty") || "miso".contains("mybuddy") || "miso".contains("realtalk") ||
                "miso".contains("talkclub") || "miso".contains("dolu") || "miso".contains("jive") ||
                "miso".contains("dobu") || "miso".contains("limi") ||
                "miso".contains("gupshup") || "miso".contains("savi") ||
                "miso".contains("puki") || "miso".contains("fiko") || "miso".contains("toco") ||
                "miso".contains("funa")
            ) {
                NonLiveUiType.THREE.name
            } else if ("miso".contains("kimo") || "miso".contains("dudu") || "miso".contains("vaya") ||
                "miso".contains("welo") || "miso".contains("buck") || "miso".contains("baatchit") ||
                "miso".contains("rilo") || "miso".contains("efriend")
                || "miso".contains("vino") || "miso".contains("boro") || "miso".contains("nolo") ||
                "miso".contains("jopa")
            ) {
                NonLiveUiType.FOUR.name
            } else {
                NonLiveUiType.DEFAULT.name
            }
    }

    /**
     * Applies the picked country the same way as the IP lookup. It then reapplies the length
     * filter so the new maximum takes effect, unless setPhoneNumberLengthFilter forces 10 for this
     * screen type.
     */
    override fun onBottomSheetDismissed(countryListModel: CountryModel) {
        binding.countryCodeView.tvCode.text = countryListModel.dialingCode
        selectedCountryCode = countryListModel.dialingCode
        selectedCountryCode2Digit = countryListModel.code2Digit

        setPhoneNumberLength(
            countryListModel.maxMobileNumberLength, countryListModel.minMobileNumberLength
        )

        Glide.with(this@LoginActivity).load(countryListModel.flagUrl)
            .into(binding.countryCodeView.ivFlag)

        setPhoneNumberLengthFilter()
    }

    /**
     * The cases are checked in order: isVitok without international streamers gives 10, and a
     * non-isVitok isNotLive screen gives 10. Otherwise the country maximum applies, for example 11
     * for a country with that maximum. Assigning a new array replaces any filters set earlier on
     * the input.
     */
    private fun setPhoneNumberLengthFilter() {
        val length =
            when {
                isVitok && !internationalStreamerEnabled -> 10
                !isVitok && isNotLive -> 10
                else -> maxMobileNumberLength
            }

        binding.customerId.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(length)
        )
    }

    /**
     * "IN" always gets 10 and 10, whatever values the country record holds. Elsewhere, a missing
     * max or one outside 4..17 becomes 17, and min must lie within 4..max or it becomes 4. For
     * example, max 20 and min 8 give 17 and 8, and max 9 and min 12 give 9 and 4.
     */
    private fun setPhoneNumberLength(maxPhoneLength: Int?, minPhoneLength: Int?) {
        if (selectedCountryCode2Digit == "IN") {
            maxMobileNumberLength = 10
            minMobileNumberLength = 10
        } else {
            maxMobileNumberLength =
                if (maxPhoneLength != null && maxPhoneLength in 4..17) maxPhoneLength else 17
            minMobileNumberLength =
                if (minPhoneLength != null && minPhoneLength in 4..maxMobileNumberLength)
                    minPhoneLength
                else
                    4
        }
        Timber.d("MOBILE_NUMBER_LENGTH:  max: $maxMobileNumberLength,  min: $minMobileNumberLength")
    }


}

/*
 * Declares the backend endpoints that Retrofit turns into calls. Login requests return a Call that
 * the caller runs or enqueues. Profile, wallet, game and bet requests are suspend functions
 * returning Response, so a non-2xx status arrives as an unsuccessful Response rather than an
 * exception.
 */
package app.taltavan.service

import app.taltavan.data.model.AppSettings
import app.taltavan.data.model.GameMetadata
import app.taltavan.data.model.LoginDeviceIdModel
import app.taltavan.data.model.LoginModel
import app.taltavan.data.model.LoginResponse
import app.taltavan.data.model.OpenTeenPattiGameModel
import app.taltavan.data.model.OtpModelV1
import app.taltavan.data.model.UserBetDetail
import app.taltavan.data.model.UserDetailsResponse
import app.taltavan.data.model.WalletBalanceResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The backend's REST calls; paths are relative to the base address. */
interface ApiService {
    /**
     * Paths have no leading slash, so they resolve under the base address's path, which
     * RetrofitInstance always ends with a slash.
     */
    @POST("auth/truecaller")
    fun validateWithTrueCaller(@Body m: LoginModel): Call<LoginResponse?>

    @POST("auth/google")
    fun validateWithGoogle(@Body m: LoginModel): Call<LoginResponse?>

    /**
     * validateWithDeviceId and validateWithDeviceIdv1 take the same body and response types and
     * differ only in path.
     */
    @POST("auth/device")
    fun validateWithDeviceId(@Body m: LoginDeviceIdModel): Call<LoginResponse?>

    @POST("auth/device/v1")
    fun validateWithDeviceIdv1(@Body m: LoginDeviceIdModel): Call<LoginResponse?>

    /** Asks for a login code; it comes back as a push to [gcmId]. */
    @POST("auth/login-code")
    fun sendGcmCode(@Query("gcmId") gcmId: String): Call<OtpModelV1?>

    @GET("app/settings")
    fun getAppSettings(): Call<AppSettings>

    /**
     * These calls send no user id of their own; the bearer token added by RetrofitInstance's
     * interceptor is what the request carries.
     */
    @GET("user/details")
    suspend fun getUserDetails(): Response<UserDetailsResponse>

    @GET("games/metadata")
    suspend fun getGameMetadata(): Response<GameMetadata>

    @GET("wallet/balance")
    suspend fun getUserWalletBalance(): Response<WalletBalanceResponse>

    /** The current Teen Patti round, with the caller's own bets. */
    @GET("games/teen-patti/round")
    suspend fun getTeenPattiRound(): Response<OpenTeenPattiGameModel>

    /** Bets on the current round (betOn 1..3); answers the round. */
    @POST("games/teen-patti/bet")
    suspend fun placeTeenPattiBet(@Body bet: UserBetDetail): Response<OpenTeenPattiGameModel>
}

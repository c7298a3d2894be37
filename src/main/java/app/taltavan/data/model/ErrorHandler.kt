/*
 * Turns a failed Retrofit response into an APIError whose reason is always set.
 */
package app.taltavan.data.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import retrofit2.Response

/** The backend's error body: {"reason": "..."}. */
data class APIError(@SerializedName("reason") val reason: String? = null)

/** Reads an unsuccessful response's error body. */
object ErrorHandler {
    fun parseError(response: Response<*>): APIError {
        val parsed = try {
            // An error body can be read only once; a missing body yields null, and malformed JSON
            // is caught below.
            Gson().fromJson(response.errorBody()?.string(), APIError::class.java)
        } catch (e: Exception) {
            null
        }
        // Without a parsed reason, the status code is used, e.g. "HTTP 500".
        return APIError(parsed?.reason ?: "HTTP ${response.code()}")
    }
}

package app.taltavan.service

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.taltavan.R
import app.taltavan.common.utils.sharedpref.SharedPref
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * One [ApiService] per base address: SharedPref "BASE_URL", else R.string.base_url. Every call
 * carries the stored AUTH_TOKEN as a bearer token where there is one. Callbacks run on the main
 * thread, as Retrofit does on a device (it does not detect Android under a JVM host).
 */
object RetrofitInstance {
    private val services = HashMap<String, ApiService>()

    @Synchronized
    fun getLoginService(context: Context): ApiService {
        val ctx = context.applicationContext ?: context
        val base = (SharedPref.getString(ctx, "BASE_URL")?.takeIf { it.isNotBlank() }
            ?: ctx.getString(R.string.base_url)).let { if (it.endsWith("/")) it else "$it/" }
        return services.getOrPut(base) {
            val client = OkHttpClient.Builder().addInterceptor { chain ->
                val token = SharedPref.getString(ctx, "AUTH_TOKEN")
                val request = chain.request()
                chain.proceed(
                    if (token.isNullOrEmpty()) request
                    else request.newBuilder().header("Authorization", "Bearer $token").build()
                )
            }.build()
            Retrofit.Builder().baseUrl(base).client(client)
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .addConverterFactory(GsonConverterFactory.create()).build()
                .create(ApiService::class.java)
        }
    }
}

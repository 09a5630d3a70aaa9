package network

import com.belvivia.moss.sdk.AppContextHolder
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitClient {
    /** The app's one HTTP client: its calls to the API and the relays share its connections and threads. */
    @JvmStatic
    val http: OkHttpClient = OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).build()

    /** Retrofit for the remote configuration, at the app's API (the `base_url` setting). */
    val configRetrofit: Retrofit
        get() = Retrofit.Builder()
            .baseUrl(AppContextHolder.baseUrl().trimEnd('/') + "/")
            .client(http)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .build()
}

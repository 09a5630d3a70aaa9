package network

import com.belvivia.moss.sdk.AppContextHolder
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object RetrofitClient {
    /** Retrofit for the remote configuration, at the app's API (the `base_url` setting). */
    val configRetrofit: Retrofit
        get() = Retrofit.Builder()
            .baseUrl(AppContextHolder.baseUrl().trimEnd('/') + "/")
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .build()
}

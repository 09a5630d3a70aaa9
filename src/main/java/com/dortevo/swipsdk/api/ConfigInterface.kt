/*
 * Fetches the remote configuration with a GET to config. The Response is returned raw, so status
 * and empty-body checks are left to the caller.
 */
package com.dortevo.swipsdk.api

import com.dortevo.swipsdk.api.model.ConfigResponse
import retrofit2.Response
import retrofit2.http.GET

interface ConfigInterface {
    @GET("config")
    suspend fun getConfig(): Response<ConfigResponse>
}

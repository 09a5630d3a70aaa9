/*
 * Fetches the remote config through a Retrofit interface and returns the outcome as a Result. A
 * thrown call, a response outside the successful range, or a null body each becomes a
 * SwipInternalException with its own type. runCatching then turns that exception into
 * Result.failure instead of letting it reach the caller.
 */
package com.dortevo.swipsdk.api.repository

import com.dortevo.swipsdk.api.ConfigInterface
import com.dortevo.swipsdk.api.model.ConfigResponse
import com.dortevo.swipsdk.util.exception.SwipInternalException
import com.dortevo.swipsdk.util.exception.SwipInternalExceptionType
import network.RetrofitClient
import repository.ConfigRepository

internal class ConfigRepositoryImpl : ConfigRepository {
  override suspend fun getConfig(): Result<ConfigResponse> = runCatching {
    val response = try {
      val api = RetrofitClient.configRetrofit.create(ConfigInterface::class.java)
      api.getConfig()
    } catch (e: Exception) {
      throw SwipInternalException(
        "API FAIL => ${e.message}",
        SwipInternalExceptionType.API_EXCEPTION
      )
    }

    val rawResponse = response.raw()

    if(rawResponse.isSuccessful.not()) {
      throw SwipInternalException(
        "API FAIL => ${rawResponse.request.url}(${rawResponse.code})" ,
        SwipInternalExceptionType.API_EXCEPTION
      )
    }

    response.body() ?: throw SwipInternalException(
      "API EMPTY => ${rawResponse.request.url}(${rawResponse.code})" ,
      SwipInternalExceptionType.EMPTY_RESPONSE_EXCEPTION
    )
  }

}

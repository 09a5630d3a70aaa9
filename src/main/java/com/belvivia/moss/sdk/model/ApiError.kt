package com.belvivia.moss.sdk.model

/** Why a call to the API failed. */
sealed class ApiError {
    object NetworkError : ApiError()
}

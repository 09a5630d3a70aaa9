/*
 * An exception tagged by type: either the API failed or it answered with nothing.
 */
package com.dortevo.swipsdk.util.exception

enum class SwipInternalExceptionType { API_EXCEPTION, EMPTY_RESPONSE_EXCEPTION }

class SwipInternalException(message: String, val type: SwipInternalExceptionType) : Exception(message)

/*
 * Checks ConfigRepositoryImpl.getConfig, which returns a Result, against a MockWebServer whose URL
 * is stored as base_url in the "settings" preferences before each test. A response body yields
 * swipConfig and logConfig parsed from a request to /api/config. A 204, a 500 and a stopped server
 * each yield a failure holding a SwipInternalException, whose type and message are checked.
 */
package com.dortevo.swipsdk.api.repository

import com.belvivia.moss.sdk.AppContextHolder
import com.dortevo.swipsdk.util.exception.SwipInternalException
import com.dortevo.swipsdk.util.exception.SwipInternalExceptionType
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class ConfigRepositoryImplTest {
    /**
     * Bound to port 0 when the instance is built, so each test gets a fresh server on a free port.
     */
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }

    @Before
    fun pointAtServer() {
        AppContextHolder.app.getSharedPreferences("settings", 0).edit().putString("base_url", server.url("/api").toString()).commit()
    }

    @After
    fun stop() = server.shutdown()

    /**
     * Enqueues one response, runs the suspend call to completion on the test thread and casts the
     * failure; a success leaves nothing to cast, so it fails the test here.
     */
    private fun failure(response: MockResponse): SwipInternalException {
        server.enqueue(response)
        return runBlocking { ConfigRepositoryImpl().getConfig() }.exceptionOrNull() as SwipInternalException
    }

    @Test
    fun aBodyGivesTheConfig() {
        server.enqueue(MockResponse().setBody("""{"swip_config":{"is_use_swip":false},"log_config":{}}"""))
        val config = runBlocking { ConfigRepositoryImpl().getConfig() }.getOrThrow()
        assertFalse(config.swipConfig!!.isUseSwip)
        // log_config is an empty object, so encryptLogEnabled keeps its default, which is expected
        // to be false.
        assertFalse(config.logConfig!!.encryptLogEnabled)
        assertEquals("/api/config", server.takeRequest().path)
    }

    @Test
    fun noBodyAnHttpErrorAndNoServerFailWithTheirTypes() {
        val empty = failure(MockResponse().setResponseCode(204))
        assertEquals(SwipInternalExceptionType.EMPTY_RESPONSE_EXCEPTION, empty.type)
        val error = failure(MockResponse().setResponseCode(500))
        assertEquals(SwipInternalExceptionType.API_EXCEPTION, error.type)
        // The message ends with the request path and the status in parentheses, for example
        // "/api/config(500)".
        assertTrue(error.message!!.endsWith("/api/config(500)"))
        // After shutdown the next call cannot connect, and that is also reported as API_EXCEPTION,
        // with an "API FAIL =>" prefix; failure() is not used here because it would enqueue on a
        // stopped server.
        server.shutdown()
        val down = runBlocking { ConfigRepositoryImpl().getConfig() }.exceptionOrNull() as SwipInternalException
        assertEquals(SwipInternalExceptionType.API_EXCEPTION, down.type)
        assertTrue(down.message!!.startsWith("API FAIL =>"))
    }
}

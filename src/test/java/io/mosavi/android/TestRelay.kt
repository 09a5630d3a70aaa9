package io.mosavi.android

import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress

/** The public key of secret key "03": a user that tests sign in as and send to. */
const val PUBKEY = "f9308a019258c31049344f85f89d5229b531c845836f99b08601f113bce036f9"

/**
 * A relay on 127.0.0.1: each message sent to it over a WebSocket goes into [received] and is
 * acknowledged; a request that [http] answers is answered so instead.
 */
fun startRelay(received: MutableCollection<String>, http: (RecordedRequest) -> MockResponse? = { null }) = MockWebServer().apply {
    dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest) = http(request) ?: MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                received.add(text)
                webSocket.send("""["OK"]""")
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(code, null)
            }
        })
    }
    start(InetAddress.getByName("127.0.0.1"), 0)
}

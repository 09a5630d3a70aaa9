/*
 * Reads its arguments, one per line, from the file named by the run.args system property. The
 * first line names the screen class; later lines are flags, or key=value extras in which {relay}
 * becomes the relay's WebSocket URL. A stack of Screen entries tracks the activities that are
 * running. After each click the looper is settled, and a started activity that names a component
 * is built and pushed along with any for-result intent. Finished screens are then popped, with
 * their results delivered to the screen below, and the top screen's visible views and any showing
 * dialog are printed.
 */
package io.mosavi.android

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.net.InetAddress

/**
 * The host behind `./run` (see the README): starts a relay on 127.0.0.1, starts the named screen
 * (an Activity, or a Fragment in a plain activity) with the given extras, prints what it shows, clicks views by id name and prints again. Screens
 * started for a result are started in turn, and their results handed back when they finish.
 * Not a test: surefire runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class AppRun {
    /**
     * Pairs an activity with the intent that started it for a result, or null when no result is
     * expected, so its result can be routed back when it finishes.
     */
    private class Screen(val activity: Activity, val requestIntent: Intent?)

    @Test
    fun run() {
        /**
         * Without the property the method returns at once, which is how an ordinary test run
         * passes over it.
         */
        val args = File(System.getProperty("run.args") ?: return).readLines()
        val api = HashMap<String, String>()
        val relay = MockWebServer()
        relay.dispatcher = RelayDispatcher(api)
        relay.start(InetAddress.getByName("127.0.0.1"), 0)
        val relayUrl = "ws://127.0.0.1:${relay.port}"
        val app = RuntimeEnvironment.getApplication()
        /**
         * The API base URL points at the same server as the relay, so RelayDispatcher answers
         * both.
         */
        app.getSharedPreferences("settings", 0).edit().putString("base_url", "http://127.0.0.1:${relay.port}").commit()
        val intent = Intent(app, Class.forName(args[0]))
        val clicks = ArrayList<String>()
        /**
         * Flags consume the following line through ++i, so "--click" followed by "save" adds save
         * to clicks and moves past both lines.
         */
        var i = 1
        while (i < args.size) {
            when (args[i]) {
                "--click" -> clicks += args[++i]
                "--api" -> args[++i].split("=", limit = 2).let { api[it[0]] = File(it[1]).readText() }
                "--sql" -> app.openOrCreateDatabase("moss.db", 0, null).use { db ->
                    val schema = app.resources.openRawResource(R.raw.schema).bufferedReader().readText()
                    (schema + ";" + File(args[++i]).readText()).split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { db.execSQL(it) }
                }
                "--user" -> app.getSharedPreferences("account", 0).edit()
                    .putString("user", File(args[++i]).readText().replace("{relay}", relayUrl)).commit()
                else -> args[i].split("=", limit = 2).let { intent.putExtra(it[0], it[1].replace("{relay}", relayUrl)) }
            }
            i++
        }
        val screen = Class.forName(args[0])
        @Suppress("UNCHECKED_CAST")
        val first = if (Fragment::class.java.isAssignableFrom(screen)) {
            // A fragment is shown in a plain activity, with the extras as its arguments.
            Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().also {
                // The fragment needs a public no-argument constructor, and commitNow attaches it
                // before the first settle.
                val fragment = screen.getDeclaredConstructor().newInstance() as Fragment
                fragment.arguments = intent.extras
                it.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            }
        } else {
            // Any class that is not a Fragment is built as an Activity with the collected extras.
            Robolectric.buildActivity(screen as Class<Activity>, intent).setup().get()
        }
        val stack = arrayListOf(Screen(first, null))
        settle()
        show(stack.last().activity)
        for (name in clicks) {
            val top = stack.last().activity
            val id = top.resources.getIdentifier(name, "id", top.packageName)
            // A showing dialog is searched first, so a view in the dialog wins over one with the
            // same id behind it.
            val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            val view = dialog?.findViewById<View>(id) ?: top.window.decorView.findViewById<View>(id)
            if (view == null) {
                println("no view $name")
                continue
            }
            println("> click $name")
            view.performClick()
            settle()
            // forResult is set when the click started an activity for a result, and it is kept
            // with the new screen so that screen's result can be routed back.
            val started = shadowOf(top).nextStartedActivity
            val forResult = shadowOf(top).nextStartedActivityForResult?.intent
            // An intent without a component, such as an implicit view or share intent, has no
            // class to build, so only its action, data and extras are printed.
            if (started != null && started.component == null) {
                println("started: ${started.action} ${started.dataString} ${started.extras?.keySet()?.associateWith { started.extras!!.get(it) }}")
            } else if (started != null) {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(started.component!!.className) as Class<Activity>
                // Robolectric does not start the activity itself, so it is built from the started
                // intent and pushed onto the stack.
                stack += Screen(Robolectric.buildActivity(cls, started).setup().get(), forResult)
                settle()
            }
            // Several screens can finish in a row; each one is popped and its result given to the
            // screen now on top, and the first screen is never popped.
            while (stack.size > 1 && stack.last().activity.isFinishing) {
                val done = stack.removeAt(stack.size - 1)
                val result = shadowOf(done.activity)
                done.requestIntent?.let { shadowOf(stack.last().activity).receiveResult(it, result.resultCode, result.resultIntent) }
                settle()
            }
            show(stack.last().activity)
        }
        relay.shutdown()
    }

    /**
     * Twenty rounds of idling, each followed by a 50 ms sleep (about one second in all), give work
     * on other threads time to post back to the main looper.
     */
    private fun settle() {
        repeat(20) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
    }

    private fun show(activity: Activity) {
        println("== ${activity.javaClass.simpleName}${if (activity.isFinishing) " (finished)" else ""}")
        // Printing starts from the content view, which leaves out the window decor above it.
        dump(activity.findViewById(android.R.id.content), 1)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
            println("== dialog ${it.javaClass.simpleName}")
            dump(it.window!!.decorView, 1)
        }
    }

    private fun dump(view: View, depth: Int) {
        // A view that is not shown is skipped along with its whole subtree.
        if (!view.isShown) return
        // Views with no id, or with an id that has no resource name, print as "-".
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("-") else "-"
        // An image view prints the resource name of its drawable when Robolectric recorded a
        // nonzero id for it; a text view prints its text instead.
        val image = (view as? ImageView)?.drawable?.let { shadowOf(it).createdFromResId }?.takeIf { it != 0 }
        val text = (view as? TextView)?.let { " \"${it.text}\"" }
            ?: image?.let { " [" + view.resources.getResourceEntryName(it) + "]" } ?: ""
        println("  ".repeat(depth) + id + " " + view.javaClass.simpleName + text)
        if (view is ViewGroup) for (c in 0 until view.childCount) dump(view.getChildAt(c), depth + 1)
    }

    /**
     * A relay, which answers NIP-11 information requests and acknowledges each event sent over a
     * WebSocket; any other request is taken as one to the app's API and answered with the body
     * given for its path, else `{}`.
     */
    private class RelayDispatcher(private val api: Map<String, String>) : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            // A request that is neither a WebSocket upgrade nor a relay information request is an
            // API call: its body is logged, and the reply is looked up by the full path with
            // query, then by the path alone.
            if (request.getHeader("Upgrade") != "websocket" && request.getHeader("Accept") != "application/nostr+json") {
                println("api received: ${request.method} ${request.path} ${request.body.readUtf8()}")
                return MockResponse().setBody(api[request.path] ?: api[request.requestUrl?.encodedPath] ?: "{}")
            }
            // What is left without the upgrade header is the information request, which gets a
            // fixed document.
            if (request.getHeader("Upgrade") != "websocket") {
                return MockResponse().setHeader("Content-Type", "application/nostr+json")
                    .setBody("""{"name":"Local relay","description":"A relay on this machine","software":"mockwebserver","supported_nips":[1,2,11]}""")
            }
            return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    println("relay received: $text")
                    // Messages are JSON arrays; for an EVENT the second element is the event, and
                    // the reply is OK with the event's id, true and an empty message.
                    val message = JSONArray(text)
                    if (message.getString(0) == "EVENT") {
                        webSocket.send(JSONArray().put("OK").put(message.getJSONObject(1).getString("id")).put(true).put("").toString())
                    }
                }

                // Closing with the same code completes the close handshake.
                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    webSocket.close(code, null)
                }
            })
        }
    }
}

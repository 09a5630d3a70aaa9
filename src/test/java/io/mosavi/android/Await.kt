package io.mosavi.android

import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until [condition] holds (work on other threads posts back to it), for 5 s at most. */
fun await(condition: () -> Boolean): Boolean {
    repeat(100) {
        ShadowLooper.idleMainLooper()
        if (condition()) return true
        Thread.sleep(50)
    }
    return false
}

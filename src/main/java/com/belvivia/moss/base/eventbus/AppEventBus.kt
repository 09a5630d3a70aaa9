package com.belvivia.moss.base.eventbus

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.CopyOnWriteArrayList

/** App-wide events: each one posted reaches every live observer, on the main thread. */
class AppEventBus private constructor() {
    private val observers = CopyOnWriteArrayList<(Any) -> Unit>()
    private val main = Handler(Looper.getMainLooper())

    fun post(event: Any) {
        main.post { observers.forEach { it(event) } }
    }

    /** Tells [observer] of each event until [owner] is destroyed. */
    fun observe(owner: LifecycleOwner, observer: (Any) -> Unit) {
        observers.add(observer)
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) observers.remove(observer)
        })
    }

    companion object {
        @JvmStatic
        val instance = AppEventBus()
    }
}

/*
 * Ties how long an observer stays on a repository to a lifecycle owner's life.
 */
package com.belvivia.moss.base.observer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

object LifecycleObserverHelper {
    /** Registers [observer] with [repository] until [owner] is destroyed. */
    @JvmStatic
    fun observe(owner: LifecycleOwner, repository: ObservableRepository, observer: RepositoryObserver) {
        repository.addObserver(observer)
        // Only ON_DESTROY removes it; stopping or pausing the owner leaves the observer notified.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) repository.removeObserver(observer)
        })
    }
}

package com.belvivia.moss.base.observer

import java.util.concurrent.CopyOnWriteArrayList

/** Told of each change of an [ObservableRepository], by the key (a pubkey or id) that changed. */
interface RepositoryObserver {
    fun onChanged(key: String)
}

open class ObservableRepository {
    private val observers = CopyOnWriteArrayList<RepositoryObserver>()

    fun addObserver(observer: RepositoryObserver) {
        observers.add(observer)
    }

    fun removeObserver(observer: RepositoryObserver) {
        observers.remove(observer)
    }

    protected fun notifyChanged(key: String) {
        observers.forEach { it.onChanged(key) }
    }
}

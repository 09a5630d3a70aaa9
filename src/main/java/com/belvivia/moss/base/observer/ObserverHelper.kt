package com.belvivia.moss.base.observer

import androidx.lifecycle.LifecycleOwner
import com.belvivia.moss.sdk.repo.normal.ConversationRepository

object ObserverHelper {
    /** Registers [observer] for changes of the local conversations until [owner] is destroyed. */
    @JvmStatic
    fun observe(owner: LifecycleOwner, observer: RepositoryObserver) =
        LifecycleObserverHelper.observe(owner, ConversationRepository.instance, observer)
}

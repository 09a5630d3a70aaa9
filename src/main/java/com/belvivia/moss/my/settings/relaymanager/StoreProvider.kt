package com.belvivia.moss.my.settings.relaymanager

import androidx.lifecycle.ViewModelStoreOwner

/** Gives the owner whose store keeps the view model. */
class StoreProvider(private val owner: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = owner()
}

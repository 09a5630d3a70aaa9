/*
 * Supplies the relay detail activity itself as the ViewModelStoreOwner each time it is invoked.
 */
package com.belvivia.moss.my.settings.relaymanager

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(private val activity: RelayDetailActivity) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = activity
}

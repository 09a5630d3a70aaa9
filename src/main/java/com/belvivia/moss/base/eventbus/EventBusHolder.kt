package com.belvivia.moss.base.eventbus

object EventBusHolder {
    /** Posts [event] on the app's event bus. */
    @JvmStatic
    fun post(event: Any) = AppEventBus.instance.post(event)
}

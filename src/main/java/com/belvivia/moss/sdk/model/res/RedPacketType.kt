package com.belvivia.moss.sdk.model.res

/** How a red packet splits its amount: evenly, or at random. */
enum class RedPacketType(val value: Int) {
    NORMAL(1), RANDOM(2);

    companion object {
        @JvmStatic
        fun typeOf(value: Int?): RedPacketType? = entries.firstOrNull { it.value == value }
    }
}

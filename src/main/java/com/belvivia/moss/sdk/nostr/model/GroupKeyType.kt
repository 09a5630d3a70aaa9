/*
 * Defines two group key kinds, each with an integer code: NORMAL is 0 and ADMIN is 1.
 */
package com.belvivia.moss.sdk.nostr.model

enum class GroupKeyType(
    val value: Int,
) {
    NORMAL(value = 0),
    ADMIN(value = 1),
}

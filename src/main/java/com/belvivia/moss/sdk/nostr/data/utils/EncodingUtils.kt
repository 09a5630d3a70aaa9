package com.belvivia.moss.sdk.nostr.data.utils

object EncodingUtils {
    /** The first and last six characters of [pubkey], for a user without a name. */
    @JvmStatic
    fun pubkeyShortKey(pubkey: String): String =
        if (pubkey.length <= 12) pubkey else pubkey.take(6) + "…" + pubkey.takeLast(6)
}

package com.belvivia.moss.sdk.nostr.data.utils

object EncodingUtils {
    private const val CHARSET = "qpzry9x8gf2tvdw0s3jn54khce6mua7l"

    /** The hex pubkey of a `nostr:npub1…` address (or a bare npub); null when it is not one. */
    @JvmStatic
    fun npubNostrUriToNpubHex(uri: String?): String? {
        val npub = uri?.removePrefix("nostr:")?.lowercase() ?: return null
        if (!npub.startsWith("npub1") || npub.length < 11) return null
        val values = npub.substring(5, npub.length - 6).map { CHARSET.indexOf(it).takeIf { v -> v >= 0 } ?: return null }
        var acc = 0
        var bits = 0
        val out = StringBuilder()
        for (v in values) {
            acc = (acc shl 5) or v
            bits += 5
            if (bits >= 8) {
                bits -= 8
                out.append("%02x".format((acc shr bits) and 0xff))
            }
        }
        return out.toString().takeIf { it.length == 64 }
    }

    /** The first and last six characters of [pubkey], for a user without a name. */
    @JvmStatic
    fun pubkeyShortKey(pubkey: String): String =
        if (pubkey.length <= 12) pubkey else pubkey.take(6) + "…" + pubkey.takeLast(6)
}

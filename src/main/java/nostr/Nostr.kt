package nostr

import com.belvivia.moss.sdk.repo.normal.Profile
import com.belvivia.moss.sdk.repo.normal.ProfileRepository

object Nostr {
    /** The metadata (name, picture) known for [pubkey]. */
    @JvmStatic
    fun getUserMetadata(pubkey: String?): Profile? = pubkey?.let { ProfileRepository.instance.get(it) }
}

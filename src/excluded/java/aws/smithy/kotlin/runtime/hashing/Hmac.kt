package aws.smithy.kotlin.runtime.hashing

/**
 * Computes the HMAC of [bs] under [key].
 *
 * @param hashSupplier the source of instances of the hash to use.
 */
public fun hmac(key: ByteArray, bs: ByteArray, hashSupplier: () -> HashFunction): ByteArray {
    var key = key
    val hash = hashSupplier()
    val bufferLength = hash.blockSizeBytes

    // Conditionally allow the hash function to process the key before starting, e.g. if it's bigger than the buffer
    if (key.size > bufferLength) {
        // A key longer than one block is hashed first, so the result must then be padded.
        key = KeyDigest.digest(hash, key)
    }

    // pad out if needed
    if (key.size < bufferLength) {
        // copyOf pads with zero bytes, e.g. a 20-byte key becomes 64 bytes for a 64-byte block.
        key = key.copyOf(bufferLength)
    }

    val innerKey = ByteArray(key.size) { v -> (key[v].toInt() xor 0x36).toByte() }
    val outerKey = ByteArray(key.size) { v -> (key[v].toInt() xor 0x5c).toByte() }

    hash.update(innerKey, 0, innerKey.size)
    hash.update(bs, 0, bs.size)
    val result = hash.digest()

    // The outer pass hashes the inner digest, not bs, so the two passes must run in this order.
    hash.update(outerKey, 0, outerKey.size)
    hash.update(result, 0, result.size)
    return hash.digest()
}

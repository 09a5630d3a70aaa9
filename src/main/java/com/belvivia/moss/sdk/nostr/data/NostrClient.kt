package com.belvivia.moss.sdk.nostr.data

import com.belvivia.moss.base.manager.AccountManager
import com.belvivia.moss.sdk.nostr.model.RelationShip
import com.belvivia.moss.sdk.util.MoshiUtil
import network.RetrofitClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.bouncycastle.crypto.ec.CustomNamedCurves
import org.bouncycastle.util.BigIntegers
import org.bouncycastle.util.encoders.Base64
import org.bouncycastle.util.encoders.Hex
import org.json.JSONArray
import org.json.JSONObject
import java.math.BigInteger
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** Talks to the user's Nostr relays: publishes signed events (NIP-01) and reads relay information (NIP-11). */
object NostrClient {
    private val http get() = RetrofitClient.http
    private val curve = CustomNamedCurves.getByName("secp256k1")

    /**
     * Publishes the user's contact list (kind 3) to the relays the user uses: a `p` tag for each
     * pubkey in [contacts], and as content [relays] with each used relay added as read and write.
     */
    fun updateContactList(contacts: List<String>, relays: HashMap<String?, Any?>) {
        val user = AccountManager.currentUser() ?: return
        val used = user.relays.filter { it !in user.notUsedRelay }
        for (url in used) {
            relays.putIfAbsent(url, JSONObject().put("read", true).put("write", true))
        }
        val tags = JSONArray(contacts.map { JSONArray().put("p").put(it) })
        publishEvent(signEvent(user.secretKey, 3, tags, json(JSONObject(relays.toMap()))))
    }

    /**
     * Sends [content] to the conversation [to] (a contact's or group's pubkey) as an encrypted
     * direct message (kind 4, NIP-04) through the relays the user uses; false without a user.
     */
    fun sendMessage(to: String, content: String): Boolean {
        val user = AccountManager.currentUser() ?: return false
        val shared = curve.curve.decodePoint(byteArrayOf(2) + Hex.decode(to)).multiply(BigInteger(user.secretKey, 16)).normalize()
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(BigIntegers.asUnsignedByteArray(32, shared.affineXCoord.toBigInteger()), "AES"), IvParameterSpec(iv))
        val encrypted = Base64.toBase64String(cipher.doFinal(content.toByteArray())) + "?iv=" + Base64.toBase64String(iv)
        val event = signEvent(user.secretKey, 4, JSONArray().put(JSONArray().put("p").put(to)), encrypted)
        publishEvent(event)
        return true
    }

    /**
     * Tells [to] the user's [relationship] with them (an APPLY one is a friend request), as a
     * direct message whose content is the relationship's JSON; false without a user.
     */
    fun updateFriendShip(to: String, relationship: RelationShip): Boolean =
        sendMessage(to, MoshiUtil.moshiBuild.adapter(RelationShip::class.java).toJson(relationship))

    /** The relay's information document (NIP-11), fetched over HTTP from the relay's address. */
    fun relayInformation(url: String): JSONObject {
        val request = Request.Builder().url(url.replaceFirst("ws", "http"))
            .header("Accept", "application/nostr+json").build()
        http.newCall(request).execute().use { response ->
            check(response.isSuccessful) { "HTTP ${response.code}" }
            return JSONObject(response.body!!.string())
        }
    }

    private fun publish(url: String, message: String) {
        http.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                webSocket.send(message)
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                webSocket.close(1000, null)
            }
        })
    }

    /** NIP-01 serializes without escaping '/', which org.json escapes. */
    private fun json(value: Any): String = value.toString().replace("\\/", "/")

    private fun sha256(vararg parts: ByteArray): ByteArray {
        val digest = MessageDigest.getInstance("SHA-256")
        parts.forEach { digest.update(it) }
        return digest.digest()
    }

    private fun taggedHash(tag: String, vararg parts: ByteArray): ByteArray {
        val tagHash = sha256(tag.toByteArray())
        return sha256(tagHash, tagHash, *parts)
    }

    /** Publishes the signed [event] to the relays the user uses. */
    fun publishEvent(event: JSONObject) {
        val user = AccountManager.currentUser() ?: return
        val message = json(JSONArray().put("EVENT").put(event))
        user.relays.filter { it !in user.notUsedRelay }.forEach { publish(it, message) }
    }

    /** An event signed with a BIP-340 Schnorr signature over secp256k1. */
    internal fun signEvent(privateKey: String, kind: Int, tags: JSONArray, content: String): JSONObject {
        val n = curve.n
        val secret = BigInteger(privateKey, 16)
        val point = curve.g.multiply(secret).normalize()
        val pubkey = BigIntegers.asUnsignedByteArray(32, point.affineXCoord.toBigInteger())
        val createdAt = System.currentTimeMillis() / 1000
        val id = sha256(json(JSONArray().put(0).put(Hex.toHexString(pubkey)).put(createdAt).put(kind).put(tags).put(content)).toByteArray())
        val d = if (point.affineYCoord.toBigInteger().testBit(0)) n - secret else secret
        val aux = ByteArray(32).also { SecureRandom().nextBytes(it) }
        val t = BigIntegers.asUnsignedByteArray(32, d).zip(taggedHash("BIP0340/aux", aux)) { a, b -> (a.toInt() xor b.toInt()).toByte() }.toByteArray()
        val k0 = BigInteger(1, taggedHash("BIP0340/nonce", t, pubkey, id)).mod(n)
        val r = curve.g.multiply(k0).normalize()
        val k = if (r.affineYCoord.toBigInteger().testBit(0)) n - k0 else k0
        val rx = BigIntegers.asUnsignedByteArray(32, r.affineXCoord.toBigInteger())
        val e = BigInteger(1, taggedHash("BIP0340/challenge", rx, pubkey, id)).mod(n)
        val sig = rx + BigIntegers.asUnsignedByteArray(32, k.add(e.multiply(d)).mod(n))
        return JSONObject().put("id", Hex.toHexString(id)).put("pubkey", Hex.toHexString(pubkey))
            .put("created_at", createdAt).put("kind", kind).put("tags", tags).put("content", content)
            .put("sig", Hex.toHexString(sig))
    }
}

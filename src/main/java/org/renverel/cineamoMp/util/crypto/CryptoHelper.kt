/*
 * Supplies random identifiers and SHA-256 hashes for CryptoHelperInterface: device IDs are Base64
 * of secure random bytes, UUIDs are plain strings, and digests use URL-safe Base64 without
 * padding.
 */
package org.renverel.cineamoMp.util.crypto

import io.ktor.util.encodeBase64
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.UUID
import org.renverel.cineamoMp.constants.CryptoConstants

class CryptoHelper : CryptoHelperInterface {

    override fun generateDeviceId(): String {
        val secureRandom = SecureRandom()
        val randomBytes = ByteArray(CryptoConstants.DEVICE_ID_LENGTH_IN_BYTES)
        secureRandom.nextBytes(randomBytes)
        // Standard Base64 with padding is returned here, so the ID may contain plus, slash or
        // equals signs, unlike the hash output.
        return randomBytes.encodeBase64()
    }

    override fun randomUUID(): String {
        return UUID.randomUUID().toString()
    }

    override fun hashSHA256base64encoded(input: String): String {
        val md = MessageDigest.getInstance("SHA-256")
        val digest = md.digest(input.toByteArray())

        //make the base64 encoding URL-safe and drop the padding
        return digest.encodeBase64()
            .replace("\\+".toRegex(), "-")
            .replace("/".toRegex(), "_")
            .replace("=", "")
    }
}

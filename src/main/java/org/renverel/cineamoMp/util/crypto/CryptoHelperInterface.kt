/*
 * Declares the identifier and hashing operations that CryptoHelper implements.
 */
package org.renverel.cineamoMp.util.crypto

interface CryptoHelperInterface {
    fun generateDeviceId(): String
    fun randomUUID(): String
    fun hashSHA256base64encoded(input: String):String
}

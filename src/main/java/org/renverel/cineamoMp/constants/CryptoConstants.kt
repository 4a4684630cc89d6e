/*
 * Holds the device id length as a compile-time constant counted in bytes.
 */
package org.renverel.cineamoMp.constants

class CryptoConstants {
    companion object{
        const val DEVICE_ID_LENGTH_IN_BYTES: Int = 64
    }
}

/*
 * Holds the storage key name for the cart UUID map.
 */
package org.renverel.cineamoMp.storage.cartStorage

class CartStorageConstants {
    companion object {
        // Map<String, String>
        const val CART_UUID = "cart_uuid"
    }
}

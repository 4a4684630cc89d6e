/*
 * Declares how a cart UUID is read and written per identifier, and how all stored cart data is
 * wiped.
 */
package org.renverel.cineamoMp.storage.cartStorage

import java.io.FileNotFoundException
import java.io.IOException

interface CartStorageInterface {
    @Throws(FileNotFoundException::class)
    fun getCartUuid(identifier: String): String?

    @Throws(IOException::class)
    fun setCartUuid(
        identifier: String,
        uuid: String,
    )

    fun clearData()
}

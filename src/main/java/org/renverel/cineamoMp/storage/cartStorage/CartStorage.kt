/*
 * Keeps one map from identifier to cart UUID under a single storage key. Each write loads the
 * whole map, changes one entry and writes the whole map back.
 */
package org.renverel.cineamoMp.storage.cartStorage

import java.io.FileNotFoundException
import java.io.IOException
import org.renverel.cineamoMp.storage.StorageInterface
import org.renverel.cineamoMp.storage.cartStorage.CartStorageConstants.Companion.CART_UUID

class CartStorage(
    val storage: StorageInterface,
) : CartStorageInterface {
    @Throws(FileNotFoundException::class)
    override fun getCartUuid(identifier: String): String? {
        val cartUuids = storage.loadStringMap(CART_UUID)
        return cartUuids?.get(identifier)
    }

    @Throws(IOException::class)
    override fun setCartUuid(
        identifier: String,
        uuid: String,
    ) {
        // A missing map starts out empty. The plus replaces any UUID already stored for that
        // identifier, so {a=1} plus (a to 2) gives {a=2}.
        val cartUuids = storage.loadStringMap(CART_UUID) ?: emptyMap()
        storage.writeStringMap(CART_UUID, cartUuids + (identifier to uuid))
    }

    override fun clearData() {
        storage.delete(CART_UUID)
    }
}

/*
 * Keeps the current user and an initialized flag in memory. loadUser hands the cached user, even
 * null, to the listener except when its id is zero. clearData resets both.
 */
package org.renverel.cineamoMp.backend

import org.renverel.cineamoMp.api.models.user.UserMeDto
import org.renverel.cineamoMp.storage.StorageInterface

abstract class AbstractDataService(val storage: StorageInterface) : DataServiceInterface {

    override var initialized: Boolean = false

    override var user: UserMeDto? = null
    override fun isUserSet(): Boolean = user != null

    override fun loadUser(listener: UserListener) {
        if(user?.id != 0) {
            listener.retrieveUser(user)
        }
    }

    override fun clearData() {
        user = null
        initialized = false
    }

}

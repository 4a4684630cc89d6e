/*
 * Contract for holding the current user and an init flag. The lambda overload of loadUser wraps
 * its callback in a UserListener and delegates to the listener overload.
 */
package org.renverel.cineamoMp.backend

import org.renverel.cineamoMp.api.models.user.UserMeDto

interface DataServiceInterface {

    var initialized: Boolean
    var user: UserMeDto?

    fun isUserSet(): Boolean
    fun loadUser(callback: (UserMeDto?) -> Unit) =
        loadUser(
            /* listener */ object : UserListener {
                override fun retrieveUser(user: UserMeDto?) {
                    callback(user)
                }
            }
        )

    fun loadUser(listener: UserListener)

    fun clearData()
}

/*
 * Declares a callback that receives a user, which can be null.
 */
package org.renverel.cineamoMp.backend

import org.renverel.cineamoMp.api.models.user.UserMeDto

interface UserListener {
    fun retrieveUser(user: UserMeDto?)
}

/*
 * Builds the display name shown for a user, from deletion state, real-name settings and username.
 */
package org.renverel.cineamo.util.user

import android.content.Context
import org.renverel.cineamo.R
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamoMp.api.models.user.UserDto

class UserHelper {
    companion object {
        fun UserDto.getName(context: Context?): String {
            val realNameEnabledAndNotEmpty = (isRealNameDisplayEnabled ?: false)
                    && (!firstName.isNullOrEmpty() || !lastName.isNullOrEmpty())
            // A deleted user always gets the deleted-user string. With real names, firstName "Ann"
            // and lastName null give "Ann " (trailing space kept). A blank result falls back to
            // username, and a null username ends as "".
            return (if (isDeleted ?: false)
                context.getString(R.string.deleted_user)
            else if (realNameEnabledAndNotEmpty)
                ("${firstName ?: ""} ${lastName ?: ""}").takeIf { it.trim().isNotEmpty() }
                    ?: username
            else
                username) ?: ""
        }
    }
}

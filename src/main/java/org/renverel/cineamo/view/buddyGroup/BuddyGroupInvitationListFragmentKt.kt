@file:JvmName("BuddyGroupInvitationListFragmentKt")

package org.renverel.cineamo.view.buddyGroup

import java.util.Date

import org.renverel.cineamo.system.extensions.DateExtension
import org.renverel.cineamoMp.api.models.buddyGroupInvitation.BuddyGroupInvitationDto

/**
 * Checks if the buddy group invitation has expired based on the current date.
 *
 * This function will return `true` if the `expireDatetime` is at or before the current date,
 * otherwise it will return `false`.
 *
 * @return `true` if the invitation has expired, `false` otherwise.
 */
fun BuddyGroupInvitationDto.isExpired(): Boolean {
    return when (this.expireDatetime) {
        null -> false // If expireDatetime is null, we consider it not expired
        else -> {
            // A string that fails to parse gives null and counts as not expired, the same as a
            // missing expiry.
            val expirationDate = DateExtension.fromString_yyyyMMddTHHmmssZ(this.expireDatetime!!)
            // `Date().time` gives the current timestamp in milliseconds
            if (expirationDate != null && expirationDate.time <= Date().time) true else false
        }
    }
}

/**
 * Checks if the buddy group invitation has been accepted.
 *
 * This function will return `true` if the `acceptedDatetime` is not null, indicating
 * that the invitation has been accepted.
 *
 * @return `true` if the invitation has been accepted, `false` otherwise.
 */
fun BuddyGroupInvitationDto.isAccepted(): Boolean {
    return acceptedDatetime != null
}

/**
 * Checks if the buddy group invitation has been declined.
 *
 * This function will return `true` if the `declinedDatetime` is not null, indicating
 * that the invitation has been declined.
 *
 * @return `true` if the invitation has been declined, `false` otherwise.
 */
fun BuddyGroupInvitationDto.isDeclined(): Boolean {
    return declinedDatetime != null
}

/**
 * Checks if the buddy group invitation is still waiting for a response.
 *
 * This function will return `true` if the invitation is neither accepted nor declined,
 * and the expiration date hasn't passed.
 *
 * @return `true` if the invitation is still pending, `false` otherwise.
 */
fun BuddyGroupInvitationDto.isWaiting(): Boolean {
    // Accepted or declined invitations are never waiting, even before expiry. A missing or
    // unparseable expiry never stops an invitation from waiting. Expiry at exactly the current
    // millisecond counts as expired.
    return !this.isAccepted() && !this.isDeclined() && !this.isExpired()
}

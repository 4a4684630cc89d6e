/*
 * Pairs a user with flags marking it as newly added or removed; only isRemoved can change later.
 */
package org.renverel.cineamo.custom.view.bottomSheet.createBuddyGroup.components

import org.renverel.cineamoMp.api.models.user.UserDto

data class MemberListItemData(
	val user: UserDto,
	val isNew: Boolean = false,
	var isRemoved: Boolean = false,
)

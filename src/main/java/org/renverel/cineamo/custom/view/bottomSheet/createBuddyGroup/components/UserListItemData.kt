/*
 * Pairs a user with a selection flag that can be changed in place.
 */
package org.renverel.cineamo.custom.view.bottomSheet.createBuddyGroup.components

import org.renverel.cineamoMp.api.models.user.UserDto

data class UserListItemData(
	val user: UserDto,
	var isSelected: Boolean = false,
)

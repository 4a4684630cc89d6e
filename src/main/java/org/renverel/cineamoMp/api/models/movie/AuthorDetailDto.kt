/*
 * Serializable record of three nullable author strings, each null unless supplied.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlinx.serialization.Serializable

@Serializable
class AuthorDetailDto {
    var name: String? = null
    var username: String? = null
    var avatarPath: String? = null
}

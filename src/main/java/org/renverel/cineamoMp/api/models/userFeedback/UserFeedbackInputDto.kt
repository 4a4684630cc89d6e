/*
 * Mutable feedback input whose fields all start null, so a caller sets only the ones it has.
 */
package org.renverel.cineamoMp.api.models.userFeedback

import kotlinx.serialization.Serializable

@Serializable
class UserFeedbackInputDto {
    var device: String? = null
    var context: String? = null
    var value: Int? = null
    var comment: String? = null
}

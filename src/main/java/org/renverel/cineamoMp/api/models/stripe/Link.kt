/*
 * Holds persistent_token, null when its key is absent and read-only outside the class.
 */
package org.renverel.cineamoMp.api.models.stripe

import kotlinx.serialization.Serializable

@Serializable
class Link {
    var persistent_token: String? = null
        private set
}

/*
 * Serializable holder for preferred_language, which outside code can read but never assign.
 */
package org.renverel.cineamoMp.api.models.stripe

import kotlinx.serialization.Serializable

@Serializable
class Bancontact {
    var preferred_language: String? = null
        private set
}

/*
 * Six serializable release date kinds, each encoded by its constant name.
 */
package org.renverel.cineamoMp.api.models.movie

import kotlinx.serialization.Serializable

@Serializable
enum class ReleaseDateType {
    PREMIERE,
    THEATRICAL_LIMITED,
    THEATRICAL,
    DIGITAL,
    PHYSICAL,
    TV,
}

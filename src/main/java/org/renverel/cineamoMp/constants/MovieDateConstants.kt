package org.renverel.cineamoMp.constants

import kotlinx.serialization.Serializable

class MovieDateConstants {

    /**
     * Sent in queries through toString(), so the names are the wire values.
     */
    @Serializable
    enum class MovieDateStateEnum {
        DRAFT,
        VOTING,
        DECIDED,
    }
}

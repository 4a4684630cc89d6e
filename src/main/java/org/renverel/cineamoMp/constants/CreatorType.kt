package org.renverel.cineamoMp.constants

/**
 * USER, CINEMA and ADMIN(superAdmin)
 */
enum class CreatorType(value: Int) {
    /**
     * value is a plain constructor parameter, not a property, so it can't be read back.
     */
    USER(0),
    CINEMA(1),
    ADMIN(2),
}

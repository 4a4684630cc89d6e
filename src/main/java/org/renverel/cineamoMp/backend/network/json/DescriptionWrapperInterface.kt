package org.renverel.cineamoMp.backend.network.json

/**
 * implements the base of the structure
 */
interface DescriptionWrapperInterface {}

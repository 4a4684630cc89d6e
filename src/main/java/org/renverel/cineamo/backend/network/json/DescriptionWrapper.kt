package org.renverel.cineamo.backend.network.json

import org.renverel.cineamoMp.backend.network.json.DescriptionWrapperInterface

/**
 * Carries a Class token so the platform mapper can parse into Type.
 */
class DescriptionWrapper<Type>(val clazz: Class<Type>) : DescriptionWrapperInterface {
    // The wrapped class, not the wrapper's own class
    val javaClass: Class<Type>
        get() = clazz
}

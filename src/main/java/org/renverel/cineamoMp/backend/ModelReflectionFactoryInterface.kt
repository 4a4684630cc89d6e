/*
 * Declares a lookup that returns an ORM mapper for a given model class.
 */
package org.renverel.cineamoMp.backend

import kotlin.reflect.KClass
import org.renverel.cineamoMp.backend.network.json.OrmMapperInterface

interface ModelReflectionFactoryInterface {
    fun <ModelClass: Any> get(clazz: KClass<*>): OrmMapperInterface<ModelClass>
}

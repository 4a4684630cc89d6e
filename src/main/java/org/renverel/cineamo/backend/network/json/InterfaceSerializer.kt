/*
 * Gson adapter for an interface-typed field. Serialization uses the value's runtime class rather
 * than the declared type. Deserialization always builds the one implementation class fixed at
 * creation. The constructor is private, so instances come from the companion factory.
 */
package org.renverel.cineamo.backend.network.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class InterfaceSerializer<T> private constructor(
    private val implementationClass: Class<T>
) : JsonSerializer<T>, JsonDeserializer<T> {

    companion object {
        fun <T> interfaceSerializer(implementationClass: Class<T>): InterfaceSerializer<T> {
            return InterfaceSerializer(implementationClass)
        }
    }

    override fun serialize(value: T?, type: Type, context: JsonSerializationContext): JsonElement {
        // A null value has no runtime class, so the declared type is passed on instead.
        val actualType = value?.javaClass ?: type
        return context.serialize(value, actualType)
    }

    override fun deserialize(jsonElement: JsonElement, typeOfT: Type, context: JsonDeserializationContext): T {
        return context.deserialize(jsonElement, implementationClass)
    }
}

/*
 * Wraps the library list serializer for CinemaDto so a list of cinemas can be named as a single
 * serializer, with every call passed to it.
 */
package org.renverel.cineamoMp.util.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

import org.renverel.cineamoMp.api.models.cinema.CinemaDto

internal object CinemaDtoListSerializer : KSerializer<List<CinemaDto>> {
    /**
     * A getter, not a stored value, so it can read innerSerializer even though that field is
     * declared below.
     */
    override val descriptor: SerialDescriptor
        get() = innerSerializer.descriptor
    private val innerSerializer = ListSerializer(CinemaDto.serializer())
    override fun deserialize(decoder: Decoder): List<CinemaDto> = innerSerializer.deserialize(decoder)
    override fun serialize(encoder: Encoder, value: List<CinemaDto>) = innerSerializer.serialize(encoder, value)
}

/*
 * Represents a showing by its base fields, overriding those of ShowingBaseDto in a data class
 * whose equals and hashCode are written by hand. Both compare and hash the same nine fields, so
 * two objects that differ only in language are equal and collapse to one entry when used as a map
 * key or in a set.
 */
package org.renverel.cineamoMp.api.models.showing

data class ShowingsGroupedDto(
    // ShowingBaseDto
    override var startDatetime: String?,

    override var isThreeDimensional: Boolean?,
    override var language: String?,
    override var isOriginalLanguage: Boolean?,
    override var originalLanguage: String?,
    override var isDubbed: Boolean?,
    override var dubbedLanguage: String?,
    override var isSubtitled: Boolean?,
    override var subtitledLanguage: String?,
    override var cinemaRoomId: Int?
) : ShowingBaseDto() {

    // language is left out of equality and hash
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes keeps any other ShowingBaseDto subtype unequal to this one, so
        // equality stays symmetric.
        if (javaClass != other?.javaClass) return false

        other as ShowingsGroupedDto

        if (startDatetime != other.startDatetime) return false
        if (isThreeDimensional != other.isThreeDimensional) return false
        if (isOriginalLanguage != other.isOriginalLanguage) return false
        if (originalLanguage != other.originalLanguage) return false
        if (isDubbed != other.isDubbed) return false
        if (dubbedLanguage != other.dubbedLanguage) return false
        if (isSubtitled != other.isSubtitled) return false
        if (subtitledLanguage != other.subtitledLanguage) return false
        if (cinemaRoomId != other.cinemaRoomId) return false

        return true
    }

    /**
     * Must use exactly the fields that equals checks, with each null counting as 0, so that equal
     * objects always hash alike.
     */
    override fun hashCode(): Int {
        var result = startDatetime?.hashCode() ?: 0
        result = 31 * result + (isThreeDimensional?.hashCode() ?: 0)
        result = 31 * result + (isOriginalLanguage?.hashCode() ?: 0)
        result = 31 * result + (originalLanguage?.hashCode() ?: 0)
        result = 31 * result + (isDubbed?.hashCode() ?: 0)
        result = 31 * result + (dubbedLanguage?.hashCode() ?: 0)
        result = 31 * result + (isSubtitled?.hashCode() ?: 0)
        result = 31 * result + (subtitledLanguage?.hashCode() ?: 0)
        result = 31 * result + (cinemaRoomId?.hashCode() ?: 0)
        return result
    }
}

package org.renverel.cineamoMp.api.models.content

import kotlinx.serialization.Serializable
import org.renverel.cineamoMp.api.models.showing.ShowingDto
import org.renverel.cineamoMp.util.helper.MovieImageOptions

@Serializable
class ContentDto {
    var id: Int = 0
    var name: String = ""
    var slug: String? = null
    var category: String = ""
    var description: String? = null
    var isOwnContent: Boolean? = null
    var duration: Int? = null
    var eventImage: String? = null
    var ageRating: String? = null
    var isRegularEvent: Boolean = false
    @Deprecated("Deprecated")
    var showings: List<ShowingDto>? = null
    /**
     * The leading underscore makes the property name match the serialized "_embedded" key.
     */
    var _embedded: ContentDtoEmbedded? = null

    /**
     * A title from the linked movie wins; otherwise name is used, which defaults to an empty
     * string, so this never actually returns null.
     */
    fun getName(lang: String): String? = _embedded?.cineamoMovie?.getTitle(lang, null) ?: name
    fun getDescription(lang: String): String? = _embedded?.cineamoMovie?.getOverview(lang, null) ?: description
    /**
     * The linked movie's runtime takes precedence; duration is only read when that is null.
     */
    fun getDuration(lang: String): Int? = _embedded?.cineamoMovie?.getRuntime(lang) ?: duration
    fun getShareUrl(date: String? = null, lang: String?): String? = ContentHelper.getShareUrl(this, date, lang)
    /**
     * Gets the portrait image (poster) for this content.
     * If the linked movie has no such image, falls back to the eventImage,
     * unless the eventImage is hosted on content.cloudticket.net.
     * @return URL of the portrait image as String, null if not found
     */
    fun getPosterImage(useBackdropAsFallback: Boolean, lang: String?): String? =
        _embedded?.cineamoMovie?.getPosterImage(useBackdropAsFallback, lang)
            ?: if (!eventImage.isNullOrEmpty() && (eventImage?.contains("content.cloudticket.net", true) == true)) null else eventImage

    /**
     * Same lookup as the three-argument overload, with no image options.
     */
    fun getBackdropImage(usePosterAsFallback: Boolean, lang: String?): String? =
        getBackdropImage(usePosterAsFallback, lang, null)

    /**
     * Gets the landscape image (backdrop) for this content.
     * If the linked movie has no such image, falls back to the eventImage,
     * unless the eventImage is hosted on content.cloudticket.net.
     * @return URL of the landscape image as String, null if not found
     */
    fun getBackdropImage(usePosterAsFallback: Boolean, lang: String?, options: MovieImageOptions?): String? =
        _embedded?.cineamoMovie?.getBackdropImage(usePosterAsFallback, lang, options)
            ?: if (!eventImage.isNullOrEmpty() && (eventImage?.contains("content.cloudticket.net", true) == true)) null else eventImage
}

package org.renverel.cineamoMp.constants

class TmdbConstants {

    /**
     * url is the image base the file path is appended to.
     */
    enum class TMDB_IMAGE_RESOLUTION(val url: String) {
        TMDB_IMAGE_PATH_W185("https://image.tmdb.org/t/p/w185"),
        TMDB_IMAGE_PATH_W342("https://image.tmdb.org/t/p/w342"),
    }
}

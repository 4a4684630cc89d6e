/*
 * Builds YouTube and Vimeo embed and thumbnail URLs from a video key.
 */
package org.renverel.cineamoMp.constants

class VideoConstants {
    companion object {
        /**
         * Key abc, 30 seconds and loop give ?start=30&loop=1&playlist=abc, with the key repeated
         * as playlist.
         */
        fun YOUTUBE_VIDEO_URL(key: String, seekToSeconds: Int, loop: Boolean): String =
            "https://www.youtube.com/embed/$key?start=$seekToSeconds" + if (loop) "&loop=1&playlist=$key" else ""

        fun YOUTUBE_THUMBNAIL_IMAGE_DEFAULT(key: String): String = "https://img.youtube.com/vi/$key/hqdefault.jpg"

        /**
         * The seconds go in the fragment, so 90 gives #t=90s.
         */
        fun VIMEO_VIDEO_URL(key: String, seekToSeconds: Int): String = "https://player.vimeo.com/video/$key#t=${seekToSeconds}s"

        fun VIMEO_THUMBNAIL_IMAGE_DEFAULT(key: String): String = "https://vumbnail.com/$key.jpg"
    }
}

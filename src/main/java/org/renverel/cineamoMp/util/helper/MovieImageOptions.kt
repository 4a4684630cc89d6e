/*
 * Holds image-selection settings whose fields all start as null, meaning not set, and can be
 * filled either through the constructor or through the fluent Builder.
 */
package org.renverel.cineamoMp.util.helper

import org.renverel.cineamoMp.constants.TmdbConstants

class MovieImageOptions(
    var useTmdbUrlPrefix: Boolean? = null,
    var resolution: TmdbConstants.TMDB_IMAGE_RESOLUTION? = null,
    var includeImagesWithoutLocale: Boolean? = null,
    var excludeImagesWithLocale: Boolean? = null
) {

    class Builder {
        /**
         * build returns this same instance rather than a copy, so setters called after build still
         * change options already handed out, and repeated build calls return one shared object.
         */
        private var options: MovieImageOptions = MovieImageOptions()

        /**
         * Each setter returns the builder through apply, so calls can be chained.
         */
        fun useTmdbUrlPrefix(useTmdbUrlPrefix: Boolean) = apply {
            this.options.useTmdbUrlPrefix = useTmdbUrlPrefix
        }

        fun resolution(resolution: TmdbConstants.TMDB_IMAGE_RESOLUTION) = apply {
            this.options.resolution = resolution
        }

        fun includeImagesWithoutLocale(includeImagesWithoutLocale: Boolean) = apply {
            this.options.includeImagesWithoutLocale = includeImagesWithoutLocale
        }

        fun excludeImagesWithLocale(excludeImagesWithLocale: Boolean) = apply {
            this.options.excludeImagesWithLocale = excludeImagesWithLocale
        }

        fun build(): MovieImageOptions {
            return this.options
        }
    }
}

/*
 * Static helpers that turn dimension resource ids into pixel values through the given Context's
 * Resources; the class itself cannot be instantiated.
 */
package org.renverel.cineamo.custom.view.editTagLayout.utils

import android.content.Context

class ResourceUtils @Throws(InstantiationException::class) private constructor() {
    init {
        // Throwing from init means even reflective construction through the private constructor
        // fails.
        throw InstantiationException(
            "This utility class is created for instantiation"
        )
    }

    companion object {
        /**
         * @param resourceId R.dimen resource.
         * @return dimension size in pixels from dimens.xml.
         */
        fun getDimension(context: Context, resourceId: Int): Float {
            return context.resources.getDimension(resourceId)
        }

        /**
         * Unlike getDimension's raw float, this rounds to a whole pixel count, and a non-zero size
         * never rounds to zero.
         */
        fun getDimensionPixelSize(context: Context, resourceId: Int): Int {
            return context.resources.getDimensionPixelSize(resourceId)
        }
    }
}

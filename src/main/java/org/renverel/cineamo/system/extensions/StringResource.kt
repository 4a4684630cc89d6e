/*
 * Loads a string resource, and formats it only when format arguments are given.
 */
package org.renverel.cineamo.system.extensions

import android.content.Context
import androidx.annotation.StringRes

fun getString(context: Context, @StringRes resourceId: Int, vararg formatArgs: Any?): String =
    if (formatArgs.isNotEmpty())
        /**
         * Only runs with arguments, so a text read without arguments keeps any literal % sign as
         * it is.
         */
        String.format(context.resources.getString(resourceId), *formatArgs)
    else
        context.resources.getString(resourceId)

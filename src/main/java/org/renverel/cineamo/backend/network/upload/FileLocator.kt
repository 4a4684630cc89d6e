/*
 * Holds a content resolver, URI and file name, and exposes the URI's path as a string.
 */
package org.renverel.cineamo.backend.network.upload

import android.content.ContentResolver
import android.net.Uri
import org.renverel.cineamoMp.backend.network.upload.FileLocatorInterface

class FileLocator(
    val contentResolver: ContentResolver,
    val uri: Uri,
    val fileName: String,
) : FileLocatorInterface {
    override fun getUriAsString(): String {
        // A URI with no path component yields an empty string instead of null.
        return uri.path ?: ""
    }
}

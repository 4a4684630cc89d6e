/*
 * File operations addressed by file name, with boolean results for changes and a read result that
 * may be null.
 */
package org.renverel.cineamoMp.storage

import java.io.IOException

interface FileHelper {
    fun delete(fileName: String): Boolean

    @Throws(IOException::class)
    fun append(fileName: String, content: String): Boolean

    fun write(fileName: String, content: String): Boolean
    fun exists(fileName: String): Boolean

    fun read(fileName: String): String?
}

/*
 * stores string content as files inside one directory, each named after a key plus a .cache
 * suffix, and derives a display name for an android uri. write and append create the directory and
 * the file on demand, then replace or extend its content. read returns null and delete returns
 * false when the file is absent. every key-based method resolves its path through getFile, so the
 * suffix rule is the same for all of them.
 */
package org.renverel.cineamo.system.android.files

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class FileHelper(val location: File) : org.renverel.cineamoMp.storage.FileHelper {
    /**
     * the key is used unchanged, so key "posters" maps to location/posters.cache.
     */
    private fun getFile(key: String): File {
        return File(this.location, "$key.cache")
    }

    override fun write(fileName: String, content: String): Boolean {
        location.mkdirs()

        val file = getFile(fileName)

        if (!exists(fileName)) {
            file.createNewFile()
        }

        // false opens the stream in overwrite mode, so earlier content is replaced; the text is
        // written as utf-8 bytes.
        FileOutputStream(file, false).use {
            it.write(content.toByteArray())
        }

        return true
    }

    @Throws(IOException::class)
    override fun append(fileName: String, content: String): Boolean {
        location.mkdirs()

        val file = getFile(fileName)

        if (!exists(fileName)) {
            file.createNewFile()
        }

        // true opens the stream in append mode, so the new bytes go after whatever the file
        // already holds.
        FileOutputStream(file, true).use {
            it.write(content.toByteArray())
        }

        return true
    }

    override fun read(fileName: String): String? {
        val file = getFile(fileName)
        if (!file.exists())
            return null

        // the whole file is read into one string in memory; use closes the stream even when
        // reading fails.
        return FileInputStream(file).use {
            it.bufferedReader().readText()
        }
    }

    override fun exists(fileName: String): Boolean {
        return getFile(fileName).exists()
    }

    override fun delete(fileName: String): Boolean {
        val file = this.getFile(fileName)

        if (!file.exists())
            return false

        return file.delete()
    }

    companion object {
        fun getFileName(applicationContext: Context, uri: Uri): String? {
            var result: String? = null
            // for content uris the display name column of the first row returned by the content
            // resolver is taken.
            if (uri.scheme == "content") {
                applicationContext.contentResolver.query(uri, null, null, null, null).use { cursor ->
                    if (cursor!!.moveToFirst()) {
                        result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                    }
                }
            }
            // for other schemes, or when no name was found, the last path segment is used, e.g.
            // path /media/movie.mp4 gives movie.mp4; a path without a slash is kept whole.
            if (result == null) {
                result = uri.path
                val cut = result!!.lastIndexOf('/')
                if (cut != -1) {
                    result = result!!.substring(cut + 1)
                }
            }
            return result
        }
    }
}

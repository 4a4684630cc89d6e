/*
 * Keeps each string key as a file named key.cache in the location directory and writes or reads
 * its whole text. store creates the directory and file when needed; remove and load treat a
 * missing file as nothing to delete or an empty string.
 */
package org.renverel.cineamoMp.storage

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

open class Storage constructor(
    val location: File
) {
    private fun getFile(key: String): File {
        return File(location, "$key.cache")
    }
    open fun store(key: String, value: String, append: Boolean = false) {
        location.mkdirs()
        val file = getFile(key)
        if (!this.exists(key)) {
            file.createNewFile()
        }

        // Append false truncates the file, so store replaces the old content.
        FileOutputStream(file, append).use {
            it.write(value.toByteArray())
        }
    }

    open fun append(key: String, value: String) {
        store(key, value, true)
    }

    open fun exists(key: String): Boolean {
        return getFile(key).exists()
    }

    open fun remove(key: String) {
        val file = getFile(key)
        if (!file.exists()) {
            return
        }
        file.delete()
    }

    open fun load(key: String): String {
        val file = getFile(key)
        if (!file.exists()) {
            return ""
        }

        FileInputStream(file).use {
            return it.bufferedReader().readText()
        }
    }
}

/*
 * Keeps a call counter for each key in a file named PREFIX plus the key, stored through the
 * FileHelper, so callers can act only on one chosen call, such as the first.
 */
package org.renverel.cineamoMp.handler

import org.renverel.cineamoMp.storage.FileHelper

class TimesHandler(val fileHelper: FileHelper) {
    companion object {
        const val PREFIX = "__times_"
    }

    fun isFirstTime(key: String): Boolean = isTimes(key, 1)

    // Counts this call and tells whether it is exactly the given one.
    fun isTimes(key: String, times: Int): Boolean {
        // The count goes up before it is read, so with no file the first call turns 0 into 1 and
        // isTimes(key, 1) is true, while a second call reads 2 and is false.
        incrementCount(key)
        return readCount(key) == times
    }

    private fun keyToFileName(key: String): String = PREFIX + key

    private fun keyExists(key: String): Boolean = fileHelper.exists(keyToFileName(key))

    private fun readCount(key: String): Int = fileHelper.read(keyToFileName(key))?.toIntOrNull() ?: 0

    private fun incrementCount(key: String) {
        val readCount = readCount(key)
        fileHelper.write(keyToFileName(key), (readCount + 1).toString())
    }
}

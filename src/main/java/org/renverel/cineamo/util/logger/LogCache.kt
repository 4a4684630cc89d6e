package org.renverel.cineamo.util.logger

import android.content.Context

import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

/**
 * Logging cache.
 *
 * Holds the logs in cached temporary files.
 */
class LogCache(context: Context) {
    private val dir: File = File(context.cacheDir, "cineamo").apply {
        mkdirs()
    }

    /**
     * A random identifier, unique to this logging session.
     */
    private val identifier = ".${UUID.randomUUID()}"

    /**
     * The file used for the current logging session.
     */
    private val file: File
        get() = File(dir, ".log-$identifier.cache")

    /**
     * Add a line to the persistent logging cache.
     *
     * @param line line to write.
     */
    fun addLine(line: String) {
        // The name is fixed per instance, so another LogCache writes and reads a separate file.
        val file = this.file

        // If the file cannot be created, the line is dropped without an error.
        if (!file.exists()) {
            try {
                file.createNewFile()
            } catch (_: IOException) {
                return
            }
        }

        // Append mode keeps earlier lines; every line ends with "\n".
        FileOutputStream(file, true).use {
            it.write(line.toByteArray(Charsets.UTF_8))
            it.write("\n".toByteArray(Charsets.UTF_8))
        }
    }

    /**
     * Read all logs from this session.
     */
    @Throws(FileNotFoundException::class)
    fun readAll(): List<String> {
        val file = this.file

        if (!file.exists()) {
            return emptyList()
        }

        // The final "\n" leaves a trailing empty entry: "a\nb\n" becomes ["a", "b", ""]. A message
        // containing "\n" returns as several entries.
        return file.inputStream()
            .bufferedReader()
            .use(BufferedReader::readText)
            .split("\n")
    }


}

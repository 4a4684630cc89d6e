/*
 * Keeps header lines in insertion order, each a name with several field values, and finds them by
 * name ignoring case.
 */
package org.renverel.cineamoMp.backend.network.http

class Header {

    private val _lines = mutableListOf<HeaderLine>()

    fun getLines(): List<HeaderLine> {
        // Returns the backing list itself, typed read-only, so later additions show through it.
        return _lines
    }

    fun addHeaderLine(name: String, fields: List<String>) {
        // Duplicate names are not merged; each call appends another line.
        _lines.add(HeaderLine(name, fields))
    }

    fun isEmpty(): Boolean {
        return _lines.isEmpty()
    }

    fun getLineByName(name: String): HeaderLine? {
        for (line in _lines) {

            // validate name
            if (line.getName().lowercase() != name.lowercase()) {
                continue
            }

            // match found
            return line
        }
        return null
    }

}

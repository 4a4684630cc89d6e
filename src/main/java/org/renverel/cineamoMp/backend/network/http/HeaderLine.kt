/*
 * Pairs a private name, which is read only through getName, with a public list of field strings.
 */
package org.renverel.cineamoMp.backend.network.http

class HeaderLine(private val name: String, val fields: List<String>) {

    fun getName(): String {
        return name
    }
}

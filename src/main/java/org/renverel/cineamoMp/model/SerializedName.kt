/*
 * Declares an annotation that carries an id and a name string.
 */
package org.renverel.cineamoMp.model

annotation class SerializedName(
    val id: String,
    val name: String,
)

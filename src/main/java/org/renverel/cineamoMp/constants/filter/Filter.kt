/*
 * Describes one filter whose value and on/off state can change.
 */
package org.renverel.cineamoMp.constants.filter

data class Filter(
    val id: String, val name: String, val key: FilterKey, var value: String?, var state: Boolean
)

/*
 * String.format uses the default locale, so number formatting follows the device settings.
 */
package org.renverel.cineamoMp.system

fun _formatStr(format: String, vararg params: Any?): String = String.format(format, *params)

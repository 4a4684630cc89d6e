/*
 * Declares an empty open class that other classes can extend.
 */
package org.renverel.cineamoMp.model

open class KotlinStandard

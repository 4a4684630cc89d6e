package org.renverel.cineamoMp.system.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Marks a thread-local property.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ThreadLocal constructor()

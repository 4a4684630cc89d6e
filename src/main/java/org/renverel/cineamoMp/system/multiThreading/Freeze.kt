package org.renverel.cineamoMp.system.multiThreading

/**
 * "Freeze" objects to be able to share them between threads
 * a no-op for any other platform
 */
@Suppress("NOTHING_TO_INLINE")
inline fun <T> freeze(t: T): T = t

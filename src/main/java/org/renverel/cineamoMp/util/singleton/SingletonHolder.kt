/*
 * Builds an object from the first argument given, then returns that cached object and ignores
 * later arguments. The creator is dropped after use.
 */
package org.renverel.cineamoMp.util.singleton

open class SingletonHolder<out T : Any, in A>(creator: ((A) -> T)) {
    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }

        return instance ?: creator!!(arg).also {
            instance = it
            creator = null
        }
    }
}

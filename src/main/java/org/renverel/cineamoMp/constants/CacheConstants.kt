/*
 * Holds the cache file name under which the selected cinema id is stored.
 */
package org.renverel.cineamoMp.constants

class CacheConstants  {
    companion object{
        const val FILE_NAME_SELECTED_CINEMA_ID = "selected_cinema_cache"
    }
}

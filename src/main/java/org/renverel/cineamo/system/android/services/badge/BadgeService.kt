/*
 * Keeps a badge count in shared preferences and mirrors each change onto the launcher icon and
 * onto the current activity's menu, if there is one. setBadge is the single write path, so storage
 * and both displays get the same number. increment and decrement build on the stored count.
 */
package org.renverel.cineamo.system.android.services.badge

import android.content.Context
import me.leolin.shortcutbadger.ShortcutBadger
import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.backend.storage.SharedPreferencesStorage

class BadgeService(val sharedPreferencesStorage : SharedPreferencesStorage,val applicationContext: Context){


    companion object {
        const val BADGE_COUNT_KEY = "badge_count"
    }

    private fun storeCount(count:Int){
        sharedPreferencesStorage.writeInt(BADGE_COUNT_KEY,count)
    }

    fun loadCount():Int {
        return sharedPreferencesStorage.loadInt(BADGE_COUNT_KEY)
    }

    fun setBadge(count : Int) {
        ShortcutBadger.applyCount(applicationContext,count)
        storeCount(count)
        ApplicationController.getInstance(applicationContext).currentActivity?.setMenuBadgeCount(count)
    }

    fun decrement(){
        val current = loadCount()
        // Counts at or below zero clamp to 0, so 3 becomes 2 but -2 becomes 0.
        if(current <= 0){
            setBadge(0)
            return
        }

        setBadge(current-1)
    }

    fun increment(){
        val current = loadCount()
        // Stored values of zero or less restart at 1; otherwise 4 becomes 5.
        if(current <= 0){
            setBadge(1)
            return
        }

        setBadge(current+1)
    }


}

// Stand-in for Firebase Analytics' FirebaseAnalytics (not served by any registry): logged events
// are kept in memory (loggedEvents, for tests) and written to android.util.Log; nothing is sent.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    companion object {
        internal val instance = FirebaseAnalytics()
    }

    object Event {
        const val SCREEN_VIEW = "screen_view"
    }

    object Param {
        const val SCREEN_NAME = "screen_name"
        const val SCREEN_CLASS = "screen_class"
    }

    val loggedEvents = mutableListOf<Pair<String, Bundle?>>()

    fun logEvent(name: String, params: Bundle?) {
        loggedEvents.add(name to params)
        Log.d("FirebaseAnalytics", "event $name ${params ?: ""}")
    }
}

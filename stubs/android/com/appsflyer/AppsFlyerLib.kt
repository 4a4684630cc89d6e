// Stand-in for the AppsFlyer SDK (not served by any registry): no attribution service is here, so
// init, start and the settings only go to android.util.Log; start never calls its listener.
package com.appsflyer

import android.content.Context
import android.util.Log
import com.appsflyer.attribution.AppsFlyerRequestListener

interface AppsFlyerConversionListener

class AppsFlyerLib private constructor() {

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }

    fun init(devKey: String, conversionListener: AppsFlyerConversionListener?, context: Context): AppsFlyerLib {
        Log.d("AppsFlyer", "init")
        return this
    }

    fun setDebugLog(enabled: Boolean) {
        Log.d("AppsFlyer", "debug log $enabled")
    }

    fun start(context: Context, devKey: String?, listener: AppsFlyerRequestListener?) {
        Log.d("AppsFlyer", "start: no attribution service, nothing sent")
    }

    fun setCustomerUserId(id: String?) {
        Log.d("AppsFlyer", "customer user id $id")
    }
}

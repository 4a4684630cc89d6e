// Stand-in for the AppsFlyer SDK's request listener (not served by any registry): the callback
// of AppsFlyerLib.start.
package com.appsflyer.attribution

interface AppsFlyerRequestListener {
    fun onSuccess()

    fun onError(code: Int, message: String)
}

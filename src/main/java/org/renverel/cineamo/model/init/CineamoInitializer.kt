/*
 * Android-side initializer that extends the shared initializer and restarts app initialization
 * when an activity result comes back. The companion hands the private constructor, taking an
 * ApplicationController, to SingletonHolder.
 */
package org.renverel.cineamo.model.init

import android.content.Intent

import org.renverel.cineamo.backend.ApplicationController
import org.renverel.cineamo.view.util.InitializationListener
import org.renverel.cineamoMp.util.singleton.SingletonHolder

class CineamoInitializer private constructor(controller: ApplicationController)
  : org.renverel.cineamoMp.model.init.CineamoInitializer(controller), ActivityResultGatewayInterface {

  private var initializationListenerAndroid: InitializationListener? = null

  companion object : SingletonHolder<CineamoInitializer, ApplicationController>(::CineamoInitializer) {
    const val REQUEST_CODE = 148
  }

  override fun onActivityResult(resultCode: Int, data: Intent?) {
    // Uses the Android listener if one is set and otherwise the inherited initializationListener;
    // resultCode and data are ignored.
    initApp(initializationListenerAndroid ?: initializationListener)
  }
}

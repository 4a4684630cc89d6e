package org.renverel.cineamo.model.init

import android.content.Intent

/**
 * Lets Android activity results reach the initializer through this narrow type.
 */
interface ActivityResultGatewayInterface {
  /** Callback for android activity result onto the *initializationListener* */
  fun onActivityResult(resultCode: Int, data: Intent?)
}

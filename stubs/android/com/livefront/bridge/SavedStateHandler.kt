// Stand-in for livefront Bridge's SavedStateHandler (not served by any registry): the app's code
// that writes a target's state into a Bundle and reads it back.
package com.livefront.bridge

import android.os.Bundle

interface SavedStateHandler {
    fun saveInstanceState(target: Any, state: Bundle)

    fun restoreInstanceState(target: Any, state: Bundle?)
}

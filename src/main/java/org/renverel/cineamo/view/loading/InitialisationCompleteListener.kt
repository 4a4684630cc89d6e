/*
 * Lets a caller modify the intent for the next activity before it starts.
 */
package org.renverel.cineamo.view.loading

import android.content.Intent

interface InitialisationCompleteListener {
    fun beforeActivityStart(intent: Intent)
}

/*
 * Receives requests to detach a fragment, optionally with a result.
 */
package org.renverel.cineamo.view.android.fragment

import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.android.intent.result.ResultIntent

interface FragmentListenerInterface {
    fun detachFragment(fragment: FragmentInterface, resultIntent: ResultIntent? = null)
    /**
     * intent has no default and comes after a defaulted parameter, so a caller that omits
     * resultIntent must pass intent by name.
     */
    fun detachFragmentAndStart(fragment: FragmentInterface, resultIntent: ResultIntent? = null, intent: FragmentIntent)
}

/*
 * Declares one accessor for an Activity, which may return null.
 */
package org.renverel.cineamo.view.android.helper

import android.app.Activity

public interface ActivityProvider {

    public fun getActivity(): Activity?
}

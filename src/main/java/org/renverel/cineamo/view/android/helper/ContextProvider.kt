/*
 * Declares one accessor for an Android Context, which may return null.
 */
package org.renverel.cineamo.view.android.helper

import android.content.Context

public interface ContextProvider {

    public fun getContext(): Context?
}

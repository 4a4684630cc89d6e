package org.renverel.cineamo.view.android.adapter.interfaces

import android.view.View

/**
 * An interface that, when implemented, allows to open an update view.
 */
interface UpdateViewInterface {
    /**
     * Open the view
     *
     * @param view The view that has received the click action.
     */
    fun openUpdateView(view: View)
}

/*
 * Callback that receives a pressed tab's index and the view reporting it.
 */
package org.renverel.cineamo.custom.view.tabs

import android.view.View

interface TabItemClickListener {

    fun onTabItemClick(index: Int, tab: View)

}
